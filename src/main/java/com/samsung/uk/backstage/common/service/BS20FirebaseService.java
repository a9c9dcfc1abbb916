/*
 * Receives Firebase Cloud Messaging data messages and turns them into system notifications that
 * open WelcomeActivity. Dagger injects the Session in onCreate. onMessageReceived drops messages
 * while no session is set or the data map is empty. generateNotification then maps the "type"
 * value to a layout code from 101 to 104, and sendNotification reads that layout's data keys,
 * fetches any image with Glide synchronously, builds the notification on a single channel and
 * posts it with the layout code as its ID. onNewToken stores each refreshed registration token in
 * the Session.
 */
package com.samsung.uk.backstage.common.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.WelcomeActivity;
import com.samsung.uk.backstage.model.Session;

import dagger.android.AndroidInjection;

import java.util.Map;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

/**
 * Service to listen on Firebase messages.
 */
public class BS20FirebaseService extends FirebaseMessagingService {

    public static final String CONTENT_NOTIFICATION = "CONTENT_NOTIFICATION";
    /**
     * Broadcast action sent for a data message that has no type, limited to this app's package.
     */
    public static final String NOTIFICAITON_MESSAGE = "NOTIFICATION_MESSAGE";
    public static final String NOTIFICATION_URL  = "url";
    public static final String NOTIFICATION_SENDER_ID  = "sender_id";
    public static final String NOTIFICATION_SENDER_NAME  = "sender_name";
    /**
     * Same "url" key as NOTIFICATION_URL, so the large and small layouts both put their link under
     * one extra name.
     */
    public static final String NOTIFICATION_PARAM_URL  = "url";
    /**
     * Actions set on the tap intents: TO_PROFILE for the large layout, TO_THREAD for the small
     * layout with a call to action, and TO_GROUP for messages that name a sender.
     */
    public static String TO_THREAD  = "TO_THREAD";
    public static String TO_GROUP  = "TO_GROUP";
    public static String TO_CHAT  = "TO_CHAT";
    public static String TO_PROFILE  = "TO_PROFILE";
    String TAG = BS20FirebaseService.class.getSimpleName();

    /**
     * Set by AndroidInjection in onCreate; while it is null, onMessageReceived ignores every
     * message.
     */
    @Inject
    Session session;

    @Override
    public void onCreate() {
        // Injects before super.onCreate(), the order the Dagger Android pattern uses, so session
        // is set by the time callbacks arrive.
        AndroidInjection.inject(this);
        super.onCreate();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Only the data payload is read, so a message whose data map is empty is dropped without a
        // trace.
        if (session != null && remoteMessage.getData().size() > 0) {
            String messageType = remoteMessage.getData().get("type");
            // The "type" key picks the layout. A message without it shows nothing; it is relayed
            // to the open messaging screens, which refresh.
            if (messageType != null) {
                generateNotification(messageType, remoteMessage);
            } else {
                sendBroadcast(new Intent(NOTIFICAITON_MESSAGE).setPackage(getPackageName()));
            }
        }
    }

    /**
     * Matches by substring, checking the four patterns in a fixed order: for example
     * "promo_large_with_cta" gives 101 and "text_only_v2" gives 104. A type that contains none of
     * the patterns posts nothing and sends no broadcast.
     */
    public void generateNotification(String type, RemoteMessage remoteMessage) {
        if (type.contains("large_with_cta")) {
                sendNotification(101, remoteMessage);
        } else if (type.contains("small_with_cta")) {
                sendNotification(102, remoteMessage);
        } else if (type.contains("small_no_cta")) {
                sendNotification(103, remoteMessage);
        } else if (type.contains("text_only")) {
                sendNotification(104, remoteMessage);
        }
    }

    /**
     * One channel ID shared by every layout; on Android O and later, sendNotification registers it
     * before each post.
     */
    static final String channelID = "com.samsung.uk.samsung.one";
    /**
     * Builds and posts one notification for a layout code from generateNotification. It blocks the
     * calling thread while images download, because FutureTarget.get() waits for Glide. A code
     * outside 101 to 104 leaves notification null, so nothing is posted. The code is also the
     * notification ID, so a second message with the same layout replaces the first one on screen.
     */
    public void sendNotification(int messageType, RemoteMessage remoteMessage) {

        Notification notification = null;
        Map<String, String> notificationData = remoteMessage.getData();

        // Default tap target, used only by the text-only layout 104; the other layouts build their
        // own intents.
        Intent intent = new Intent(this, WelcomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent;
        // From Android 12 (S) a PendingIntent must state its mutability; older versions get
        // FLAG_ONE_SHOT, so the intent can fire only once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        }
        NotificationCompat.Builder builder = null;
        if (messageType == 101) {

            // The large layout reads title, body, image, cta_text and url. A missing value stays
            // null, except cta, which falls back to "Go".
            String title = notificationData.get("title");
            String body = notificationData.get("body");
            String icon = notificationData.get("image");
            String cta = notificationData.get("cta_text");
            String url = notificationData.get("url");

            if (cta == null) {
                cta = "Go";
            }

            Bitmap bitmap = null;

            // Download picture from url
            FutureTarget<Bitmap> futureTarget = Glide.with(this).asBitmap().load(icon).submit();

            // get() waits for the download; if it fails or is interrupted, bitmap stays null and
            // the notification shows text without the picture.
            try {
                bitmap = futureTarget.get();
            } catch (ExecutionException | InterruptedException e) {
            }

            // Request code 0 with FLAG_UPDATE_CURRENT means that a later notification with the
            // same action overwrites the url extra of the earlier PendingIntent, because extras
            // are ignored when PendingIntents are matched.
            Intent ctaIntent = new Intent(this, WelcomeActivity.class);
            ctaIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ctaIntent.setAction(TO_PROFILE);
            ctaIntent.putExtra(NOTIFICATION_PARAM_URL, url);
            PendingIntent ctaPendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                ctaPendingIntent = PendingIntent.getActivity(this, 0, ctaIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                ctaPendingIntent = PendingIntent.getActivity(this, 0, ctaIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            }

            // Tapping the body and pressing the action button both fire ctaPendingIntent.
            // VISIBILITY_SECRET hides the notification on a secure lock screen.
            builder = new NotificationCompat.Builder(this, channelID)
                    .setSmallIcon(R.drawable.ic_notification_icon)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setVisibility(NotificationCompat.VISIBILITY_SECRET)
                    .setContentIntent(ctaPendingIntent)
                    .setAutoCancel(true)
                    .addAction(R.drawable.ic_notification_icon, cta, ctaPendingIntent);

            if (bitmap != null) {
                builder.setLargeIcon(bitmap);
                // The picture becomes the expanded image, and bigLargeIcon(null) hides the
                // thumbnail in the expanded view so the image does not show twice.
                builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap).bigLargeIcon(null));

            }
            notification = builder.build();

        } else if (messageType == 102) {

            // The small layout reads "icon" rather than "image", skips the download when it is
            // null or empty, and defaults the button label to "Visit".
            String title = notificationData.get("title");
            String body = notificationData.get("body");
            String cta = notificationData.get("cta_text");
            String icon = notificationData.get("icon");
            String url = notificationData.get("url");

            if (cta == null) {
                cta = "Visit";
            }

            Bitmap bitmap = null;
            if (icon != null && !icon.isEmpty()) {
                // Download picture from url
                FutureTarget<Bitmap> futureTarget = Glide.with(this).asBitmap().load(icon).submit();
                try {
                    bitmap = futureTarget.get();
                } catch (ExecutionException | InterruptedException e) {
                    bitmap = null;
                }
            }
            // This layout sets no content intent, so the action button is the only part that
            // carries an intent to the thread.
            Intent ctaIntent = new Intent(this, WelcomeActivity.class);
            ctaIntent.setAction(TO_THREAD);
            ctaIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ctaIntent.putExtra(NOTIFICATION_URL, url);
            PendingIntent ctaPendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                ctaPendingIntent = PendingIntent.getActivity(this, 0, ctaIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                ctaPendingIntent = PendingIntent.getActivity(this, 0, ctaIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            }

            builder = new NotificationCompat.Builder(this, channelID)
                    .setSmallIcon(R.drawable.ic_notification_icon)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setAutoCancel(true)
                    .addAction(R.drawable.ic_notification_icon, cta, ctaPendingIntent);

            if (bitmap != null) {
                builder.setLargeIcon(bitmap);
            }

            notification = builder.build();

        } else if (messageType == 103) {
            // The message layout reads the camelCase keys senderId and senderName and passes them
            // on as the sender_id and sender_name extras.
            String title = notificationData.get("title");
            String body = notificationData.get("body");
            String icon = notificationData.get("icon");
            String senderId = notificationData.get("senderId");
            String senderName = notificationData.get("senderName");
            Bitmap bitmap = null;
            if (icon != null) {
                FutureTarget<Bitmap> futureTarget = Glide.with(this).asBitmap().load(icon).submit();
                try {
                    bitmap = futureTarget.get();
                } catch (ExecutionException | InterruptedException e) {
                    bitmap = null;
                }
            }

            Intent messageIntent = new Intent(this, WelcomeActivity.class);
            messageIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Without a senderId the intent has no action and no extras, so a tap only opens
            // WelcomeActivity.
            if (senderId != null) {
                messageIntent.setAction(TO_GROUP);
                messageIntent.putExtra(NOTIFICATION_SENDER_ID, senderId);
                messageIntent.putExtra(NOTIFICATION_SENDER_NAME, senderName);
            }
            PendingIntent messagePendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                messagePendingIntent = PendingIntent.getActivity(this, 0, messageIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                messagePendingIntent = PendingIntent.getActivity(this, 0, messageIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            }

            // BigTextStyle repeats the body, so a long message can expand past the single
            // collapsed line.
            builder = new NotificationCompat.Builder(this, channelID)
                    .setSmallIcon(R.drawable.ic_notification_icon)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(body))
                    .setAutoCancel(true)
                    .setContentIntent(messagePendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT);

            if (bitmap != null) {
                builder.setLargeIcon(bitmap);
            }
            notification = builder.build();
        } else if (messageType == 104) {
            // Handle text only.
            String notificationMessage = notificationData.get("title");
            // The text-only layout uses the shared pendingIntent, which has no extras, and
            // downloads nothing.
            String body = notificationData.get("body");
            builder = new NotificationCompat.Builder(this, channelID)
                    .setSmallIcon(R.drawable.ic_notification_icon)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setContentTitle(notificationMessage)
                    .setContentText(body)
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(body))
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT);
            notification = builder.build();
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The channel is created before every post; creating an existing channel ID again is
        // allowed by NotificationManager and keeps the user's settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(notificationManager);
        }
        if (notification != null) {
            // notification only shows that a layout matched; the object actually posted is built
            // again from that layout's builder.
            notificationManager.notify(messageType /* ID of notification */, builder.build());
        }
    }

    /**
     * Registers channelID with high importance, which allows heads-up display, along with a red
     * light and a vibration pattern of alternating off and on times in milliseconds. The inner
     * version check covers callers that skip the outer one.
     */
    protected void createNotificationChannel(NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelID, "Samsung ONE", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("Samsung Access App");
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public void onNewToken(String token) {
        // Firebase calls this when it issues a new registration token; the token is stored in the
        // Session.
        super.onNewToken(token);
        session.setFcmToken(token);
    }
}
