/*
 * Wraps a list of Conversation rows under the "contacts" key, extending BaseResponse; a null list
 * is left out.
 */
package com.samsung.uk.backstage.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.samsung.uk.backstage.common.base.BaseResponse;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder("contacts")
public class ConversationResponse extends BaseResponse {

    @JsonProperty("contacts")
    private List<Conversation> contacts = null;

    /**
     * Named getConversations, but the annotation ties it to the "contacts" property, so output
     * still uses that key.
     */
    @JsonProperty("contacts")
    public List<Conversation> getConversations() {
        return contacts;
    }

    @JsonProperty("contacts")
    public void setContacts(List<Conversation> contacts) {
        this.contacts = contacts;
    }

}
