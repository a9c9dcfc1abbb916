/*
 * Carries a channel's id, class and name for Jackson, read from the lowercase keys channelclass,
 * channelname and id.
 */
package com.samsung.uk.samsung.one.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Channel {
    @JsonProperty("channelclass")
    private String channelClass;
    @JsonProperty("channelname")
    private String channelName;
    /**
     * This is a primitive long, so an absent id leaves 0 and cannot be told apart from a real id
     * of 0.
     */
    @JsonProperty("id")
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getChannelClass() {
        return channelClass;
    }

    public void setChannelClass(String channelClass) {
        this.channelClass = channelClass;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
