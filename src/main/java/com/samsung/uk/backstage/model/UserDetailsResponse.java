/*
 * Wraps a UserDataResponse under the JSON key "responce", spelled exactly so; the accessors carry
 * no annotation, and Jackson applies the field's key to the whole property.
 */
package com.samsung.uk.backstage.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "responce"
})
public class UserDetailsResponse {

    @JsonProperty("responce")
    private UserDataResponse userDataResponse;

    public UserDataResponse getUserDataResponse() {
        return userDataResponse;
    }

    public void setUserDataResponse(UserDataResponse userDataResponse) {
        this.userDataResponse = userDataResponse;
    }
}
