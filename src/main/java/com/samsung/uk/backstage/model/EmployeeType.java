/*
 * Jackson-mapped top node of the organisation tree. OrganisationDataResponse holds a list of
 * these, each holds Retailer nodes, and each Retailer holds Store nodes. NON_NULL leaves null
 * fields out when the object is written.
 */
package com.samsung.uk.backstage.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

/**
 * Top node of the organisation tree, with its retailers.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "id",
        "fullname",
        "retailers"
})
public class EmployeeType {

    // Boxed, so it is null when the key is absent.
    @JsonProperty("id")
    private Long id;
    @JsonProperty("fullname")
    private String fullname;
    // Null, not empty, when the answer has no retailers key.
    @JsonProperty("retailers")
    private List<Retailer> retailers;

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

    public List<Retailer> getRetailers() {
        return retailers;
    }

    public void setRetailers(List<Retailer> retailers) {
        this.retailers = retailers;
    }
}
