/*
 * Drives the conversation screen under Robolectric against the test server. open logs in and opens
 * a thread, then sets main, thread, chat and messages, so each test calls it before anything else.
 * type and pick send text and attachments through the screen's own views. OtherUser makes the
 * other side send. texts, rows and dayHeaders read the list back by binding every adapter position
 * into a fresh holder, and sheetHeader reads, then dismisses, the error sheet.
 */
package com.samsung.uk.backstage.messaging.messages;

import static com.samsung.uk.backstage.messaging.MessagingScreens.ADRIAN;
import static com.samsung.uk.backstage.messaging.MessagingScreens.EMILY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.uk.backstage.AppProcess;
import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.Screens;
import com.samsung.uk.backstage.StandInServer;
import com.samsung.uk.backstage.common.ui.components.MessageBottomSheetDialogFragment;
import com.samsung.uk.backstage.common.ui.components.SamsungIncomingMessageHolder;
import com.samsung.uk.backstage.common.ui.components.SamsungOutgoingImageMessageHolder;
import com.samsung.uk.backstage.common.ui.components.SamsungOutgoingMessageHolder;
import com.samsung.uk.backstage.main.MainActivity;
import com.samsung.uk.backstage.messaging.MessagingScreens;
import com.samsung.uk.backstage.messaging.OtherUser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A conversation opened from the Messages page. Each test has a fresh stand-in server, as they
 * send messages.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationMessagesTest {

    @Rule
    public final StandInServer server = new StandInServer();

    @Rule
    public final AppProcess process = new AppProcess();

    @Rule
    public final ExternalResource animations = MessagingScreens.realViewAnimations();

    private ActivityController<MainActivity> main;
    private ActivityController<ConversationMessagesActivity> thread;
    private ConversationMessagesActivity chat;
    private RecyclerView messages;

    @Before
    public void aDeviceWhoseImagesTheAppMayRead() {
        // Lets the image picker path run without asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        MimeTypeMap types = MimeTypeMap.getSingleton();
        // Maps the three extensions of the files made by file(), so a lookup of png, webp or pdf
        // by extension finds a type.
        shadowOf(types).addExtensionMimeTypeMapping("png", "image/png");
        shadowOf(types).addExtensionMimeTypeMapping("webp", "image/webp");
        shadowOf(types).addExtensionMimeTypeMapping("pdf", "application/pdf");
    }

    @Test
    public void aConversationShowsItsThreadMarksItReadAndSendsText() {
        open(EMILY, "Elite#2024", "Adrian Moss");
        assertEquals("Adrian Moss", text(chat.findViewById(R.id.toolbar), R.id.toolbar_title));
        // texts() is newest first, so the seeded thread's latest message comes first.
        assertEquals(List.of("The launch briefing is up on the learning tab.", "Thanks Adrian, glad to be here.",
                "Welcome to the elite programme, Emily!"), texts());
        // Position 0, the newest message, is incoming; position 1 is outgoing.
        assertTrue(rows().get(0) instanceof SamsungIncomingMessageHolder);
        assertTrue(rows().get(1) instanceof SamsungOutgoingMessageHolder);
        // The oldest day, two days back, is headed by its date.
        assertTrue(dayHeaders().get(dayHeaders().size() - 1).matches("\\d{1,2} \\p{L}+ \\d{4}"));
        // For this account the attach button is hidden; the attachment tests log in as the other
        // account.
        assertEquals(View.GONE, chat.findViewById(R.id.view_input_attach).getVisibility());
        assertEquals(View.GONE, chat.findViewById(R.id.toolbar_delete).getVisibility());

        // A blank text is not sent: the newest message is unchanged afterwards.
        type("   ");
        assertEquals("The launch briefing is up on the learning tab.", texts().get(0));
        type("See you at the launch.");
        // Sending is asynchronous, so the test waits until the newest row is the sent text.
        Screens.waitUntil(() -> texts().get(0).equals("See you at the launch."));
        assertTrue(rows().get(0) instanceof SamsungOutgoingMessageHolder);

        MessagingScreens.backTo(main, thread, thread.getIntent());
        MainActivity list = main.get();
        // Running frames inside the wait keeps the list's loading and layout going until the title
        // shows.
        Screens.waitUntil(() -> {
            MessagingScreens.frames(list);
            return "Messages".contentEquals(((TextView) list.findViewById(R.id.tv_messages)).getText());
        });
        View adrian = MessagingScreens.rows(list.findViewById(R.id.conversations_view)).get(0);
        // The first conversation's preview must now be the text just sent.
        assertEquals("See you at the launch.", text(adrian, R.id.conversation_preview));
    }

    @Test
    public void aReplyOfTheOtherUserAppearsOnRefresh() {
        open(EMILY, "Elite#2024", "Adrian Moss");
        // The message is sent after the thread has loaded, so it can appear only through the
        // refresh below.
        new OtherUser(ADRIAN, "Adm#2024").send(101, "Did you see the briefing?");

        MessagingScreens.pullUp(chat);

        Screens.waitUntil(() -> {
            MessagingScreens.frames(chat);
            return !texts().isEmpty() && texts().get(0).equals("Did you see the briefing?");
        });
        // The three seeded messages plus the reply.
        assertEquals(4, texts().size());
    }

    @Test
    public void olderMessagesLoadOnScrollOnceEach() {
        OtherUser adrian = new OtherUser(ADRIAN, "Adm#2024");
        // 320 notes plus the 3 seeded messages make 323, more than the first load shows.
        for (int i = 1; i <= 320; i++) {
            adrian.send(101, "Note " + i);
        }
        open(EMILY, "Elite#2024", "Adrian Moss");
        // The first page holds 300 messages, so 23 older ones are left to load.
        assertEquals(300, texts().size());

        // Scrolls up at most 100 times and stops as soon as the count is no longer 300. frames
        // lets the scroll handling and the load run between scrolls.
        for (int i = 0; i < 100 && texts().size() == 300; i++) {
            messages.scrollBy(0, -2000);
            MessagingScreens.frames(chat);
        }

        // Every text here is distinct ("Note 1" to "Note 320" plus the seeded three), so a
        // repeated one means the older page overlapped or was added twice.
        Set<String> once = new HashSet<>();
        for (String text : texts()) {
            assertTrue(text + " twice", once.add(text));
        }
        // 300 + 23: all messages, each one once.
        assertEquals(323, texts().size());
    }

    @Test
    public void anAdmSendsAnImageAndAPdfThatTheThreadShows() throws IOException {
        open(ADRIAN, "Adm#2024", "Emily Carter");

        // Item 1 is "Select image"; 3000 bytes is far under the size limit.
        pick(1, file("shelf.png", 3000));
        Screens.waitUntil(() -> texts().get(0).equals("shelf.png"));
        pick(0, file("price list.pdf", 5000));
        // The file was picked as "price list.pdf", but the row shows the name without its space.
        Screens.waitUntil(() -> texts().get(0).equals("pricelist.pdf"));
        RecyclerView.ViewHolder pdf = rows().get(0);
        assertTrue(pdf instanceof SamsungOutgoingImageMessageHolder);
        // A file row has a download icon, which the next test taps.
        assertEquals(View.VISIBLE, pdf.itemView.findViewById(R.id.download_icon).getVisibility());

        MessagingScreens.pullUp(chat);
        Screens.waitUntil(() -> {
            MessagingScreens.frames(chat);
            // After the refresh the list comes from the server: 3 seeded messages plus the 2 files
            // make 5.
            return texts().size() == 5;
        });
        // Both were sent within a second, the unit of the server's times: either may come first.
        assertEquals(Set.of("pricelist.pdf", "shelf.png"), new HashSet<>(texts().subList(0, 2)));
    }

    @Test
    public void aTapOnAPdfMessageDownloadsIt() throws IOException {
        open(ADRIAN, "Adm#2024", "Emily Carter");
        pick(0, file("price list.pdf", 5000));
        Screens.waitUntil(() -> texts().get(0).equals("pricelist.pdf"));

        // Taps the icon of the newest row, the pdf.
        messages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.download_icon).performClick();

        ShadowDownloadManager downloads = shadowOf((DownloadManager) chat.getSystemService(Context.DOWNLOAD_SERVICE));
        // The click queues a request with the system DownloadManager, whose shadow records it.
        Screens.waitUntil(() -> downloads.getRequestCount() == 1);
        DownloadManager.Request request = downloads.getRequest(0);
        assertTrue(shadowOf(request).getUri().toString().contains("/draftfile.php/"));
        // Saved under the name shown in the row.
        assertTrue(shadowOf(request).getDestination().toString().endsWith("/pricelist.pdf"));

        // The same file on another host, sent as a link, is downloaded without the session.
        String path = shadowOf(request).getUri().getPath();
        // Cuts the path before its first "&" and puts it on the other host.
        String link = "https://roadblock.member-site.example" + path.substring(0, path.indexOf("&"));
        type(link);
        // The link is shown as the file name, so the two newest rows are the link and the earlier
        // pdf.
        Screens.waitUntil(() -> texts().get(0).equals("pricelist.pdf") && texts().get(1).equals("pricelist.pdf"));
        messages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.download_icon).performClick();
        Screens.waitUntil(() -> downloads.getRequestCount() == 2);
        assertEquals(link, shadowOf(downloads.getRequest(1)).getUri().toString());
        // No request headers at all, so no session cookie or authorization goes with the link.
        assertTrue(shadowOf(downloads.getRequest(1)).getRequestHeaders().isEmpty());
    }

    @Test
    public void filesOf50MbOrOfAnotherTypeGetTheCantUploadSheet() throws IOException {
        open(ADRIAN, "Adm#2024", "Emily Carter");

        // 50 * 1024 * 1024 = 52,428,800 bytes. A file of exactly that size is already refused.
        pick(1, file("poster.png", 50 * 1024 * 1024));
        assertEquals("Can’t upload file", sheetHeader());
        // Refused by its type, although it is an image. sheetHeader dismissed the previous sheet,
        // so this one is new.
        pick(1, file("shelf.webp", 3000));
        assertEquals("Can’t upload file", sheetHeader());

        // Neither refused file was sent; the newest message is still the seeded one.
        assertEquals("The launch briefing is up on the learning tab.", texts().get(0));
    }

    @Test
    public void theCantUploadSheetClosesWhenTheScreenIsRecreated() throws IOException {
        open(ADRIAN, "Adm#2024", "Emily Carter");
        pick(1, file("shelf.webp", 3000));
        // The sheet is shown under the empty tag, which sheetHeader also looks up.
        assertTrue(chat.getSupportFragmentManager().findFragmentByTag("") instanceof MessageBottomSheetDialogFragment);

        // As on rotation: the fragment manager makes the sheet again from its saved state.
        thread.recreate();
        chat = thread.get();
        // Runs the new activity's frames, so whatever it does with the restored sheet has happened
        // before the check.
        MessagingScreens.frames(chat);

        assertNull(chat.getSupportFragmentManager().findFragmentByTag(""));
    }

    @Test
    public void aSmallPdfFromTheGalleryIsSent() throws IOException {
        open(ADRIAN, "Adm#2024", "Emily Carter");

        // Picked through the image item, a 600-byte pdf is still accepted and sent.
        pick(1, file("note.pdf", 600));

        Screens.waitUntil(() -> texts().get(0).equals("note.pdf"));
    }

    @Test
    public void anUploadWithoutConnectionGetsTheCantUploadSheet() throws IOException {
        open(ADRIAN, "Adm#2024", "Emily Carter");
        // The connection is lost: the server goes away.
        ReflectionHelpers.callInstanceMethod(server, "after");

        pick(1, file("shelf.png", 3000));

        // The failure comes back asynchronously, so the test waits for the sheet before reading
        // it.
        Screens.waitUntil(() -> chat.getSupportFragmentManager().findFragmentByTag("") != null);
        assertEquals("Can’t upload file", sheetHeader());
    }

    /**
     * Logs in and opens the conversation with that person from the Messages page; waits for its
     * messages.
     */
    private void open(String email, String password, String name) {
        main = MessagingScreens.openConversations(email, password);
        thread = MessagingScreens.openThread(main, name);
        chat = thread.get();
        messages = chat.findViewById(R.id.messagesList);
        // Waits for the first items, so the readers below find rows.
        Screens.waitUntil(() -> messages.getAdapter().getItemCount() > 0);
    }

    private void type(String text) {
        ((TextView) chat.findViewById(R.id.view_input_edit)).setText(text);
        chat.findViewById(R.id.view_input_send).performClick();
        // Lets the send click's work and the list update run.
        MessagingScreens.frames(chat);
    }

    /**
     * Picks a file through the input's attachment menu: 0 is "Select PDF", 1 "Select image".
     */
    private void pick(int item, File file) {
        chat.findViewById(R.id.view_input_attach).performClick();
        // Chooses the item in the menu dialog that the attach click opened.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
        MessagingScreens.frames(chat);
        // Robolectric records the picker that the item starts instead of opening it; receiveResult
        // then returns the file's Uri as if the user had chosen it.
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        MessagingScreens.frames(chat);
    }

    private static File file(String name, long size) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        try (RandomAccessFile content = new RandomAccessFile(file, "rw")) {
            // The name is written first, then setLength extends the file to size. For example,
            // file("note.pdf", 600) has the 8 name bytes followed by 592 more.
            content.write(name.getBytes(StandardCharsets.UTF_8));
            content.setLength(size);
        }
        return file;
    }

    private String sheetHeader() {
        // A sheet must be showing; otherwise findFragmentByTag returns null and the cast value
        // fails on getDialog.
        DialogFragment sheet = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("");
        String header = ((TextView) sheet.getDialog().findViewById(R.id.fragment_error_dialog_bottom_header)).getText().toString();
        // Dismissed so that the next refused pick shows a new sheet under the same tag.
        sheet.dismiss();
        MessagingScreens.frames(chat);
        return header;
    }

    /**
     * The texts of the messages, newest first.
     */
    private List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (RecyclerView.ViewHolder row : rows()) {
            texts.add(text(row.itemView, R.id.messageText));
        }
        return texts;
    }

    /**
     * The message rows, newest first, as the list binds them when they come into view.
     */
    private List<RecyclerView.ViewHolder> rows() {
        List<RecyclerView.ViewHolder> rows = new ArrayList<>();
        for (RecyclerView.ViewHolder row : allRows()) {
            // Message rows have a time view and day headers don't; this is how rows() and
            // dayHeaders() divide allRows().
            if (row.itemView.findViewById(R.id.messageTime) != null) {
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * The headers of the days, newest first; each is shown above its day's messages.
     */
    private List<String> dayHeaders() {
        List<String> headers = new ArrayList<>();
        for (RecyclerView.ViewHolder row : allRows()) {
            if (row.itemView.findViewById(R.id.messageTime) == null) {
                headers.add(text(row.itemView, R.id.messageText));
            }
        }
        return headers;
    }

    /**
     * Raw types let bindViewHolder take a holder from an adapter whose holder type is unknown
     * here.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private List<RecyclerView.ViewHolder> allRows() {
        RecyclerView.Adapter adapter = messages.getAdapter();
        List<RecyclerView.ViewHolder> rows = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // Each position gets a new holder from the adapter rather than from the RecyclerView,
            // so rows outside the visible area are read too.
            RecyclerView.ViewHolder row = adapter.createViewHolder(messages, adapter.getItemViewType(position));
            adapter.bindViewHolder(row, position);
            rows.add(row);
        }
        return rows;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
