package com.samsung.uk.backstage.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A broadcast group that an ADM messages as one conversation; Conversation(Group) turns it into a
 * row of the conversation list.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Group {

    @JsonProperty("id")
    private String id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("broadcastgroupicon")
    private String broadcastGroupIcon;
    @JsonProperty("timecreated")
    private long createdTime;
    @JsonProperty("channel")
    private String channel;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBroadcastGroupIcon() {
        return broadcastGroupIcon;
    }

    /**
     * In epoch seconds, like the last-message times of the other rows.
     */
    public long getCreatedTime() {
        return createdTime;
    }

    public String getChannel() {
        return channel;
    }
}
