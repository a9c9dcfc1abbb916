/*
 * Jackson and Gson data holder for a profile's remaining badge allowance and its list of channel
 * options; the accessors only store and return values.
 */
package com.samsung.uk.backstage.model.localprofile;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * NON_NULL can only drop channelOptions; the int is always written, even when it is 0.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "badges_left_to_give",
        "channel_options"
})
public class Otm {
    // With Nulls.SKIP, a JSON null for badges_left_to_give leaves the int untouched (0 if never
    // set) instead of trying to assign null to a primitive.
    @JsonSetter(nulls = Nulls.SKIP)
    @JsonProperty("badges_left_to_give")
    @Expose
    private int badgesLeftToGive;
    @JsonProperty("channel_options")
    @Expose
    private List<ChannelOption> channelOptions;

    public int getBadgesLeftToGive() {
        return badgesLeftToGive;
    }

    public void setBadgesLeftToGive(int badgesLeftToGive) {
        this.badgesLeftToGive = badgesLeftToGive;
    }

    public List<ChannelOption> getChannelOptions() {
        return channelOptions;
    }

    public void setChannelOptions(List<ChannelOption> channelOptions) {
        this.channelOptions = channelOptions;
    }

}
