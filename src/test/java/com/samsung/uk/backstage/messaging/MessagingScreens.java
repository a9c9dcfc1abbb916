package com.samsung.uk.backstage.messaging;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.Screens;
import com.samsung.uk.backstage.main.MainActivity;
import com.samsung.uk.backstage.messaging.messages.ConversationMessagesActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The messaging screens as a person reaches them: logged in, the Messaging tab, its Messages page.
 * Robolectric neither draws nor moves its clock by itself, so frames() does both, as the screen's
 * refresh would (the pager's page change is animated).
 */
public final class MessagingScreens {

    /** The seed's elite member and ADM, who write to each other. */
    public static final String EMILY = "emily.carter@brightlane.example";
    public static final String ADRIAN = "adrian.moss@member-site.example";

    private MessagingScreens() {
    }

    /**
     * Logs in, opens the main screen and, on the Messaging tab, the Messages page; returns once
     * the conversations have come.
     */
    public static ActivityController<MainActivity> openConversations(String email, String password) {
        Screens.logIn(email, password);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        showMessagesPage(controller.get());
        return controller;
    }

    /**
     * On the main screen, taps the Messaging tab and its Messages page.
     */
    public static void showMessagesPage(MainActivity main) {
        BottomNavigationView navigation = main.findViewById(R.id.nav_view);
        Screens.waitUntil(() -> main.currentProfile != null
                && navigation.getMenu().findItem(R.id.navigation_messaging) != null);
        navigation.setSelectedItemId(R.id.navigation_messaging);
        Screens.waitUntil(() -> main.findViewById(R.id.tv_messages) != null);
        tapMessagesPage(main);
    }

    /**
     * Taps the Messages page of the Messaging tab and waits for its conversations, or its empty
     * state.
     */
    public static void tapMessagesPage(MainActivity main) {
        main.findViewById(R.id.tv_messages).performClick();
        Screens.waitUntil(() -> {
            frames(main);
            RecyclerView list = main.findViewById(R.id.conversations_view);
            return list != null && list.getAdapter() != null
                    || main.findViewById(R.id.tv_no_conversation).getVisibility() == View.VISIBLE;
        });
    }

    /**
     * Lets 200 ms of screen time pass, drawing the window at each frame.
     */
    public static void frames(Activity activity) {
        for (int i = 0; i < 12; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            View decor = activity.getWindow().getDecorView();
            if (decor.getWidth() > 0 && decor.getHeight() > 0) {
                // What the window sets before it draws a frame: view animations run on this time.
                ReflectionHelpers.setField(ReflectionHelpers.getField(decor, "mAttachInfo"), "mDrawingTime",
                        SystemClock.uptimeMillis());
                decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
            }
        }
    }

    /**
     * The rows the list shows, laid out on a tall screen.
     */
    public static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * A rule: view animations run as the window runs them, on the frames drawn by frames().
     * Robolectric's own runner of them leaves out the view's end of animation, which the refresh
     * spinner waits for. The setting is Robolectric's, for the whole run: the rule puts it back.
     */
    public static ExternalResource realViewAnimations() {
        return new ExternalResource() {
            @Override
            protected void before() {
                ShadowView.setUseRealViewAnimations(true);
            }

            @Override
            protected void after() {
                ShadowView.setUseRealViewAnimations(false);
            }
        };
    }

    /**
     * Pulls the list of messages up from its bottom edge and lets go, as a person asks for the
     * newest messages.
     */
    public static void pullUp(Activity activity) {
        frames(activity);
        View refresh = activity.findViewById(R.id.conversation_messages_refresh);
        Rect shown = new Rect();
        refresh.getGlobalVisibleRect(shown);
        float x = shown.centerX();
        float bottom = shown.bottom - 5;
        long time = SystemClock.uptimeMillis();
        View decor = activity.getWindow().getDecorView();
        decor.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, bottom, 0));
        for (int i = 1; i <= 20; i++) {
            decor.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, x, bottom - i * 20, 0));
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(time, time + 220, MotionEvent.ACTION_UP, x, bottom - 400, 0));
        for (int i = 0; i < 5; i++) {
            frames(activity);
        }
    }

    /**
     * Taps the conversation row of that name and returns the intent of the screen the app starts.
     */
    public static Intent tapConversation(MainActivity main, String name) {
        for (View row : rows(main.findViewById(R.id.conversations_view))) {
            if (name.contentEquals(((TextView) row.findViewById(R.id.conversation_name)).getText())) {
                row.performClick();
                return Screens.nextStarted(main);
            }
        }
        throw new AssertionError("No conversation with " + name);
    }

    /**
     * Opens the conversation of that name from the Messages page; the main screen stops under it.
     */
    public static ActivityController<ConversationMessagesActivity> openThread(ActivityController<MainActivity> main, String name) {
        Intent intent = tapConversation(main.get(), name);
        main.pause().stop();
        ActivityController<ConversationMessagesActivity> thread =
                Robolectric.buildActivity(ConversationMessagesActivity.class, intent).setup();
        frames(thread.get());
        return thread;
    }

    /**
     * The person leaves that screen: it closes, and the main screen, which started it with
     * that intent, comes back with its result.
     */
    public static void backTo(ActivityController<MainActivity> main, ActivityController<? extends Activity> screen, Intent started) {
        Activity activity = screen.get();
        if (!activity.isFinishing()) {
            activity.finish();
        }
        screen.pause().stop().destroy();
        main.restart();
        shadowOf(main.get()).receiveResult(started, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        main.resume();
        frames(main.get());
    }

    /**
     * An ADM deletes the conversation of that name through its confirmation sheet, and comes
     * back to the Messages page.
     */
    public static void deleteThread(ActivityController<MainActivity> main, String name) {
        ActivityController<ConversationMessagesActivity> thread = openThread(main, name);
        ConversationMessagesActivity chat = thread.get();
        RecyclerView messages = chat.findViewById(R.id.messagesList);
        Screens.waitUntil(() -> messages.getAdapter().getItemCount() > 0);
        chat.findViewById(R.id.toolbar_delete).performClick();
        frames(chat);
        DialogFragment sheet = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("");
        sheet.getDialog().findViewById(R.id.fragment_error_dialog_bottom_action).performClick();
        Screens.waitUntil(chat::isFinishing);
        backTo(main, thread, thread.getIntent());
        tapMessagesPage(main.get());
    }

    /**
     * An ADM picks the channel at that position of the Messages page's channel filter.
     */
    public static void pickChannel(MainActivity main, int position) {
        ((AppCompatSpinner) main.findViewById(R.id.fragment_messaging_channels)).setSelection(position);
        frames(main);
    }
}
