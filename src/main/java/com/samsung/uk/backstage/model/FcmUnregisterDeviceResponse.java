/*
 * Jackson-mapped answer of a removal call. removed falls back to false when the key is missing.
 * warnings starts as an empty array, so getWarnings returns null only if the answer holds
 * "warnings": null or the setter is given null.
 */
package com.samsung.uk.backstage.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Answer of the device removal and logout calls: removed, or warnings that tell why not.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "removed",
        "warnings"
})
public class FcmUnregisterDeviceResponse {

    @JsonProperty("removed")
    private boolean removed;
    // An empty array, not null, when the key is absent.
    @JsonProperty("warnings")
    private Warning[] warnings = new Warning[0];

    public boolean isRemoved() {
        return removed;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }

    public Warning[] getWarnings() {
        return warnings;
    }

    public void setWarnings(Warning[] warnings) {
        this.warnings = warnings;
    }

    // NON_NULL leaves message out of the written object when it is null.
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class Warning {

        @JsonProperty("message")
        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
