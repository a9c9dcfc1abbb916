/*
 * Jackson-mapped answer to the question whether the user has groups. The field and the accessors
 * name the same keys, so Jackson merges each pair into one property.
 */
package com.samsung.uk.backstage.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Answer of webservice_get_groups_for_user: whether the user has groups, and the user's type
 * (e.g. "RPAdmin") when it does.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "status",
        "usertype"
})
public class GroupConversationResponse {

    // Boxed, so it is null when the key is absent; unboxing it then throws NullPointerException.
    @JsonProperty("status")
    private Boolean status;
    // Null when the key is absent, as when the user has no groups.
    @JsonProperty("usertype")
    private String usertype;

    @JsonProperty("status")
    public Boolean getStatus() {
        return status;
    }

    @JsonProperty("status")
    public void setStatus(Boolean status) {
        this.status = status;
    }

    @JsonProperty("usertype")
    public String getUsertype() {
        return usertype;
    }

    @JsonProperty("usertype")
    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

}
