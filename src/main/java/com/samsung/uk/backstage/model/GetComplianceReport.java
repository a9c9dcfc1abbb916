package com.samsung.uk.backstage.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One compliance report of a channel: its status (containing "UNREAD" while unread) and the time
 * it was last modified, in epoch seconds as a decimal string.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetComplianceReport {

    @JsonProperty("channel")
    private String channel;
    @JsonProperty("modified")
    private String modified;
    @JsonProperty("status")
    private String status;

    public String getChannel() {
        return channel;
    }

    public String getModified() {
        return modified;
    }

    public String getStatus() {
        return status;
    }
}
