/*
 * Jackson-mapped leaf node of the organisation tree, with no children. id is boxed and stays null
 * when the key is missing. NON_NULL leaves null fields out when the object is written.
 */
package com.samsung.uk.backstage.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Store node of the organisation tree.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "id",
        "fullname"
})
public class Store {

    @JsonProperty("id")
    private Long id;
    @JsonProperty("fullname")
    private String fullname;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }
}
