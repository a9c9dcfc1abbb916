/*
 * Groups the three menu lists of the market config, each holding its own item type: Primary
 * entries, and Social and Secondary links. A list is filled only when its key appears in the JSON.
 */
package com.samsung.uk.backstage.model.marketconfig;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

/**
 * Menus of the market.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "primary",
        "social",
        "secondary"
})
public class Navigation {

    // Null rather than empty when the key is absent, so check before iterating.
    @JsonProperty("primary")
    private List<Primary> primary;
    @JsonProperty("social")
    private List<Social> social;
    @JsonProperty("secondary")
    private List<Secondary> secondary;

    // Returns the deserialised list itself, not a copy.
    public List<Primary> getPrimary() {
        return primary;
    }

    public void setPrimary(List<Primary> primary) {
        this.primary = primary;
    }

    public List<Social> getSocial() {
        return social;
    }

    public void setSocial(List<Social> social) {
        this.social = social;
    }

    public List<Secondary> getSecondary() {
        return secondary;
    }

    public void setSecondary(List<Secondary> secondary) {
        this.secondary = secondary;
    }
}
