/*
 * Wraps the onboarding slide list under the "items" key; Jackson keeps the JSON array's order in
 * the list.
 */
package com.samsung.uk.backstage.model.onboarding;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

/**
 * Onboarding slides of the market.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "items"
})
public class ResponseOnboarding {

    @JsonProperty("items")
    private List<Item> items;

    // Null, not empty, when the key is missing.
    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }
}
