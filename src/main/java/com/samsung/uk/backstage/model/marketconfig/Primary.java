/*
 * Jackson model of one bottom-menu entry, carrying only its id string, which decides the tab it
 * stands for.
 */
package com.samsung.uk.backstage.model.marketconfig;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Bottom menu entry; "bitesize_videos" adds the bitesize tab.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "id"
})
public class Primary {

    // Null when absent; compare as "bitesize_videos".equals(id) to stay null-safe.
    @JsonProperty("id")
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
