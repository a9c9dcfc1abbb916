package com.samsung.uk.backstage.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One user created by the registration call. The app reads none of its keys.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NewUserResponse {
}
