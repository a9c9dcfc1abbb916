/*
 * Adds to BaseResponse the messages array. Each element is read through the
 * CoreUserNotificationParser that CoreUserNotificationObject names.
 */
package com.samsung.uk.samsung.one.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.samsung.uk.samsung.one.common.base.BaseResponse;

import java.util.List;

public class CoreNotificationResponse extends BaseResponse {

    @JsonProperty("messages")
    private List<CoreUserNotificationObject> messages;

    public List<CoreUserNotificationObject> getMessages() {
        return messages;
    }

    public void setMessages(List<CoreUserNotificationObject> messages) {
        this.messages = messages;
    }
}
