/*
 * Extends BaseResponse with the array under cohorts. Because of NON_NULL, the cohorts key is left
 * out of written JSON while the list is null, which it stays until setCohorts is called or the key
 * is read.
 */
package com.samsung.uk.samsung.one.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.samsung.uk.samsung.one.common.base.BaseResponse;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"cohorts"})
public class CohortResponse extends BaseResponse {

    @JsonProperty("cohorts")
    private List<Cohort> cohorts = null;

    @JsonProperty("cohorts")
    public List<Cohort> getCohorts() {
        return cohorts;
    }

    @JsonProperty("cohorts")
    public void setCohorts(List<Cohort> cohorts) {
        this.cohorts = cohorts;
    }

}
