package com.samsung.uk.backstage.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Error object the web service sends in place of the expected array. The app only tells that
 * one came; it reads none of its keys.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ErrorResponse {
}
