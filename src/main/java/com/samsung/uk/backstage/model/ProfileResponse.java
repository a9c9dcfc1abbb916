package com.samsung.uk.backstage.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Answer of core_user_get_users and webservice_get_user_or_group_details, as MessagingApi returns
 * them. No caller reads a field of it, so none is mapped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProfileResponse {
}
