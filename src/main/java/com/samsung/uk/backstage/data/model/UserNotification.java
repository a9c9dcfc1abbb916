/*
 * Merges two notification sources into one mutable record tagged with the id of the user it
 * belongs to. Each constructor fills a different subset. The Core source supplies id, created time
 * and context URL. The other source supplies type, user type, points, badge and capping details.
 * Both supply body text, headline, name and read time. Fields a source lacks stay at 0 or null, so
 * readers must know which source built a record before relying on any field.
 */
package com.samsung.uk.backstage.data.model;

import com.samsung.uk.backstage.model.CoreUserNotificationObject;
import com.samsung.uk.backstage.model.UserNotificationObject;

public class UserNotification {
    private long notificationId, userId, notificationTime;
    private String notificationText, notificationHeadline, notificationType, notificationUserType;
    private String notificationName, notificationContextUrl;
    private int notificationTimeRead, notificationPoints;
    private String notificationBadge, notificationBadgeUrl, notificationPointsInfo, notificationCappingInfo;

    public UserNotification() {}

    /**
     * Body text comes from fullmessage and the headline from the Core object's text, so the names
     * do not line up one to one. userId comes from the caller, not from the notification.
     */
    public UserNotification(CoreUserNotificationObject notification, long userId) {
        // The id and created time are read through intValue() and then widened to long; a null
        // value from either getter throws NullPointerException.
        this.notificationId = notification.getId().intValue();
        this.notificationText = notification.getFullmessage();
        this.notificationHeadline = notification.getText();
        this.notificationName = notification.getSubject();
        this.notificationTime = notification.getTimecreated().intValue();
        this.notificationContextUrl = notification.getContexturl();
        this.notificationTimeRead = notification.getTimeread();
        this.userId = userId;
    }

    /**
     * Leaves notificationId, notificationTime and notificationContextUrl at their defaults,
     * because none of them is read from this object.
     */
    public UserNotification(UserNotificationObject notification, long userId) {
        // The long copy becomes the body text and the short copy the headline, matching the Core
        // constructor's layout.
        this.notificationText = notification.getNotificationLongCopy();
        this.notificationHeadline = notification.getNotificationShortCopy();
        // Stores the type's string form; a null type throws NullPointerException here.
        this.notificationType = notification.getNotificationType().toString();
        this.notificationUserType = notification.getNotificationUserType();
        this.notificationName = notification.getNotificationName();
        this.notificationTimeRead = notification.getNotificationTimeRead();
        this.notificationPoints = notification.getNotificationPoints();
        this.notificationBadge = notification.getNotificationBadge();
        this.notificationBadgeUrl = notification.getNotificationBadgeUrl();
        this.notificationPointsInfo = notification.getNotificationPointsInfo();
        this.notificationCappingInfo = notification.getNotificationCappingInfo();
        this.userId = userId;
    }

    public long getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(long notificationId) {
        this.notificationId = notificationId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNotificationText() {
        return notificationText;
    }

    public void setNotificationText(String notificationText) {
        this.notificationText = notificationText;
    }

    public String getNotificationHeadline() {
        return notificationHeadline;
    }

    public void setNotificationHeadline(String notificationHeadline) {
        this.notificationHeadline = notificationHeadline;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    /**
     * Holds the Core source's created time and stays 0 for records built from the other source
     * unless set here.
     */
    public long getNotificationTime() {
        return notificationTime;
    }

    public void setNotificationTime(long notificationTime) {
        this.notificationTime = notificationTime;
    }

    public String getNotificationUserType() {
        return notificationUserType;
    }

    public void setNotificationUserType(String notificationUserType) {
        this.notificationUserType = notificationUserType;
    }


    public String getNotificationName() {
        return notificationName;
    }

    public void setNotificationName(String notificationName) {
        this.notificationName = notificationName;
    }

    /**
     * Only the Core constructor fills this; otherwise it is null until set.
     */
    public String getNotificationContextUrl() {
        return notificationContextUrl;
    }

    public void setNotificationContextUrl(String notificationContextUrl) {
        this.notificationContextUrl = notificationContextUrl;
    }

    public int getNotificationTimeRead() {
        return notificationTimeRead;
    }

    public void setNotificationTimeRead(int notificationTimeRead) {
        this.notificationTimeRead = notificationTimeRead;
    }

    public int getNotificationPoints() {
        return notificationPoints;
    }

    public void setNotificationPoints(int notificationPoints) {
        this.notificationPoints = notificationPoints;
    }

    /**
     * The badge, badge URL, points info and capping info are filled only by the
     * UserNotificationObject constructor.
     */
    public String getNotificationBadge() {
        return notificationBadge;
    }

    public void setNotificationBadge(String notificationBadge) {
        this.notificationBadge = notificationBadge;
    }

    public String getNotificationBadgeUrl() {
        return notificationBadgeUrl;
    }

    public void setNotificationBadgeUrl(String notificationBadgeUrl) {
        this.notificationBadgeUrl = notificationBadgeUrl;
    }

    public String getNotificationPointsInfo() {
        return notificationPointsInfo;
    }

    public void setNotificationPointsInfo(String notificationPointsInfo) {
        this.notificationPointsInfo = notificationPointsInfo;
    }

    public String getNotificationCappingInfo() {
        return notificationCappingInfo;
    }

    public void setNotificationCappingInfo(String notificationCappingInfo) {
        this.notificationCappingInfo = notificationCappingInfo;
    }

}
