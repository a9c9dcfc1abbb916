/*
 * Adds to BaseResponse a list of Conversation rows under the contacts key.
 */
package com.samsung.uk.samsung.one.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.samsung.uk.samsung.one.common.base.BaseResponse;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "contacts"
})
public class ConversationResponse extends BaseResponse {

    @JsonProperty("contacts")
    private List<Conversation> contacts = null;

    // The getter is named getConversations while the setter is setContacts. The shared
    // @JsonProperty ties both to the contacts key, so renaming either method leaves the JSON
    // unchanged.
    @JsonProperty("contacts")
    public List<Conversation> getConversations() {
        return contacts;
    }

    @JsonProperty("contacts")
    public void setContacts(List<Conversation> contacts) {
        this.contacts = contacts;
    }

}
