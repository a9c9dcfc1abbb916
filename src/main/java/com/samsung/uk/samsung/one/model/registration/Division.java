/*
 * Describes a registration division: a name and the partners listed under it, bound to JSON keys.
 * Because of NON_NULL, unset values are left out of output.
 */
package com.samsung.uk.samsung.one.model.registration;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "divisions_name",
        "partners"
})
public class Division {

    @JsonProperty("divisions_name")
    private String divisionName;
    // Null until JSON or the setter fills it, so getPartners can return null.
    @JsonProperty("partners")
    private List<Partner> partners = null;

    @JsonProperty("divisions_name")
    public String getDivisionName() {
        return divisionName;
    }

    @JsonProperty("divisions_name")
    public void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }

    @JsonProperty("partners")
    public List<Partner> getPartners() {
        return partners;
    }

    @JsonProperty("partners")
    public void setPartners(List<Partner> partners) {
        this.partners = partners;
    }

}
