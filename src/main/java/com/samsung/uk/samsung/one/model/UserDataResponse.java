/*
 * Middle layer of the user details JSON. It maps the data key to a UserData and status to a
 * Boolean, writes data before status and skips nulls.
 */
package com.samsung.uk.samsung.one.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"userData", "status"})
public class UserDataResponse {

    @JsonProperty("data")
    private UserData userData;
    // A boxed Boolean, so a missing status stays null rather than false and is then omitted on
    // output.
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
