/*
 * Jackson model of the roadblock settings: a primitive blockApp flag plus strings for the minimum
 * version, dialog heading, message and target url. A missing blockApp reads as false, so an empty
 * or partial answer does not block.
 */
package com.samsung.uk.backstage.model.roadblock;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Roadblock settings: with blockApp set, builds older than appVersion are sent to url.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "blockApp",
        "appVersion",
        "heading",
        "message",
        "url"
})
public class ResponseAppBlock {

    @JsonProperty("blockApp")
    private boolean blockApp;
    // The version is text; comparing it with the build needs a numeric, part-by-part compare,
    // since as plain strings "10.0" sorts before "9.0".
    @JsonProperty("appVersion")
    private String appVersion;
    @JsonProperty("heading")
    private String heading;
    @JsonProperty("message")
    private String message;
    // Where a blocked build is sent; null if the key is absent.
    @JsonProperty("url")
    private String url;

    public boolean getBlockApp() {
        return blockApp;
    }

    public void setBlockApp(boolean blockApp) {
        this.blockApp = blockApp;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
