/*
 * Receives Firebase Cloud Messaging pushes, rebroadcasts them inside the app and shows a system
 * notification for some of them. onMessageReceived sorts each message by its data map. One with a
 * "type" key becomes a CONTENT_NOTIFICATION broadcast with a content object, and anything else
 * becomes a NOTIFICATION_MESSAGE broadcast with the raw values and send time. For newsfeed, learn
 * and unrecognised typed messages that carry a notification payload, getNotificationBuilder posts
 * a notification that opens MainActivity. Injection in onCreate supplies the Session, which
 * onNewToken updates with each new registration token.
 */
package com.samsung.uk.samsung.one.common.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.samsung.uk.samsung.one.R;
import com.samsung.uk.samsung.one.common.network.AuthApi;
import com.samsung.uk.samsung.one.main.MainActivity;
import com.samsung.uk.samsung.one.model.Session;
import com.samsung.uk.samsung.one.model.UserNotificationObject;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

public class BS20FirebaseService extends FirebaseMessagingService {
    /**
     * Action of the broadcast for messages whose data has no "type" key; receivers find the values
     * under "data" and the send time under "sent".
     */
    public final static String NOTIFICAITON_MESSAGE = "NOTIFICATION_MESSAGE";
    /**
     * Action of the broadcast for typed messages; the payload travels under the "content" extra,
     * except for "learn" messages, which carry no extra.
     */
    public final static String CONTENT_NOTIFICATION = "CONTENT_NOTIFICATION";
    public final static String DEEP_LINK_KEY = "deepLink";
    private final static String ARG_GROUP_NAME = "groupName";
    private final static int TRANSPARENT_ARGB_COLOR = 0x00000000;

    String TAG = BS20FirebaseService.class.getSimpleName();

    @Inject Session session;
    @Inject AuthApi authApi;

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so session and authApi are set before any message
        // or token callback can use them.
        AndroidInjection.inject(this);
        super.onCreate();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Map<String, String> data = remoteMessage.getData();

        Intent resultIntent;

        // The checks below test values, not the "type" key, so the first matching value anywhere
        // in the map wins; for example data {type: "badge", title: "points"} is classed POINT
        // because that test comes first.
        if (data.containsKey("type")) {
            resultIntent = new Intent(CONTENT_NOTIFICATION);
            if (data.containsValue("points")) {
                resultIntent.putExtra("content", new UserNotificationObject(UserNotificationObject.Types.POINT, data));
            } else if (data.containsValue("strike")) {
                resultIntent.putExtra("content", new UserNotificationObject(UserNotificationObject.Types.STRIKE, data));
            } else if (data.containsValue("credit_award")) {
                resultIntent.putExtra("content", new UserNotificationObject(UserNotificationObject.Types.CREDIT, data));
            } else if (data.containsValue("badge")) {
                resultIntent.putExtra("content", new UserNotificationObject(UserNotificationObject.Types.BADGE, data));
            } else if (data.containsValue("Elite chat")) {
                resultIntent.putExtra("content", new UserNotificationObject(UserNotificationObject.Types.FORUM, data));
            } else if (data.containsValue("compliance_notification")) {
                resultIntent.putExtra("content", new UserNotificationObject(UserNotificationObject.Types.COMPLIANCE, data));
            } else if (data.containsValue("newsfeed")) {
                resultIntent.putExtra("content", new UserNotificationObject(UserNotificationObject.Types.NEWSFEED, data));
                RemoteMessage.Notification notification = remoteMessage.getNotification();
                if (notification != null) {
                    getNotificationBuilder(notification);
                }
            } else if (data.containsValue("learn")) {
                RemoteMessage.Notification notification = remoteMessage.getNotification();
                if (notification != null) {
                    getNotificationBuilder(notification);
                }
            } else if (data.containsValue("admin")) {
                resultIntent.putExtra("content", new UserNotificationObject(UserNotificationObject.Types.ADMIN, data));
            } else {
                resultIntent.putExtra("content", new ContentNotification(data));
                RemoteMessage.Notification notification = remoteMessage.getNotification();
                if (notification != null) {
                    getNotificationBuilder(notification);
                }
            }
        } else {
            resultIntent = new Intent(NOTIFICAITON_MESSAGE);
            // Only the map's values are sent, in whatever order the map yields them, so receivers
            // can only read them by position.
            resultIntent.putStringArrayListExtra("data", new ArrayList<>(data.values()));
            resultIntent.putExtra("sent", remoteMessage.getSentTime());
        }
        sendBroadcast(resultIntent);
    }

    /**
     * Passes the payload's title and body on to the builder below.
     */
    private void getNotificationBuilder(RemoteMessage.Notification notification) {
        getNotificationBuilder(notification.getTitle(), notification.getBody());
    }

    private void getNotificationBuilder(String title, String message) {

        // Math.random gives a factor from 0 to 99; the product with the clock is truncated to int,
        // so successive notifications normally get different IDs and don't replace each other,
        // while a factor of 0 gives ID 0.
        int notificationID = (int) (System.currentTimeMillis() * ((int) (100 * Math.random())));
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.elite_notification);

        // Tapping the notification opens MainActivity; the intent carries no data from the
        // message.
        Intent intent = new Intent(this,MainActivity.class);

        PendingIntent pendingIntent;
        // From Android 12 a PendingIntent must state its mutability, so FLAG_MUTABLE is passed
        // there, while older versions use FLAG_UPDATE_CURRENT. With request code 0 and an equal
        // intent, these notifications all share one PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                    PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // The builder names its channel by the default_notification_channel_id string, which must
        // equal the channel ID registered in createNotificationChannel for the notification to
        // show on Android 8 and later.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this,
                        getString(R.string.default_notification_channel_id))
                        .setSmallIcon(R.drawable.one_header)
                        .setColor(TRANSPARENT_ARGB_COLOR)
                        .setLargeIcon(largeIcon)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setContentTitle(title)
                        .setContentIntent(pendingIntent)
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message));

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from Android 8, so the channel is registered before each post;
        // registering an existing ID again keeps the user's settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(notificationManager);
        }
        notificationManager.notify(notificationID, notificationBuilder.build());

    }

    /**
     * Create a notification channel for the notification
     *
     * @param notificationManager manager the channel is registered with
     */
    protected void createNotificationChannel(NotificationManager notificationManager) {

        // Importance HIGH lets these notifications pop up as heads-up alerts. Once the channel
        // exists on a device, code can no longer change its importance or vibration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("com.samsung.uk.samsung.one",
                    "One", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("Samsung One Notification");
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            // Durations in milliseconds alternate off and on, starting with a 100 ms wait.
            channel.setVibrationPattern(
                    new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(channel);
        }


    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Stores each refreshed token in the injected Session, so this depends on the injection in
        // onCreate having run.
        session.setFcmToken(token);
    }
}
