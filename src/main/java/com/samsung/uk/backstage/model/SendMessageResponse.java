package com.samsung.uk.backstage.model;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One entry of the core_message_send_instant_messages answer, a list with one entry per message
 * sent. The id is read from "msgid", or from "messageId".
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SendMessageResponse {

    @JsonProperty("msgid")
    @JsonAlias("messageId")
    private Long messageId;

    /**
     * Null when the server sent no id, e.g. for a message it refused.
     */
    @JsonProperty("msgid")
    public Long getMessageId() {
        return messageId;
    }

    @JsonProperty("msgid")
    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }

}
