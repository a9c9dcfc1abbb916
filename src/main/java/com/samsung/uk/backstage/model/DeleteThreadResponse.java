package com.samsung.uk.backstage.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Answer of core_message_delete_conversation. Only its arrival is used, as the sign that the
 * thread is gone, so no field of it is mapped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeleteThreadResponse {
}
