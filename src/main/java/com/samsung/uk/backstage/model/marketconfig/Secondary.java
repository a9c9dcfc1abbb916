/*
 * Jackson model of a secondary link with id, title, target url, icon url and a new-item flag. The
 * string fields stay null when their keys are missing, while hasdot is a primitive, so a missing
 * key reads as false and NON_NULL never drops it on writing.
 */
package com.samsung.uk.backstage.model.marketconfig;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Secondary link shown in the profile sheet; hasdot marks it as new.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "id",
        "title",
        "url",
        "iconurl",
        "hasdot"
})
public class Secondary {

    @JsonProperty("id")
    private String id;
    @JsonProperty("title")
    private String title;
    @JsonProperty("url")
    private String url;
    @JsonProperty("iconurl")
    private String iconurl;
    // Primitive boolean cannot be null, so it is always written back, as false when unset.
    @JsonProperty("hasdot")
    private boolean hasdot;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    // Returns false when the JSON had no hasdot key.
    public boolean getHasdot() {
        return hasdot;
    }

    public void setHasdot(boolean hasdot) {
        this.hasdot = hasdot;
    }
}
