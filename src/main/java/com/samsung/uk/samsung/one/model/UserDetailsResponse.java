/*
 * Outermost wrapper of the user details JSON. Its single responce key holds a UserDataResponse,
 * which in turn carries status and the data block parsed into UserData.
 */
package com.samsung.uk.samsung.one.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"responce"})
public class UserDetailsResponse {

    @JsonProperty("responce")
    private UserDataResponse userDataResponse;

    @JsonProperty("responce")
    public UserDataResponse getUserDataResponse() {
        return userDataResponse;
    }

    @JsonProperty("responce")
    public void setUserDataResponse(UserDataResponse userDataResponse) {
        this.userDataResponse = userDataResponse;
    }
}
