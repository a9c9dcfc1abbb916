/*
 * Jackson model of the sign-up result: a primitive success flag, false when absent, and a list of
 * warnings with no fixed type.
 */
package com.samsung.uk.backstage.model.registration;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

/**
 * Result of the sign-up call.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "success",
        "warnings"
})
public class Data {

    @JsonProperty("success")
    private boolean success;
    // Elements are Object, so Jackson fills them with maps, lists, strings or numbers as the JSON
    // holds.
    @JsonProperty("warnings")
    private List<Object> warnings;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<Object> getWarnings() {
        return warnings;
    }

    public void setWarnings(List<Object> warnings) {
        this.warnings = warnings;
    }
}
