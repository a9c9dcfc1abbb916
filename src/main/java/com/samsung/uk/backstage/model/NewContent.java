/*
 * Jackson-mapped entry naming one section with new content. type is kept as sent, so a check
 * against the section names with equals is case-sensitive, and an unknown value passes through
 * unchanged.
 */
package com.samsung.uk.backstage.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * One section with new content: type is newsfeed, extras, message, learn or bitesize.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "id",
        "type"
})
public class NewContent {

    @JsonProperty("id")
    private String id;
    // Null when the key is absent.
    @JsonProperty("type")
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
