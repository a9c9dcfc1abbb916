/*
 * Wraps a list of CoreUserNotificationObject entries, extending BaseResponse.
 */
package com.samsung.uk.backstage.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.samsung.uk.backstage.common.base.BaseResponse;

import java.util.List;

public class CoreNotificationResponse extends BaseResponse {

    /**
     * The annotation renames the whole messages property, so the unannotated accessors still read
     * and write the JSON key "notifications".
     */
    @JsonProperty("notifications")
    private List<CoreUserNotificationObject> messages;

    public List<CoreUserNotificationObject> getMessages() {
        return messages;
    }

    public void setMessages(List<CoreUserNotificationObject> messages) {
        this.messages = messages;
    }
}
