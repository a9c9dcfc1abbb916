/*
 * Jackson-mapped broadcast group with no logic of its own. The id is a string, so ids are compared
 * with equals. createdTime is boxed and stays null when the key is missing, so unboxing it then
 * throws NullPointerException. NON_NULL drops every null field when the object is written.
 */
package com.samsung.uk.backstage.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Broadcast group that a user can message.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "id",
        "name",
        "broadcast_group_icon",
        "created_time",
        "channel"
})
public class Group {

    // Kept as a string even when the server sends a number, since Jackson reads scalars into
    // String fields.
    @JsonProperty("id")
    private String id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("broadcast_group_icon")
    private String broadcastGroupIcon;
    // Boxed: null when the key is absent.
    @JsonProperty("created_time")
    private Long createdTime;
    @JsonProperty("channel")
    private String channel;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBroadcastGroupIcon() {
        return broadcastGroupIcon;
    }

    public void setBroadcastGroupIcon(String broadcastGroupIcon) {
        this.broadcastGroupIcon = broadcastGroupIcon;
    }

    public Long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(Long createdTime) {
        this.createdTime = createdTime;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
