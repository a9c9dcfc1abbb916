package com.samsung.uk.backstage.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A cohort of the cohort answer. The app reads none of its keys.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Cohort {
}
