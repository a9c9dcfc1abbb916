/*
 * Jackson model for one node of an organisation path, holding only its display name, which is
 * omitted when null on writing.
 */
package com.samsung.uk.backstage.model.localprofile;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * One level of the user's organisation path: 1 employee type, 2 retailer, 3 store.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "fullname"
})
public class Node {

    @JsonProperty("fullname")
    private String fullname;

    // Null when the node's JSON has no fullname key.
    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }
}
