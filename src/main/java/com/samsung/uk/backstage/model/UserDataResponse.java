/*
 * Pairs a UserData payload with a status flag. The payload is read from and written to the JSON
 * key "data", not "userData", because @JsonProperty overrides the Java name on the field and both
 * accessors.
 */
package com.samsung.uk.backstage.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "userData",
        "status"
})
public class UserDataResponse {

    @JsonProperty("data")
    private UserData userData;
    @JsonProperty("status")
    private Boolean status;

    @JsonProperty("data")
    public UserData getUserData() {
        return userData;
    }

    @JsonProperty("data")
    public void setUserData(UserData userData) {
        this.userData = userData;
    }

    @JsonProperty("status")
    public Boolean getStatus() {
        return status;
    }

    @JsonProperty("status")
    public void setStatus(Boolean status) {
        this.status = status;
    }

}
