/*
 * Jackson-mapped report whose values are all kept as strings. A JSON number for modified is also
 * read, as Jackson accepts scalars into String fields. Seconds must be multiplied by 1000 for
 * millisecond clocks, e.g. "120" becomes 120000 ms.
 */
package com.samsung.uk.backstage.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Compliance report of a channel: status holds UNREAD while the report is unread, modified is
 * a time in seconds.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "channel",
        "status",
        "modified"
})
public class GetComplianceReport {

    @JsonProperty("channel")
    private String channel;
    // Compared as a string, so the UNREAD check is case-sensitive.
    @JsonProperty("status")
    private String status;
    @JsonProperty("modified")
    private String modified;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }
}
