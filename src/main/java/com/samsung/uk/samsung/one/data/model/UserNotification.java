/*
 * Local notification model that flattens either of two server notification shapes into the same
 * fields, tagged with the owning user's id. The UserNotificationObject constructor fills the text,
 * headline, type, points, badge and info fields but leaves the id, time and context URL at their
 * defaults. The CoreUserNotificationObject constructor fills the id, text, headline, name, time,
 * context URL and read time but leaves the type, user type, points and badges unset. Code reading
 * a field therefore has to know which constructor produced the instance. The no-argument
 * constructor and setters let other code fill it field by field.
 */
package com.samsung.uk.samsung.one.data.model;

import com.samsung.uk.samsung.one.model.CoreUserNotificationObject;
import com.samsung.uk.samsung.one.model.UserNotificationObject;

public class UserNotification {

    /**
     * Stays 0 for notifications built from UserNotificationObject.
     */
    private long notificationId;
    private long userId;
    private String notificationText;
    private String notificationHeadline;
    private String notificationType;
    /**
     * Creation time, set only by the core constructor and otherwise 0.
     */
    private long notificationTime;
    private String notificationUserType;
    private String notificationName;
    /**
     * Set only by the core constructor and otherwise null.
     */
    private String notificationContextUrl;
    private int notificationTimeRead;
    /**
     * Filled only from UserNotificationObject, so it stays 0 for core notifications.
     */
    private int notificationPoints;
    private String notificationBadge;
    private String notificationBadgeUrl;
    private String notificationPointsInfo;
    private String notificationCappingInfo;

    public UserNotification() {
    }

    public UserNotification(UserNotificationObject userNotificationObject, long userId) {
        this.notificationText = userNotificationObject.getNotificationLongCopy();
        this.notificationHeadline = userNotificationObject.getNotificationShortCopy();
        // The source must supply a non-null type because toString() is called on it, and the field
        // stores that string form.
        this.notificationType = userNotificationObject.getNotificationType().toString();
        this.notificationUserType = userNotificationObject.getNotificationUserType();
        this.notificationName = userNotificationObject.getNotificationName();
        this.notificationTimeRead = userNotificationObject.getNotificationTimeRead();
        this.notificationPoints = userNotificationObject.getNotificationPoints();
        this.notificationBadge = userNotificationObject.getNotificationBadge();
        this.notificationBadgeUrl = userNotificationObject.getNotificationBadgeUrl();
        this.notificationPointsInfo = userNotificationObject.getNotificationPointsInfo();
        this.notificationCappingInfo = userNotificationObject.getNotificationCappingInfo();
        // The user id comes from the caller rather than from the notification object.
        this.userId = userId;
    }

    public UserNotification(CoreUserNotificationObject coreUserNotificationObject, long userId) {
        // getId() and getTimecreated() are unboxed through intValue(), so both must be non-null,
        // and the int result is widened back into the long field.
        this.notificationId = coreUserNotificationObject.getId().intValue();
        this.notificationText = coreUserNotificationObject.getFullmessage();
        this.notificationHeadline = coreUserNotificationObject.getText();
        // The source's subject becomes the name, its text becomes the headline, and its full
        // message becomes the body text.
        this.notificationName = coreUserNotificationObject.getSubject();
        this.notificationTime = coreUserNotificationObject.getTimecreated().intValue();
        this.notificationContextUrl = coreUserNotificationObject.getContexturl();
        this.notificationTimeRead = coreUserNotificationObject.getTimeread();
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
