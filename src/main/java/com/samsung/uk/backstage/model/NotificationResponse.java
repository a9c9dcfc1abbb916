/*
 * Response type whose JSON is read by NotificationsResponseParser instead of Jackson's default
 * bean mapping, adding a list of UserNotificationObject to the BaseResponse fields.
 */
package com.samsung.uk.backstage.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.samsung.uk.backstage.common.base.BaseResponse;
import com.samsung.uk.backstage.common.parser.NotificationsResponseParser;

import java.util.List;

@JsonDeserialize(using = NotificationsResponseParser.class)
public class NotificationResponse extends BaseResponse {

    /**
     * Package-private and unset until assigned, so it is null by default.
     */
    List<UserNotificationObject> notificationObjects;

    public List<UserNotificationObject> getNotificationObjects() {
        return notificationObjects;
    }

    public void setNotificationObjects(List<UserNotificationObject> notificationObjects) {
        this.notificationObjects = notificationObjects;
    }
}
