/*
 * Jackson model of one market feature switch: an id string, a Boolean availability flag and an
 * optional url. The url has a getter only, because Jackson fills it straight through the annotated
 * field.
 */
package com.samsung.uk.backstage.model.marketconfig;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Feature switch of the market, such as "onboarding"; an external link ("ext_link_...") also
 * carries its url.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "id",
        "available",
        "url"
})
public class Feature {

    @JsonProperty("id")
    private String id;
    // Boxed Boolean, so an absent key gives null; test with Boolean.TRUE.equals rather than
    // unboxing.
    @JsonProperty("available")
    private Boolean available;
    @JsonProperty("url")
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Boolean getAvailable() {
        return available;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public String getUrl() {
        return url;
    }
}
