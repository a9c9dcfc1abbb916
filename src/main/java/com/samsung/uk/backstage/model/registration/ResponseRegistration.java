/*
 * Envelope of one AJAX call: a primitive error flag, false when the key is missing, and the Data
 * payload, which stays null when absent.
 */
package com.samsung.uk.backstage.model.registration;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Answer of one call of the AJAX service.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "error",
        "data"
})
public class ResponseRegistration {

    // Read this before data, since getData() returns null when the answer has no data key.
    @JsonProperty("error")
    private boolean error;
    @JsonProperty("data")
    private Data data;

    public boolean getError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
