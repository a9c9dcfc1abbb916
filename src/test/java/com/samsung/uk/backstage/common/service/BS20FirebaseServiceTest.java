/*
 * Drives BS20FirebaseService through its FCM entry points and checks the notifications it posts
 * and the screens their taps lead to. Most tests first give the service a push token and log in,
 * so messages arrive while a session is stored. receive runs onMessageReceived on its own thread
 * and rethrows anything it threw. tap replays a notification tap through the welcome screen and
 * Main to the target screen. The class-wide server answers the app's requests, and
 * serverKnowsDevice asks it which push ids are registered.
 */
package com.samsung.uk.backstage.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.firebase.messaging.PushService;
import com.google.firebase.messaging.RemoteMessage;
import com.samsung.uk.backstage.AppProcess;
import com.samsung.uk.backstage.Screens;
import com.samsung.uk.backstage.StandInServer;
import com.samsung.uk.backstage.WelcomeActivity;
import com.samsung.uk.backstage.main.MainActivity;
import com.samsung.uk.backstage.messaging.messages.ConversationMessagesActivity;
import com.samsung.uk.backstage.webview.WebViewActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Push messages handed to the app's messaging service as FCM delivers them (on a worker thread),
 * the system notifications they post, and where a tap on them leads.
 */
@RunWith(RobolectricTestRunner.class)
public class BS20FirebaseServiceTest {

    /**
     * Base that the push URLs and the expected links are built on; serverKnowsDevice also sends
     * its request here.
     */
    private static final String SITE = "https://www.member-site.example/";

    /**
     * A class rule, so one server instance serves every test in the class instead of one per test.
     */
    @ClassRule
    public static final StandInServer SERVER = new StandInServer();

    /**
     * Unlike the rule in LoginTest, this one sets no push token, so logIn delivers a token itself.
     */
    @Rule
    public final AppProcess process = new AppProcess();

    /**
     * The Robolectric application, used here for permissions, notifications, broadcasts and stored
     * preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built fresh in setUp, so each test's service has been through onCreate before any message
     * reaches it.
     */
    private BS20FirebaseService service;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        // The user lets the app post notifications, so Main does not ask again.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // create() runs the service's onCreate, as the system does before it delivers anything.
        service = Robolectric.buildService(BS20FirebaseService.class).create().get();
        // The shadow keeps every posted notification by id, which is how the tests read them back
        // with getNotification.
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void aLargePushShowsItsPictureAndATapOpensTheProfile() throws Exception {
        // Each test logs in with a token no other test uses, so server records tied to that token
        // belong to this test alone.
        logIn("push-large");
        receive(message("type", "large_with_cta", "title", "Your profile", "body", "See your new badge",
                "image", SITE + "stub/image/push-badge.png", "cta_text", "Open", "url", SITE + "user/profile.php?id=101"));

        // The ids follow the message type, as the tests read them: large_with_cta posts under 101,
        // small_with_cta under 102, small_no_cta under 103 and text_only under 104.
        Notification shown = notifications.getNotification(101);
        assertEquals("Your profile", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("See your new badge", shown.extras.getString(Notification.EXTRA_TEXT));
        // The picture comes back as a Bitmap; its width of 96 shows that the image at the push's
        // URL was fetched and attached.
        assertEquals(96, ((Bitmap) shown.extras.getParcelable(Notification.EXTRA_PICTURE)).getWidth());
        assertEquals("Open", shown.actions[0].title);

        Intent opened = tap(shown.contentIntent);
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        // The push's url reaches the web view screen with webview=true appended.
        assertEquals(SITE + "user/profile.php?id=101&webview=true", opened.getStringExtra("url_link"));
    }

    @Test
    public void aSmallPushWithCtaOpensItsPageFromTheButton() throws Exception {
        logIn("push-small-cta");
        receive(message("type", "small_with_cta", "title", "New in extras", "body", "Wallpapers are ready",
                "icon", SITE + "stub/image/push-extras.png", "url", SITE + "local/extras/view.php?id=3"));

        Notification shown = notifications.getNotification(102);
        assertEquals("New in extras", shown.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(shown.getLargeIcon());
        // No cta_text was sent, so the button shows this type's own default label.
        assertEquals("Visit", shown.actions[0].title);
        // This type posts no content intent, so only the button opens the page; that is why the
        // tap below uses the action's intent.
        assertNull(shown.contentIntent);

        Intent opened = tap(shown.actions[0].actionIntent);
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(SITE + "local/extras/view.php?id=3&webview=true", opened.getStringExtra("url_link"));
    }

    @Test
    public void aMessagePushOpensItsOwnSendersConversation() throws Exception {
        logIn("push-message");
        // Both messages are small_no_cta and share id 103, so the second replaces the first and
        // the checks below see only the later sender.
        receive(message("type", "small_no_cta", "title", "Adrian Moss", "body", "Your store visit is booked",
                "senderId", "102", "senderName", "Adrian Moss"));
        receive(message("type", "small_no_cta", "title", "Oliver Brooks", "body", "See you on Thursday",
                "icon", SITE + "stub/image/user-105.png", "senderId", "105", "senderName", "Oliver Brooks"));

        Notification shown = notifications.getNotification(103);
        assertEquals("See you on Thursday", shown.extras.getString(Notification.EXTRA_TEXT));
        // The large icon comes from the second message's icon URL; the first message had none.
        assertNotNull(shown.getLargeIcon());

        Intent opened = tap(shown.contentIntent);
        assertEquals(ConversationMessagesActivity.class.getName(), opened.getComponent().getClassName());
        // The senderId string "105" arrives as the long extra 105 in the conversation intent.
        assertEquals(105L, opened.getLongExtra("conversationUserID", 0));
        assertEquals("Oliver Brooks", opened.getStringExtra("conversationHeader"));
    }

    @Test
    public void pushesWithoutTheirDataPostWhatTheCodeAllows() throws Exception {
        // Neither of these two posts a notification: one has no type and the other a type the
        // service does not handle.
        receive(message("title", "No type"));
        receive(message("type", "survey", "title", "Unknown type"));
        assertTrue(notifications.getAllNotifications().isEmpty());
        // The message without a type goes to the open messaging screens instead
        List<Intent> relayed = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // A single broadcast, so the message of unknown type was dropped rather than relayed.
        assertEquals(1, relayed.size());
        assertEquals(BS20FirebaseService.NOTIFICAITON_MESSAGE, relayed.get(0).getAction());

        receive(message("type", "text_only", "title", "Plain news", "body", "Read it in the app"));
        Notification text = notifications.getNotification(104);
        assertEquals("Read it in the app", text.extras.getString(Notification.EXTRA_TEXT));
        // The text-only notification's intent has no action, so a tap opens the app without a
        // target screen.
        assertNull(shadowOf(text.contentIntent).getSavedIntent().getAction());

        // Without an image or cta_text the picture extra stays null, and the button falls back to
        // this type's default label, which differs from the small type's.
        receive(message("type", "large_with_cta", "title", "No picture", "url", SITE + "user/profile.php"));
        Notification large = notifications.getNotification(101);
        assertNull(large.extras.getParcelable(Notification.EXTRA_PICTURE));
        assertEquals("Go", large.actions[0].title);

        // Without senderId the message notification opens the welcome screen with no action to
        // route on.
        receive(message("type", "small_no_cta", "title", "No sender"));
        Intent plain = shadowOf(notifications.getNotification(103).contentIntent).getSavedIntent();
        assertEquals(WelcomeActivity.class.getName(), plain.getComponent().getClassName());
        assertNull(plain.getAction());
    }

    @Test
    public void aNewTokenReachesTheServerForAConsentingUser() throws Exception {
        logIn("push-first-token");
        // A second token replaces the one delivered during logIn; starting the welcome screen and
        // then Main must send the new one to the server.
        PushService.deliverNewToken(service, "push-new-token");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Robolectric.buildActivity(MainActivity.class, Screens.nextStarted(welcome)).setup();
        Screens.waitUntil(() -> serverKnowsDevice("push-new-token"));
    }

    /** Logs in, after FCM gave the app its token, and waits until the login stored the session. */
    private void logIn(String pushToken) throws ReflectiveOperationException {
        PushService.deliverNewToken(service, pushToken);
        Screens.logIn("emily.carter@brightlane.example", "Elite#2024");
        // The login stores its session some time after the call returns, so the test polls the
        // backstage preferences for the session key instead of reading them at once.
        Screens.waitUntil(() -> app.getSharedPreferences("backstage", Context.MODE_PRIVATE).contains("session"));
    }

    /** A data message as FCM delivers it. */
    private static RemoteMessage message(String... keysAndValues) {
        RemoteMessage.Builder builder = new RemoteMessage.Builder("backstage@fcm.googleapis.com");
        // Arguments are read in pairs, key then value: ("type", "text_only", "title", "News") adds
        // two data entries. An odd count throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            builder.addData(keysAndValues[i], keysAndValues[i + 1]);
        }
        return builder.build();
    }

    private void receive(RemoteMessage message) {
        // A one-slot array lets the lambda hand back a failure, since a lambda may only capture
        // effectively final locals.
        Throwable[] failure = new Throwable[1];
        // FCM calls onMessageReceived off the main thread, so here too it runs on a separate
        // thread.
        Thread worker = new Thread(() -> {
            try {
                service.onMessageReceived(message);
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        worker.start();
        // Waits for the worker to end before any assertion reads the notifications it posted.
        Screens.waitUntil(() -> !worker.isAlive());
        // Rethrows the worker's failure on the test thread, where JUnit can report it.
        if (failure[0] != null) {
            throw new AssertionError(failure[0]);
        }
    }

    /**
     * Taps the notification: its intent opens the welcome screen, which goes on to Main with the
     * push's action; returns the screen Main then opens.
     */
    private Intent tap(PendingIntent pendingIntent) throws PendingIntent.CanceledException {
        // Sending the pending intent only records the started activity on the application shadow;
        // nothing runs until the activities are built below.
        pendingIntent.send();
        Intent welcomeIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcomeIntent.getComponent().getClassName());
        // Building the welcome screen with the recorded intent lets it pass the push's action on
        // to Main.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, welcomeIntent).setup().get();
        Intent mainIntent = Screens.nextStarted(welcome);
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        // Main reads that action and starts the target screen; its intent is what the callers
        // check.
        return Screens.nextStarted(main);
    }

    /**
     * Whether the stand-in holds a device with this push id; asking removes it, as the app's
     * unregister call (AuthApi.unregisterDeviceFromNotifications) does.
     */
    private static boolean serverKnowsDevice(String pushId) {
        try {
            // Calls the remove-device web service with the push id as the wstoken; the reply says
            // whether a device was removed.
            String answer = new String(new URL(SITE + "webservice/rest/server.php?moodlewsrestformat=json"
                    + "&wsfunction=core_user_remove_user_device&wstoken=" + pushId).openStream().readAllBytes(),
                    StandardCharsets.UTF_8);
            // A substring check on the JSON reply is enough, because only this flag matters.
            return answer.contains("\"removed\":true");
        } catch (IOException e) {
            // A network failure fails the test instead of counting as an unknown device.
            throw new AssertionError(e);
        }
    }
}
