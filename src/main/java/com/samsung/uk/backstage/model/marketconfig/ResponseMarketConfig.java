/*
 * Top of the market config tree: Jackson maps success, the Navigation object with its Primary,
 * Social and Secondary lists, and a list of Feature switches. Each field is a reference type, so
 * any absent key reads as null and is left out when written back.
 */
package com.samsung.uk.backstage.model.marketconfig;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

/**
 * Settings of the user's market: menus and feature switches.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "success",
        "navigation",
        "features"
})
public class ResponseMarketConfig {

    // Boxed, so null is neither true nor false; test with Boolean.TRUE.equals.
    @JsonProperty("success")
    private Boolean success;
    @JsonProperty("navigation")
    private Navigation navigation;
    @JsonProperty("features")
    private List<Feature> features;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Navigation getNavigation() {
        return navigation;
    }

    public void setNavigation(Navigation navigation) {
        this.navigation = navigation;
    }

    // To find a switch, scan this list and match Feature.getId(); order follows the JSON array.
    public List<Feature> getFeatures() {
        return features;
    }

    public void setFeatures(List<Feature> features) {
        this.features = features;
    }
}
