/*
 * Jackson-mapped middle node of the organisation tree, sitting between EmployeeType and Store.
 * NON_NULL leaves null fields out when the object is written.
 */
package com.samsung.uk.backstage.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

/**
 * Retailer node of the organisation tree, with its stores.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "id",
        "fullname",
        "stores"
})
public class Retailer {

    // Boxed, so it is null when the key is absent.
    @JsonProperty("id")
    private Long id;
    @JsonProperty("fullname")
    private String fullname;
    // Null, not empty, when the answer has no stores key.
    @JsonProperty("stores")
    private List<Store> stores;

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

    public List<Store> getStores() {
        return stores;
    }

    public void setStores(List<Store> stores) {
        this.stores = stores;
    }
}
