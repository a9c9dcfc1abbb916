/*
 * Holds one user notification, filled either by Jackson from JSON keys such as "type", "ut" and
 * "points", or from a string map by the (Types, Map) constructor, which copies only the keys each
 * notification type uses. Instances travel between Android components as a Parcelable:
 * writeToParcel and the Parcel constructor must handle the same fifteen values in the same order,
 * with the type carried as its enum constant name. Any field the chosen path does not set stays
 * null, or 0 for the two int fields.
 */
package com.samsung.uk.backstage.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;
import java.util.Objects;

public class UserNotificationObject implements Parcelable {
    @JsonProperty("type")
    private Types notificationType;
    @JsonProperty("ut")
    private String notificationUt;
    @JsonProperty("name")
    private String notificationName;
    @JsonProperty("short_copy")
    private String notificationShortCopy;
    @JsonProperty("long_copy")
    private String notificationLongCopy;
    /**
     * Primitive, so a notification built without a points value holds 0 rather than null.
     */
    @JsonProperty("points")
    private int notificationPoints;
    @JsonProperty("badge")
    private String notificationBadge;
    @JsonProperty("badge_image_url")
    private String notificationBadgeUrl;
    @JsonProperty("points_info")
    private String notificationPointsInfo;
    @JsonProperty("capping_info")
    private String notificationCappingInfo;
    /**
     * Primitive int filled from "timeread"; it is 0 when the key is absent.
     */
    @JsonProperty("timeread")
    private int notificationTimeRead;
    @JsonProperty("channel")
    private String notificationChannel;
    @JsonProperty("url")
    private String notificationUrl;
    /**
     * Has no JSON key. The map constructor sets it for FORUM, from a trimmed openURL, and for
     * COMPLIANCE, from the "url" entry. It is also carried through the parcel.
     */
    private String notificaitonForumLink;
    /**
     * Has no JSON key; the map constructor sets it only for LEARN, from the part of openURL after
     * its first '?'.
     */
    private String notificationLearnLink;

    public String getNotificaitonForumLink() { 	return notificaitonForumLink; }

    public void setNotificaitonForumLink(String notificaitonForumLink) {
        this.notificaitonForumLink = notificaitonForumLink;
    }

    public String getNotificationLearnLink() {
        return notificationLearnLink;
    }

    public void setNotificationLearnLink(String notificationLearnLink) {
        this.notificationLearnLink = notificationLearnLink;
    }

    public enum Types {
        @JsonProperty("point")
        POINT,
        @JsonProperty("strike")
        STRIKE,
        @JsonProperty("badge")
        BADGE,
        @JsonProperty("forum")
        FORUM,
        @JsonProperty("newsfeed")
        NEWSFEED,
        @JsonProperty("compliance_notification")
        COMPLIANCE,
        @JsonProperty("learn")
        LEARN
    }

    /**
     * Lets Android rebuild instances from a Parcel; newArray only allocates an array of nulls.
     */
    public static final Creator<UserNotificationObject> CREATOR = new Creator<UserNotificationObject>() {
        @Override
        public UserNotificationObject createFromParcel(Parcel in) {
            return new UserNotificationObject(in);
        }

        @Override
        public UserNotificationObject[] newArray(int size) {
            return new UserNotificationObject[size];
        }
    };

    /**
     * Reads values in exactly the order writeToParcel writes them. Moving or adding a field on one
     * side only would shift every later value onto the wrong field.
     */
    protected UserNotificationObject(Parcel in) {
        notificationUt = in.readString();
        notificationName = in.readString();
        notificationShortCopy = in.readString();
        notificationLongCopy = in.readString();
        notificationPoints = in.readInt();
        notificationBadge = in.readString();
        notificationBadgeUrl = in.readString();
        notificationPointsInfo = in.readString();
        notificationCappingInfo = in.readString();
        notificationTimeRead = in.readInt();
        notificationChannel = in.readString();
        notificationUrl = in.readString();
        // The type comes back as the enum constant name. Each check compares it with toString(),
        // which for these constants returns the name, so "BADGE" matches BADGE. A string matching
        // none of them leaves notificationType null.
        String jsonTypeString = in.readString();
        if (jsonTypeString.equals(Types.POINT.toString())) {
            this.notificationType = Types.POINT;
        }
        if (jsonTypeString.equals(Types.STRIKE.toString())) {
            this.notificationType = Types.STRIKE;
        }
        if (jsonTypeString.equals(Types.BADGE.toString())) {
            this.notificationType = Types.BADGE;
        }
        if (jsonTypeString.equals(Types.FORUM.toString())) {
            this.notificationType = Types.FORUM;
        }
        if (jsonTypeString.equals(Types.NEWSFEED.toString())) {
            this.notificationType = Types.NEWSFEED;
        }
        if (jsonTypeString.equals(Types.COMPLIANCE.toString())) {
            this.notificationType = Types.COMPLIANCE;
        }
        if (jsonTypeString.equals(Types.LEARN.toString())) {
            this.notificationType = Types.LEARN;
        }
        // The two link fields were written after the type, so they must be read after it too.
        notificaitonForumLink = in.readString();
        notificationLearnLink = in.readString();

    }

    /**
     * Jackson needs a no-argument constructor to create the object before it fills the annotated
     * fields.
     */
    public UserNotificationObject() {
    }

    /**
     * Builds a notification from a flat string map whose keys differ per type. Entries a type does
     * not read are ignored, and keys missing from the map leave their fields null.
     */
    public UserNotificationObject(Types type, Map<String, String> data) {
        switch (type) {
            case BADGE:
                this.setNotificationType(Types.BADGE);
                this.setNotificationName(data.get("title"));
                this.setNotificationShortCopy(data.get("short_title"));
                this.setNotificationLongCopy(data.get("description"));
                this.setNotificationCappingInfo(data.get("capping_info"));
                // Parses the points entry as a base-10 int, so "25" gives 25. A missing entry
                // gives 0, and a non-numeric one makes parseInt throw NumberFormatException.
                if (data.get("points") != null)
                    this.setNotificationPoints(Integer.parseInt(Objects.requireNonNull(data.get("points"))));
                else this.setNotificationPoints(0);
                break;
            // POINT reads the same keys, with the same points rule, as BADGE.
            case POINT:
                this.setNotificationType(Types.POINT);
                this.setNotificationName(data.get("title"));
                this.setNotificationShortCopy(data.get("short_title"));
                this.setNotificationLongCopy(data.get("description"));
                this.setNotificationCappingInfo(data.get("capping_info"));
                if (data.get("points") != null)
                    this.setNotificationPoints(Integer.parseInt(Objects.requireNonNull(data.get("points"))));
                else
                    this.setNotificationPoints(0);
                break;
            // STRIKE reads the same keys as POINT except capping_info, which stays null.
            case STRIKE:
                this.setNotificationType(Types.STRIKE);
                this.setNotificationName(data.get("title"));
                this.setNotificationShortCopy(data.get("short_title"));
                this.setNotificationLongCopy(data.get("description"));
                if (data.get("points") != null)
                    this.setNotificationPoints(Integer.parseInt(Objects.requireNonNull(data.get("points"))));
                else
                    this.setNotificationPoints(0);
                break;
            // NEWSFEED keeps only the "message" text, stored as the short copy; the name, the long
            // copy and both links stay null.
            case NEWSFEED:
                this.setNotificationType(Types.NEWSFEED);
                this.setNotificationShortCopy(data.get("message"));
                break;
            case FORUM:
                this.setNotificationType(Types.FORUM);
                this.setNotificationShortCopy(data.get("title"));
                this.setNotificationLongCopy(data.get("message"));
                String url = data.get("openURL");
                // Keeps openURL from the first "local" onward, so "abc/local/42" becomes
                // "local/42". A null URL, or one without "local", leaves the forum link null.
                if (url != null && url.indexOf("local") != -1) {
                    url = url.substring(url.indexOf("local"));
                    this.setNotificaitonForumLink(url);
                }


                break;
            // COMPLIANCE keeps the "channel" entry and stores its "url" entry unchanged in the
            // forum link field.
            case COMPLIANCE:
                this.setNotificationType(Types.COMPLIANCE);
                this.setNotificationShortCopy(data.get("title"));
                this.setNotificationLongCopy(data.get("message"));
                this.setNotificationChannel(data.get("channel"));
                this.setNotificaitonForumLink(data.get("url"));

                break;
            case LEARN:
                this.setNotificationType(Types.LEARN);
                this.setNotificationShortCopy(data.get("title"));
                this.setNotificationLongCopy(data.get("message"));
                String urlLearn = data.get("openURL");
                // Splits openURL on '?' and keeps the second piece, so "page?id=3" gives "id=3".
                // openURL must be present and contain a '?', because splitUrl[1] is read without a
                // length check.
                String[] splitUrl = urlLearn.split("\\?");
                setNotificationLearnLink(splitUrl[1]);
                break;
        }


    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(notificationUt);
        dest.writeString(notificationName);
        dest.writeString(notificationShortCopy);
        dest.writeString(notificationLongCopy);
        dest.writeInt(notificationPoints);
        dest.writeString(notificationBadge);
        dest.writeString(notificationBadgeUrl);
        dest.writeString(notificationPointsInfo);
        dest.writeString(notificationCappingInfo);
        dest.writeInt(notificationTimeRead);
        dest.writeString(notificationChannel);
        dest.writeString(notificationUrl);
        dest.writeString(notificationType.toString());
        dest.writeString(notificaitonForumLink);
        dest.writeString(notificationLearnLink);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Types getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(Types notificationType) {
        this.notificationType = notificationType;
    }

    /**
     * Accessor pair for the value read from the JSON key "ut".
     */
    public String getNotificationUserType() {
        return notificationUt;
    }

    public void setNotificationUserType(String notificationUt) {
        this.notificationUt = notificationUt;
    }

    public String getNotificationName() {
        return notificationName;
    }

    public void setNotificationName(String notificationName) {
        this.notificationName = notificationName;
    }

    public String getNotificationShortCopy() {
        return notificationShortCopy;
    }

    public void setNotificationShortCopy(String notificationShortCopy) {
        this.notificationShortCopy = notificationShortCopy;
    }

    public String getNotificationLongCopy() {
        return notificationLongCopy;
    }

    public void setNotificationLongCopy(String notificationLongCopy) {
        this.notificationLongCopy = notificationLongCopy;
    }

    public int getNotificationPoints() {
        return notificationPoints;
    }

    public void setNotificationPoints(int notificationPoints) {
        this.notificationPoints = notificationPoints;
    }

    public int getNotificationTimeRead() {
        return notificationTimeRead;
    }

    public void setNotificationTimeRead(int notificationTimeRead) {
        this.notificationTimeRead = notificationTimeRead;
    }

    public String getNotificationChannel() {
        return notificationChannel;
    }

    public void setNotificationChannel(String notificationChannel) {
        this.notificationChannel = notificationChannel;
    }

    public String getNotificationUrl() {
        return notificationUrl;
    }

    public void setNotificationUrl(String notificationUrl) {
        this.notificationUrl = notificationUrl;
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
