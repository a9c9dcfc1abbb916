/*
 * Tests SearchUserActivity as opened from the Messages page of MainActivity. A test first brings
 * MainActivity to its conversations through MessagingScreens, sometimes deleting threads first.
 * openSearch then taps the floating button, pauses and stops main, and builds the search screen
 * from the intent main started. type edits the search bar one character at a time, and names reads
 * the header of each row. The first test follows a sent message back to main, using the kept
 * searchIntent to return.
 */
package com.samsung.uk.backstage.search;

import static com.samsung.uk.backstage.messaging.MessagingScreens.ADRIAN;
import static com.samsung.uk.backstage.messaging.MessagingScreens.EMILY;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.uk.backstage.AppProcess;
import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.Screens;
import com.samsung.uk.backstage.StandInServer;
import com.samsung.uk.backstage.main.MainActivity;
import com.samsung.uk.backstage.messaging.MessagingScreens;
import com.samsung.uk.backstage.messaging.messages.ConversationMessagesActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The Messages button of the Messages page: find a user, start a conversation. Each test has a
 * fresh stand-in server, as they delete threads.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchUserTest {

    @Rule
    public final StandInServer server = new StandInServer();

    @Rule
    public final AppProcess process = new AppProcess();

    /**
     * Controllers, so the tests drive pause, stop and recreate themselves; searchIntent is kept
     * from openSearch for MessagingScreens.backTo.
     */
    private ActivityController<MainActivity> main;
    private Intent searchIntent;
    private ActivityController<SearchUserActivity> search;

    @Test
    public void anAdmFindsAnEliteMemberByNameAndAMessageStartsAConversation() {
        main = MessagingScreens.openConversations(ADRIAN, "Adm#2024");
        // Emily's thread is deleted before the search; the search then lists just "Emily Carter ",
        // as the header text ends in a space.
        MessagingScreens.deleteThread(main, "Emily Carter");
        openSearch();
        assertEquals(List.of("Emily Carter "), names());

        // The search icon is tapped before anything is typed into searchBar.
        search.get().findViewById(R.id.iv_search).performClick();
        // "oli" matches none of the listed names and "emi" matches Emily's, so the list must
        // narrow and widen again as the text changes.
        type("oli");
        assertEquals(List.of(), names());
        type("emi");
        assertEquals(List.of("Emily Carter "), names());

        // Tapping Emily's row must start the conversation screen with 101 in conversationUserID.
        MessagingScreens.rows(list()).get(0).performClick();
        Intent intent = Screens.nextStarted(search.get());
        assertEquals(101, intent.getLongExtra("conversationUserID", 0));
        ActivityController<ConversationMessagesActivity> thread =
                Robolectric.buildActivity(ConversationMessagesActivity.class, intent).setup();
        ConversationMessagesActivity chat = thread.get();
        ((TextView) chat.findViewById(R.id.view_input_edit)).setText("Welcome back, Emily.");
        chat.findViewById(R.id.view_input_send).performClick();
        // Waits for at least one message in the thread's list before the thread is torn down.
        Screens.waitUntil(() -> chat.<RecyclerView>findViewById(R.id.messagesList).getAdapter().getItemCount() > 0);
        thread.pause().stop().destroy();
        // The thread is destroyed and MessagingScreens.backTo brings the test from search back to
        // main.
        MessagingScreens.backTo(main, search, searchIntent);

        // frames runs on each try so main can update; the wait ends at exactly one conversation
        // row, which must then be Emily's, with the sent text as preview.
        Screens.waitUntil(() -> {
            MessagingScreens.frames(main.get());
            return MessagingScreens.rows(main.get().findViewById(R.id.conversations_view)).size() == 1;
        });
        View emily = MessagingScreens.rows(main.get().findViewById(R.id.conversations_view)).get(0);
        assertEquals("Emily Carter", ((TextView) emily.findViewById(R.id.conversation_name)).getText().toString());
        assertEquals("Welcome back, Emily.", ((TextView) emily.findViewById(R.id.conversation_preview)).getText().toString());
    }

    @Test
    public void anEliteMemberIsOfferedTheAdmsOfTheirChannel() {
        main = MessagingScreens.openConversations(EMILY, "Elite#2024");

        openSearch();

        // Emily, an elite member, is offered only Adrian; Backend.contacts gives an elite member
        // the ADMs whose channels hold the channel of the member's store.
        assertEquals(List.of("Adrian Moss "), names());
        View adrian = MessagingScreens.rows(list()).get(0);
        assertEquals("Area Development Manager",
                ((TextView) adrian.findViewById(R.id.item_search_contact_type)).getText().toString());
    }

    @Test
    public void afterTheScreenTurnsTheSearchStillNarrowsTheList() {
        main = MessagingScreens.openConversations(EMILY, "Elite#2024");
        openSearch();

        // recreate destroys and rebuilds the search activity as a configuration change does; the
        // wait is for the rebuilt list to fill before searching.
        search.recreate();
        Screens.waitUntil(() -> {
            MessagingScreens.frames(search.get());
            return list().getAdapter().getItemCount() > 0;
        });
        search.get().findViewById(R.id.iv_search).performClick();
        // "oli" must still empty the list after the rebuild, so the new search bar still filters
        // the new list.
        type("oli");

        assertEquals(List.of(), names());
    }

    @Test
    public void anAdmWithNoConversationFindsNoOneAndSeesTheEmptyState() {
        main = MessagingScreens.openConversations(ADRIAN, "Adm#2024");
        MessagingScreens.deleteThread(main, "Emily Carter");
        // After channel 1 is picked, the Oliver Brooks thread is deleted as well, so the ADM is
        // left with no conversation.
        MessagingScreens.pickChannel(main.get(), 1);
        MessagingScreens.deleteThread(main, "Oliver Brooks");
        // The next day the app starts in a new process: no channel has been picked in it yet, as
        // the empty list shows no channel filter.
        main.pause().stop().destroy();
        // channelName is static, so it outlives the destroyed activity within the test's JVM; it
        // is set to null by hand before the new main is built.
        MainActivity.channelName = null;
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The new main is moved to its Messages page before the floating button is tapped.
        MessagingScreens.showMessagesPage(main.get());

        openSearch();

        // With no conversation and no channel picked, the search lists no one and shows the empty
        // state.
        assertEquals(List.of(), names());
        assertEquals(View.VISIBLE, search.get().findViewById(R.id.tv_no_conversation).getVisibility());
    }

    /**
     * Taps the Messages button of the Messages page and waits for the list of users.
     */
    private void openSearch() {
        // main_navigation_fab is the Messages button; the intent it starts is kept in
        // searchIntent.
        main.get().findViewById(R.id.main_navigation_fab).performClick();
        searchIntent = Screens.nextStarted(main.get());
        // Robolectric does not send an activity to the background when it starts another, so main
        // is paused and stopped here.
        main.pause().stop();
        search = Robolectric.buildActivity(SearchUserActivity.class, searchIntent).setup();
        // The wait ends on either a filled list or a visible empty state, so openSearch also
        // serves the test where no one is found.
        Screens.waitUntil(() -> {
            MessagingScreens.frames(search.get());
            return list().getAdapter().getItemCount() > 0
                    || search.get().findViewById(R.id.tv_no_conversation).getVisibility() == View.VISIBLE;
        });
    }

    /**
     * Deletes what the search bar holds, a letter at a time, then types the text.
     */
    private void type(String text) {
        // EditText.getText() returns the field's own Editable, so delete and append below change
        // the field itself; characters go from the end, with frames run after each edit.
        Editable field = ((EditText) search.get().findViewById(R.id.searchBar)).getText();
        while (field.length() > 0) {
            field.delete(field.length() - 1, field.length());
            MessagingScreens.frames(search.get());
        }
        for (char letter : text.toCharArray()) {
            field.append(letter);
            MessagingScreens.frames(search.get());
        }
    }

    private RecyclerView list() {
        return search.get().findViewById(R.id.fragment_search_contact_list);
    }

    /**
     * Names in list order, read from the item_search_contact_header view of each row that
     * MessagingScreens.rows returns.
     */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (View row : MessagingScreens.rows(list())) {
            names.add(((TextView) row.findViewById(R.id.item_search_contact_header)).getText().toString());
        }
        return names;
    }
}
