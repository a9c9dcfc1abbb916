/*
 * Holds a message with its sender, group, timestamp and forum link, and moves it between
 * components as a Parcelable. Instances come from the no-arg constructor plus setters, from a
 * positional list of strings with a timestamp, or from a Parcel written by writeToParcel.
 */
package com.samsung.uk.samsung.one.common.service;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MessageNotification implements Parcelable {


    private String message;
    private Long senderId;
    private String senderName;
    private String groupName;
    /**
     * Starts as false, but a parcel can restore it as null, which isGroupMessage reads as false.
     */
    private Boolean groupMessage = Boolean.FALSE;
    private Long timestamp;
    private String forumLink;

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


    public MessageNotification() {
    }

    /**
     * The read order must match writeToParcel exactly. timestamp and forumLink are parceled
     * after groupMessage.
     */
    protected MessageNotification(Parcel in) {
        message = in.readString();
        // A 0 flag byte means senderId was null and no long follows; any other byte means the next
        // value is the long.
        if (in.readByte() == 0) {
            senderId = null;
        } else {
            senderId = in.readLong();
        }
        senderName = in.readString();
        groupName = in.readString();
        byte tmpGroupMessage = in.readByte();
        // Decodes the three-state byte from writeToParcel: 0 gives null, 1 gives true and any
        // other value gives false.
        groupMessage = tmpGroupMessage == 0 ? null : tmpGroupMessage == 1;
        if (in.readByte() == 0) {
            timestamp = null;
        } else {
            timestamp = in.readLong();
        }
        forumLink = in.readString();
    }

    /**
     * Reads the list by position: index 0 is the message, index 1 fills both senderName and
     * groupName, and index 2 is parsed as the sender ID. For example ["Hi", "team", "42"] gives
     * sender and group "team" with ID 42, while a one-item list leaves both names "NA" and ID 0.
     * An empty list throws before the try block, and a non-numeric index 2 is printed and leaves
     * ID 0 with the names already set.
     */
    public MessageNotification(ArrayList<String> values, long timestamp) {
        message = values.get(0);
        this.timestamp = timestamp;
        senderName = "NA";
        groupName = "NA";
        senderId = 0L;
        try {
            if (values.size() > 1) {
                senderName = values.get(1);
                groupName = values.get(1);

                if (values.size() > 2) {
                    senderId = Long.valueOf(values.get(2));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the groupMessage field, which is false unless setGroupMessage(true) was called; the
     * group name alone, "NA" or the sender's name by default, doesn't make a group message.
     */
    public boolean isGroupMessage() {
        return Boolean.TRUE.equals(groupMessage);
    }

    public String getMessage() {
        return message;
    }

    /**
     * Needs a non-null senderId: the Long is unboxed, so a null from a parcel or from
     * setSenderId(null) throws NullPointerException.
     */
    public long getSenderId() {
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
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(message);
        // Nullable Long fields are written as a presence byte, followed by the value only when it
        // is present.
        if (senderId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(senderId);
        }
        parcel.writeString(senderName);
        parcel.writeString(groupName);
        // Encodes groupMessage as 0 for null, 1 for true and 2 for false, which the Parcel
        // constructor maps back.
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
