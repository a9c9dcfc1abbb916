/*
 * Response type whose notification list is built by NotificationsResponseParser. The class-level
 * @JsonDeserialize makes Jackson use that parser instead of its usual bean binding. The
 * package-visible list stays null until the parser or setNotificationObjects fills it.
 */
package com.samsung.uk.samsung.one.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.samsung.uk.samsung.one.common.base.BaseResponse;
import com.samsung.uk.samsung.one.common.parser.NotificationsResponseParser;

import java.util.List;

@JsonDeserialize(using = NotificationsResponseParser.class)
public class NotificationResponse extends BaseResponse {
    List<UserNotificationObject> notificationObjects;

    public List<UserNotificationObject> getNotificationObjects() {
        return notificationObjects;
    }

    public void setNotificationObjects(List<UserNotificationObject> notificationObjects) {
        this.notificationObjects = notificationObjects;
    }
}
