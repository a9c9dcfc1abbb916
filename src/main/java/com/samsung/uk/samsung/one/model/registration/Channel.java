/*
 * Describes a registration channel: a name and an id, plus the sectors beneath it, all bound to
 * JSON keys. Because of NON_NULL, unset values are left out when the object is written.
 */
package com.samsung.uk.samsung.one.model.registration;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "channels_name",
        "id",
        "sectors"
})
public class Channel {

    @JsonProperty("channels_name")
    private String channelName;
    @JsonProperty("id")
    private Integer id;
    // Starts as null rather than an empty list, so an unset list is left out of JSON output and
    // callers of getSectors must handle null.
    @JsonProperty("sectors")
    private List<Sector> sectors = null;

    @JsonProperty("channels_name")
    public String getChannelName() {
        return channelName;
    }

    @JsonProperty("channels_name")
    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    @JsonProperty("id")
    public Integer getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(Integer id) {
        this.id = id;
    }

    @JsonProperty("sectors")
    public List<Sector> getSectors() {
        return sectors;
    }

    @JsonProperty("sectors")
    public void setSectors(List<Sector> sectors) {
        this.sectors = sectors;
    }

}
