/*
 * Wraps a list of Cohort entries under the "cohorts" key on top of whatever BaseResponse carries;
 * the list is omitted from output while null.
 */
package com.samsung.uk.backstage.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.samsung.uk.backstage.common.base.BaseResponse;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder("cohorts")
public class CohortResponse extends BaseResponse {

    /**
     * Null until set, not an empty list by default.
     */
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
