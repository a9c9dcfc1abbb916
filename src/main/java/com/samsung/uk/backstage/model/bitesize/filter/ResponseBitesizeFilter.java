/*
 * Carries the bitesize filter names under the "filters" key for both Gson (SerializedName, with
 * Expose so a Gson built to honour only exposed fields still reads it) and Jackson (JsonProperty).
 */
package com.samsung.uk.backstage.model.bitesize.filter;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The filter names arrive as one comma-separated string, e.g. "Foldables,Wearables".
 */
public class ResponseBitesizeFilter {

    @SerializedName("filters")
    @JsonProperty("filters")
    @Expose
    private String filters;

    /**
     * Returns the raw string; splitting on commas is left to the caller, and a missing key gives
     * null.
     */
    public String getFilters() {
        return filters;
    }

    public void setFilters(String filters) {
        this.filters = filters;
    }
}
