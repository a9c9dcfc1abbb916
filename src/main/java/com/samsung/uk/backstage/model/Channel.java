/*
 * Carries a channel's id, class and name, bound to the lower-case JSON keys "id", "channelclass"
 * and "channelname".
 */
package com.samsung.uk.backstage.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Channel {

    @JsonProperty("channelclass")
    private String channelClass;
    @JsonProperty("channelname")
    private String channelName;
    /**
     * Primitive long, so a missing or null "id" reads as 0 rather than null.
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
