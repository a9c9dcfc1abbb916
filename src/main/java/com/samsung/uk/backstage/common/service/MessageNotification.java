/*
 * Holds one message notification (text, sender, group name, group flag, timestamp and forum link)
 * and carries it between components as a Parcelable. writeToParcel and the Parcel constructor must
 * keep the same field order. Each nullable Long is preceded by a presence byte, and the Boolean is
 * stored as a three-state byte. A second constructor builds the object from a list of strings:
 * message, name, sender id.
 */
package com.samsung.uk.backstage.common.service;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Model to handle Notification from messages.
 */
public class MessageNotification implements Parcelable {
    private String message;
    /**
     * Nullable; getSenderId reports null as 0.
     */
    private Long senderId;
    private String senderName;
    private String groupName;
    private Boolean groupMessage;
    private Long timestamp;
    private String forumLink;

    /**
     * groupMessage starts false, so isGroupMessage returns false until setGroupMessage changes it.
     */
    public MessageNotification() {
        this.groupMessage = false;
    }

    protected MessageNotification(Parcel in) {
        // Replaced by the byte read further down, which may make it null.
        groupMessage = false;
        message = in.readString();
        // A 0 byte means the id was null when written; any other value means a long follows.
        if (in.readByte() == 0) {
            senderId = null;
        } else {
            senderId = in.readLong();
        }
        senderName = in.readString();
        groupName = in.readString();
        byte tmpGroupMessage = in.readByte();
        // Reverses writeToParcel's encoding: 0 gives null, 1 gives true and 2 gives false.
        groupMessage = tmpGroupMessage == 0 ? null : tmpGroupMessage == 1;
        if (in.readByte() == 0) {
            timestamp = null;
        } else {
            timestamp = in.readLong();
        }
        forumLink = in.readString();
    }

    /**
     * Needs at least three entries, or get throws IndexOutOfBoundsException. Index 1 becomes both
     * the sender name and the group name. For example, ["Hi", "Team", "42"] gives senderId 42,
     * while a non-numeric "abc" leaves it null.
     */
    public MessageNotification(ArrayList<String> formatedNotification, long timeStamp) {
        groupMessage = false;
        this.message = formatedNotification.get(0);
        this.timestamp = timeStamp;
        this.groupName = senderName = formatedNotification.get(1);
        try {
            this.senderId = Long.valueOf(formatedNotification.get(2));
        } catch (NumberFormatException e) {
        }
    }

    public static final Creator<MessageNotification> CREATOR = new Creator<MessageNotification>() {
        @Override
        public MessageNotification createFromParcel(Parcel in) {
            return new MessageNotification(in);
        }

        @Override
        public MessageNotification[] newArray(int size) {
            return new MessageNotification[size];
        }
    };

    public boolean isGroupMessage() {
        // Reads the groupMessage field: the group name alone, the sender's name by default,
        // doesn't make a group message.
        return Boolean.TRUE.equals(groupMessage);
    }

    public String getMessage() {
        return message;
    }

    /**
     * Unboxes with 0 for a missing id, so a caller cannot tell an absent id from a real 0.
     */
    public long getSenderId() {
        if (senderId == null) {
            return 0;
        }
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSenderId(Long senderId) {
        this.senderId = senderId;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupMessage(Boolean groupMessage) {
        this.groupMessage = groupMessage;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(message);
        if (senderId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(senderId);
        }
        parcel.writeString(senderName);
        parcel.writeString(groupName);
        // Uses three states so that null survives the round trip: null is 0, true is 1 and false
        // is 2.
        parcel.writeByte((byte) (groupMessage == null ? 0 : groupMessage ? 1 : 2));
        if (timestamp == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(timestamp);
        }
        parcel.writeString(forumLink);
    }

    public String getForumLink() {
        return forumLink;
    }

    public void setForumLink(String forumLink) {
        this.forumLink = forumLink;
    }
}
