package com.samsung.uk.backstage.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A badge an admin awarded, listed under "admin_badge" in the user data answer. The app reads
 * none of its keys.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AdminBadge {
}
