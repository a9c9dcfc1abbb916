/*
 * Carries one user notification inside the app, and it can be filled in three ways: by Jackson
 * from JSON using the annotated keys, by the map constructor from a push data payload chosen by
 * notification type, or from an Android Parcel. writeToParcel and the Parcel constructor handle
 * the same fields in the same order, so the object can be passed between components. In a Parcel
 * the type is stored as the enum constant's name. The forum and learn links carry no JSON
 * annotation and are filled by the map constructor for the forum, compliance and learn types, or
 * through their setters.
 */
package com.samsung.uk.samsung.one.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

public class UserNotificationObject implements Parcelable {


    /**
     * Lets Android rebuild instances from a Parcel by handing the Parcel to the protected
     * constructor; newArray only allocates an empty array of the requested size.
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
     * JSON key ut is exposed through getNotificationUserType and setNotificationUserType rather
     * than accessors named after the field.
     */
    @JsonProperty("ut")
    private String notificationUt;
    @JsonProperty("name")
    private String notificationName;
    @JsonProperty("short_copy")
    private String notificationShortCopy;
    @JsonProperty("long_copy")
    private String notificationLongCopy;
    /**
     * A primitive int, so it reads 0 whenever neither JSON nor the map constructor supplies
     * points.
     */
    @JsonProperty("points")
    private int notificationPoints;
    @JsonProperty("timeread")
    private int notificationTimeRead;
    @JsonProperty("channel")
    private String notificationChannel;
    @JsonProperty("url")
    private String notificationUrl;
    @JsonProperty("badge")
    private String notificationBadge;
    @JsonProperty("badge_image_url")
    private String notificationBadgeUrl;
    @JsonProperty("points_info")
    private String notificationPointsInfo;
    @JsonProperty("capping_info")
    private String notificationCappingInfo;
    /**
     * Jackson matches the JSON type value against the lower-case names declared on the Types
     * constants.
     */
    @JsonProperty("type")
    private Types notificationType;

    /**
     * The FORUM branch sets this to the openURL text from "local" onward, and the COMPLIANCE
     * branch sets it to the raw url value.
     */
    private String notificaitonForumLink;

    public String getNotificaitonForumLink() {
        return notificaitonForumLink;
    }

    public void setNotificaitonForumLink(String notificaitonForumLink) {
        this.notificaitonForumLink = notificaitonForumLink;
    }

    public String getNotificationLearnLink() {
        return notificationLearnLink;
    }

    public void setNotificationLearnLink(String notificationLearnLink) {
        this.notificationLearnLink = notificationLearnLink;
    }

    /**
     * Only the LEARN branch of the map constructor and the setter fill this, with the text after
     * the first '?' of openURL.
     */
    private String notificationLearnLink;

    /**
     * Used by Jackson, which fills the annotated fields after construction.
     */
    private UserNotificationObject() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing either side alone
     * shifts every later value into the wrong field.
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
        // The type arrives as the constant name written by writeToParcel, for example "BADGE", not
        // as its JSON name. It is compared with each constant in turn, and a string that matches
        // none leaves notificationType null.
        String temp = in.readString();
        if (temp.equals(Types.POINT.toString()))
            notificationType = Types.POINT;
        if (temp.equals(Types.STRIKE.toString()))
            notificationType = Types.STRIKE;
        if (temp.equals(Types.BADGE.toString()))
            notificationType = Types.BADGE;
        if (temp.equals(Types.FORUM.toString()))
            notificationType = Types.FORUM;
        if (temp.equals(Types.NEWSFEED.toString()))
            notificationType = Types.NEWSFEED;
        if (temp.equals(Types.COMPLIANCE.toString()))
            notificationType = Types.COMPLIANCE;
        if (temp.equals(Types.LEARN.toString()))
            notificationType = Types.LEARN;
        if (temp.equals(Types.CREDIT.toString()))
            notificationType = Types.CREDIT;
        if (temp.equals(Types.ADMIN.toString()))
            notificationType = Types.ADMIN;

        // The two links come after the type, matching the end of writeToParcel.
        notificaitonForumLink = in.readString();
        notificationLearnLink = in.readString();

    }

    /**
     * Builds a notification from a push data map. Each type reads its own keys and leaves the
     * other fields at null or 0. The type must be non-null, because a switch on a null enum throws
     * NullPointerException.
     */
    public UserNotificationObject(Types types, Map<String, String> data) {
        switch (types) {
            case BADGE:
                setNotificationType(Types.BADGE);
                setNotificationName(data.get("title"));
                setNotificationShortCopy(data.get("short_title"));
                setNotificationLongCopy(data.get("description"));
                setNotificationCappingInfo(data.get("capping_info"));
                // Points are optional for badges: an absent value gives 0, while a present one
                // must parse as an int, so "25" gives 25.
                if (data.get("points") != null)
                    setNotificationPoints(Integer.parseInt(data.get("points")));
                else
                    setNotificationPoints(0);
                break;
            case POINT:
                setNotificationType(Types.POINT);
                setNotificationName(data.get("title"));
                setNotificationShortCopy(data.get("short_title"));
                setNotificationLongCopy(data.get("description"));
                setNotificationCappingInfo(data.get("capping_info"));
                // Unlike BADGE, this branch requires points: Integer.parseInt throws
                // NumberFormatException on a missing or non-numeric value.
                setNotificationPoints(Integer.parseInt(data.get("points")));
                break;
            case CREDIT:
                setNotificationType(Types.CREDIT);
                setNotificationName(data.get("title"));
                // Credits take their description for both the short and the long copy, and their
                // points stay 0.
                setNotificationShortCopy(data.get("description"));
                setNotificationLongCopy(data.get("description"));
                setNotificationCappingInfo(data.get("capping_info"));
                break;
            case STRIKE:
                setNotificationType(Types.STRIKE);
                setNotificationName(data.get("title"));
                setNotificationShortCopy(data.get("short_title"));
                setNotificationLongCopy(data.get("description"));
                // Strike points are required here just as they are for POINT.
                setNotificationPoints(Integer.parseInt(data.get("points")));
                break;
            case NEWSFEED:
                setNotificationType(Types.NEWSFEED);
                // A newsfeed item has only a short copy, taken from message, and no name.
                setNotificationShortCopy(data.get("message"));
                break;
            case FORUM:
                setNotificationType(Types.FORUM);
                setNotificationShortCopy(data.get("title"));
                setNotificationLongCopy(data.get("message"));
                String whatever = data.get("openURL");
                if (whatever != null && whatever.indexOf("local")!=-1)
                {
                    setNotificaitonForumLink(whatever.substring(whatever.indexOf("local")));
                }

                break;
            case COMPLIANCE:
                setNotificationType(Types.COMPLIANCE);
                setNotificationShortCopy(data.get("title"));
                setNotificationLongCopy(data.get("message"));
                setNotificationChannel(data.get("channel"));
                // Compliance notifications store their url value in the forum link field.
                setNotificaitonForumLink(data.get("url"));
                break;
            case LEARN: {
                setNotificationType(Types.LEARN);
                setNotificationShortCopy((data.get("title")));
                setNotificationLongCopy(data.get("message"));
                // openURL must be present and contain '?'. The '?' is escaped because split takes
                // a regex, and index 1 is the text between the first '?' and the next, so "x?id=7"
                // gives "id=7".
                String[] url = data.get("openURL").split("\\?");
                setNotificationLearnLink(url[1]);
            }
            break;
            case ADMIN:
                // Admin notifications take their name from title and their short copy from
                // message.
                setNotificationType(Types.ADMIN);
                setNotificationName(data.get("title"));
                setNotificationShortCopy(data.get("message"));
                break;
            // Each current Types constant has its own case, so this branch is reached only by a
            // constant added without a case here, which leaves every field unset.
            default:
                break;
        }
    }

    /**
     * Returns 0 because the Parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(notificationUt);
        parcel.writeString(notificationName);
        parcel.writeString(notificationShortCopy);
        parcel.writeString(notificationLongCopy);
        parcel.writeInt(notificationPoints);
        parcel.writeString(notificationBadge);
        parcel.writeString(notificationBadgeUrl);
        parcel.writeString(notificationPointsInfo);
        parcel.writeString(notificationCappingInfo);
        parcel.writeInt(notificationTimeRead);
        parcel.writeString(notificationChannel);
        parcel.writeString(notificationUrl);
        // Writes the constant name, which the Parcel constructor matches back. notificationType
        // must be set before writing, because toString is called on it.
        parcel.writeString(notificationType.toString());

        parcel.writeString(notificaitonForumLink);
        parcel.writeString(notificationLearnLink);
    }

    public Types getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(Types notificationType) {
        this.notificationType = notificationType;
    }

    public String getNotificationUserType() {
        return notificationUt;
    }

    public void setNotificationUserType(String ut) {
        this.notificationUt = ut;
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

    /**
     * The JsonProperty names are the JSON values for the type field, so "credit_award" maps to
     * CREDIT; Parcels store the constant names instead.
     */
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
        LEARN,
        @JsonProperty("credit_award")
        CREDIT,
        @JsonProperty("admin")
        ADMIN
    }
}
