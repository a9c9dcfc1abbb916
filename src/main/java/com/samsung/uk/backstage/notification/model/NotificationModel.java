/*
 * Bundles a UserNotificationObject and a MessageNotification into one Parcelable so both travel
 * together through a Parcel; the Parcel constructor reads them back in the same order that
 * writeToParcel writes them.
 */
package com.samsung.uk.backstage.notification.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.samsung.uk.backstage.common.service.MessageNotification;
import com.samsung.uk.backstage.model.UserNotificationObject;

public class NotificationModel implements Parcelable {

    public UserNotificationObject userNotificationObject;

    public MessageNotification messageNotification;

    public NotificationModel() {

    }

    public NotificationModel(Parcel in) {
        // The read order must match writeToParcel, user object first and then message, or each
        // field would be read from the other's data.
        userNotificationObject = in.readParcelable(UserNotificationObject.class.getClassLoader());
        messageNotification = in.readParcelable(MessageNotification.class.getClassLoader());
    }

    public static final Creator<NotificationModel> CREATOR = new Creator<NotificationModel>() {
        @Override
        public NotificationModel createFromParcel(Parcel in) {
            return new NotificationModel(in);
        }

        @Override
        public NotificationModel[] newArray(int size) {
            return new NotificationModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as a null Parcelable and comes back as null on the reading side.
        dest.writeParcelable(userNotificationObject, flags);
        dest.writeParcelable(messageNotification, flags);
    }
}
