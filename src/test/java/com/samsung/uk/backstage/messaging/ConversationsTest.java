/*
 * Drives the Messaging tab's Messages page through the MessagingScreens helpers. Each test logs in
 * as Emily or Adrian, waits for the list or its empty state, and then reads rows by laying out the
 * RecyclerView and taking text from each row's views. For Adrian, a channel spinner switches the
 * list between Emily's channel at position 0 and Oliver's at position 1. Deletions go through the
 * thread screen and its confirmation sheet, then back to the page. The last test uses reflection
 * to count the observers on the conversation LiveData.
 */
package com.samsung.uk.backstage.messaging;

import static com.samsung.uk.backstage.messaging.MessagingScreens.ADRIAN;
import static com.samsung.uk.backstage.messaging.MessagingScreens.EMILY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.arch.core.internal.SafeIterableMap;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.uk.backstage.AppProcess;
import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.Screens;
import com.samsung.uk.backstage.StandInServer;
import com.samsung.uk.backstage.main.MainActivity;
import com.samsung.uk.backstage.messaging.conversations.viewmodel.ConversationsViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The Messages page of the Messaging tab. Each test has a fresh stand-in server, as some delete
 * threads.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationsTest {

    @Rule
    public final StandInServer server = new StandInServer();

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void theMessagesPageListsTheConversationsWithTheirUnreadCount() {
        // openConversations returns only once the list has an adapter or the empty state shows.
        MainActivity main = MessagingScreens.openConversations(EMILY, "Elite#2024").get();

        // rows lays the list out at 1080 by 20000 pixels, so each conversation gets a child view,
        // not only those a phone-sized screen would fit.
        List<View> rows = MessagingScreens.rows(main.findViewById(R.id.conversations_view));
        assertEquals(1, rows.size());
        View adrian = rows.get(0);
        assertEquals("Adrian Moss", text(adrian, R.id.conversation_name));
        assertEquals("A", text(adrian, R.id.conversation_avatar_letter));
        assertEquals("The launch briefing is up on the learning tab.", text(adrian, R.id.conversation_preview));
        assertEquals("Brightlane", text(adrian, R.id.conversation_channel));
        // Sent two hours ago: its time if that was today.
        assertTrue(text(adrian, R.id.conversation_time).matches("\\d\\d:\\d\\d|YESTERDAY"));
        assertEquals(View.VISIBLE, adrian.findViewById(R.id.unread_dot_icon).getVisibility());
        // The page's tab title carries the unread count, which matches the one unread row above.
        assertEquals("Messages (1)", text(main.getWindow().getDecorView(), R.id.tv_messages));
    }

    @Test
    public void aNewMessageUpdatesItsConversationInPlace() {
        // The controller is kept, not just the activity, so the screen can be paused and resumed
        // later.
        ActivityController<MainActivity> controller = MessagingScreens.openConversations(ADRIAN, "Adm#2024");
        MainActivity main = controller.get();
        // Position 1 is Oliver's channel, so only his conversation shows before the new message
        // arrives.
        MessagingScreens.pickChannel(main, 1);
        assertEquals(List.of("Oliver Brooks"), names(main));

        // Another account sends into that conversation while the main screen is open.
        new OtherUser("oliver.brooks@cornerstone.example", "Elite#2024").send(102, "Thursday works, see you then.");
        // After a pause and resume, the loop below keeps drawing frames until the tab title reads
        // one unread message.
        controller.pause().resume();
        Screens.waitUntil(() -> {
            // Each pass lets 200 ms of main-looper time run, so pending updates land between
            // checks.
            MessagingScreens.frames(main);
            return "Messages (1)".equals(text(main.getWindow().getDecorView(), R.id.tv_messages));
        });

        // Still one row: the existing conversation changed rather than a second row being added.
        List<View> rows = MessagingScreens.rows(main.findViewById(R.id.conversations_view));
        assertEquals(1, rows.size());
        assertEquals("Thursday works, see you then.", text(rows.get(0), R.id.conversation_preview));
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.unread_dot_icon).getVisibility());
    }

    @Test
    public void anAdmNarrowsTheListByChannel() {
        MainActivity main = MessagingScreens.openConversations(ADRIAN, "Adm#2024").get();
        AppCompatSpinner channels = main.findViewById(R.id.fragment_messaging_channels);
        // Adrian's account sees the filter, and its starting position shows only Emily's
        // conversation.
        assertEquals(View.VISIBLE, channels.getVisibility());
        assertEquals(List.of("Emily Carter"), names(main));

        MessagingScreens.pickChannel(main, 1);

        assertEquals(List.of("Oliver Brooks"), names(main));
        // The row's channel label changes along with the name.
        assertEquals("Cornerstone", text(MessagingScreens.rows(main.findViewById(R.id.conversations_view)).get(0),
                R.id.conversation_channel));
    }

    @Test
    public void anAdmDeletesAThreadAndItLeavesTheList() {
        ActivityController<MainActivity> controller = MessagingScreens.openConversations(ADRIAN, "Adm#2024");
        MainActivity main = controller.get();

        // Opens the thread, confirms in the bottom sheet, returns the thread's result to the main
        // screen and taps the Messages page again.
        MessagingScreens.deleteThread(controller, "Emily Carter");

        assertEquals(List.of(), names(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_no_conversation).getVisibility());
        // Only Emily's thread went; Oliver's is still listed on the other channel.
        MessagingScreens.pickChannel(main, 1);
        assertEquals(List.of("Oliver Brooks"), names(main));
    }

    @Test
    public void withNoConversationLeftTheEmptyStateShows() {
        ActivityController<MainActivity> controller = MessagingScreens.openConversations(ADRIAN, "Adm#2024");
        MainActivity main = controller.get();
        MessagingScreens.deleteThread(controller, "Emily Carter");
        MessagingScreens.pickChannel(main, 1);

        // With both channels' threads deleted, the empty state is checked on the second channel.
        MessagingScreens.deleteThread(controller, "Oliver Brooks");

        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_no_conversation).getVisibility());
    }

    @Test
    public void goingBackToTheMessagesPageWatchesTheListOnce() {
        MainActivity main = MessagingScreens.openConversations(EMILY, "Elite#2024").get();
        // Leaving for Notifications and tapping Messages again makes the page load a second time,
        // which must not add a second observer.
        main.findViewById(R.id.tv_notifications).performClick();
        // Lets the animated page change finish before going back.
        MessagingScreens.frames(main);
        MessagingScreens.tapMessagesPage(main);

        // Takes the main screen's first fragment and then its first child as the Messages section,
        // so this depends on both fragment orders.
        Fragment section = main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0);
        ConversationsViewModel model = ReflectionHelpers.getField(section, "conversationsViewModel");
        // LiveData's private observer map, whose size is the number of observers still registered.
        SafeIterableMap<?, ?> observers = ReflectionHelpers.getField(model.getConversationListLiveData(), "mObservers");
        assertEquals(1, observers.size());
    }

    /**
     * With no adapter yet (the empty state), the list is not laid out and an empty list comes
     * back.
     */
    private static List<String> names(MainActivity main) {
        List<String> names = new ArrayList<>();
        RecyclerView list = main.findViewById(R.id.conversations_view);
        if (list.getAdapter() != null) {
            for (View row : MessagingScreens.rows(list)) {
                names.add(text(row, R.id.conversation_name));
            }
        }
        return names;
    }

    static String text(View parent, int id) {
        // Throws if the id is missing from that row or its view is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
