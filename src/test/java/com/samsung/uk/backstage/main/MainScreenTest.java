package com.samsung.uk.backstage.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.samsung.uk.backstage.AppProcess;
import com.samsung.uk.backstage.BackstageApplication;
import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.Screens;
import com.samsung.uk.backstage.StandInServer;
import com.samsung.uk.backstage.WelcomeActivity;
import com.samsung.uk.backstage.bitesized.BitesizedFragment;
import com.samsung.uk.backstage.bitesized.player.kotlin.UpdatedScrollerActivity;
import com.samsung.uk.backstage.common.utils.BackStagePreferences;
import com.samsung.uk.backstage.community.ExtrasFragment;
import com.samsung.uk.backstage.learning.LearningFragment;
import com.samsung.uk.backstage.login.viewmodel.LoginRepository;
import com.samsung.uk.backstage.messaging.messages.ConversationMessagesActivity;
import com.samsung.uk.backstage.newsfeed.NewsFeedFragment;
import com.samsung.uk.backstage.webview.WebViewActivity;
import com.samsung.uk.backstage.webview.fragments.WebViewFragment;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The main screen after a login: its tabs, the links of its web pages, the profile sheet, the
 * launcher shortcuts and the network messages, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Accounts the tests log in as; openMain tells them apart by comparing the email with EMILY.
     */
    static final String EMILY = "emily.carter@brightlane.example";
    static final String ADRIAN = "adrian.moss@member-site.example";
    /**
     * Base of the server's pages; the expected URLs are built on it.
     */
    static final String BASE = "https://www.member-site.example/";

    /**
     * One server instance is shared by every test in the class.
     */
    @ClassRule
    public static final StandInServer SERVER = new StandInServer();

    /**
     * No push token is set here; the launcher-shortcut test stores the session itself for that
     * reason.
     */
    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void theTabsDotsAndAvatarComeFromTheServerAndTheTabsSwitch() {
        MainActivity main = openMain(EMILY, "Elite#2024").get();
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        // Menu titles in order, joined by single spaces by titles.
        assertEquals("Home Learn Bitesize Extras Latest", titles(nav));
        // Emily has an unread news and learning notification, an unread message and new videos.
        Screens.waitUntil(() -> hasDot(nav, 0));
        assertTrue(hasDot(nav, 1) && hasDot(nav, 2) && hasDot(nav, 4));
        // Index 3 is Extras, which has nothing new for this account.
        assertFalse(hasDot(nav, 3));
        // The avatar shows the picture at the profile's image URL (faded in from the placeholder
        // when it comes from the server, not from Glide's memory).
        ImageView avatar = main.findViewById(R.id.toolbar_profile_image);
        Screens.waitUntil(() -> avatar.getDrawable() instanceof BitmapDrawable || (avatar.getDrawable() instanceof TransitionDrawable
                && ((TransitionDrawable) avatar.getDrawable()).getDrawable(1) instanceof BitmapDrawable));
        // The text placeholder is hidden once the picture shows.
        assertEquals(View.GONE, main.findViewById(R.id.toolbar_profile_text).getVisibility());
        // Each tab's URL gets webview=true and theme=vi added before it loads.
        assertEquals(BASE + "?webview=true&theme=vi", loadedUrl(main, NewsFeedFragment.class));

        nav.findViewById(R.id.navigation_learning).performClick();
        assertEquals(BASE + "local/learning/?webview=true&theme=vi", loadedUrl(main, LearningFragment.class));
        nav.findViewById(R.id.navigation_extras).performClick();
        assertEquals(BASE + "local/extras/?webview=true&theme=vi", loadedUrl(main, ExtrasFragment.class));
        // The arrow marks the open tab: index 3 is Extras, and Learn at index 1 no longer has it.
        assertTrue(hasArrow(nav, 3));
        assertFalse(hasArrow(nav, 1));
    }

    @Test
    public void theArrowLeavesTheLatestTabWhenAnotherTabOpens() {
        MainActivity main = openMain(ADRIAN, "Adm#2024").get();
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        nav.findViewById(R.id.navigation_messaging).performClick();
        // navigation_messaging is the item at index 4; its arrow appears once the click has been
        // processed.
        Screens.waitUntil(() -> hasArrow(nav, 4));
        nav.findViewById(R.id.navigation_news).performClick();
        // Only one tab holds the arrow at a time, so opening news removes it from index 4.
        assertTrue(hasArrow(nav, 0));
        assertFalse(hasArrow(nav, 4));
    }

    @Test
    public void theLinksOfAWebPageOpenTheTabOrScreenTheyName() {
        MainActivity main = openMain(EMILY, "Elite#2024").get();
        // learn switches to the Learn tab and loads the decoded url parameter with the theme
        // added.
        follow(main, "backstage://learn?url=" + Uri.encode(BASE + "local/learning/course.php?id=11&webview=true"));
        assertEquals(BASE + "local/learning/course.php?id=11&webview=true&theme=vi", loadedUrl(main, LearningFragment.class));

        // Here the url parameter is not encoded, yet its own query must still reach the Extras tab
        // whole.
        follow(main, "backstage://bonus?url=" + BASE + "local/extras/item.php?id=3&webview=true");
        assertEquals(BASE + "local/extras/item.php?id=3&webview=true&theme=vi", loadedUrl(main, ExtrasFragment.class));

        // The number after messageuser becomes the conversation's user id.
        follow(main, "backstage://messageuser/102");
        Intent conversation = started(main, ConversationMessagesActivity.class);
        assertEquals(102L, conversation.getLongExtra("conversationUserID", 0));

        // editprofile carries no parameters; the edit page URL is built by the app.
        follow(main, "backstage://editprofile");
        Intent edit = started(main, WebViewActivity.class);
        assertEquals(BASE + "local/profile/edit.php?webview=true", edit.getStringExtra("url_link"));

        // elitechat opens the page unchanged, without the theme, and marks it with an eliteManage
        // extra.
        follow(main, "backstage://elitechat?url=" + Uri.encode(BASE + "local/elite/chat.php"));
        Intent chat = started(main, WebViewActivity.class);
        assertEquals(BASE + "local/elite/chat.php", chat.getStringExtra("url_link"));
        assertEquals("eliteManage", chat.getStringExtra("eliteManage"));

        // quiz passes its title along and flags the intent as a quiz.
        follow(main, "backstage://quiz?title=Launch&url=" + Uri.encode(BASE + "mod/quiz/view.php?id=7"));
        Intent quiz = started(main, WebViewActivity.class);
        assertEquals(BASE + "mod/quiz/view.php?id=7", quiz.getStringExtra("url_link"));
        assertTrue(quiz.getBooleanExtra("quiz", false));
        assertEquals("Launch", quiz.getStringExtra("title"));

        // type=2 marks a game; the game screen then loads the URL with the theme added.
        follow(main, "backstage://showgame?type=2&title=Spin&url=" + BASE + "local/games/spin.php?id=1");
        Intent game = started(main, WebViewActivity.class);
        assertTrue(game.getBooleanExtra("IS_GAME", false));
        WebViewActivity gamePage = Robolectric.buildActivity(WebViewActivity.class, game).setup().get();
        // started only returns the intent, so the game screen is built here and set up, which lets
        // its WebViewFragment load the page.
        assertEquals(BASE + "local/games/spin.php?id=1&theme=vi", shadowOf(pageOf(gamePage).webView).getLastLoadedUrl());

        // bitesize first switches to the Bitesize tab, which then starts the player with the given
        // video id as a string.
        follow(main, "backstage://bitesize?id=3");
        Screens.waitUntil(() -> current(main) instanceof BitesizedFragment);
        assertEquals("3", started(main, UpdatedScrollerActivity.class).getStringExtra("video_id"));
    }

    @Test
    public void aDownloadLinkFetchesTheFileWithTheWebSessionAndOpensIt() {
        // As on a device, the public Download folder lies in the external storage root.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        MainActivity main = openMain(EMILY, "Elite#2024").get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).findViewById(R.id.navigation_extras).performClick();
        loadedUrl(main, ExtrasFragment.class);
        // file is a path relative to the server base; the app queues it with DownloadManager.
        follow(main, "backstage://download?file=pluginfile.php/31/local_extras/content/0/wallpaper-spring.png");

        ShadowDownloadManager downloads = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
        // The request is queued asynchronously, so its count is polled.
        Screens.waitUntil(() -> downloads.getRequestCount() == 1);
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals(BASE + "pluginfile.php/31/local_extras/content/0/wallpaper-spring.png", request.getUri().toString());
        // The name comes from the server's Content-Disposition, which it only sends to a session.
        assertEquals("wallpaper-spring.png", request.getTitle().toString());
        // The file is saved under Download/Backstage in the public storage.
        assertTrue(request.getDestination().getPath().endsWith("/Download/Backstage/wallpaper-spring.png"));
        // Marking the request as successful is what makes the app open the finished file.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);

        Screens.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The file is handed out as a content URI of the app's provider, not as a file path.
        assertEquals("content://com.samsung.uk.samsung.one.provider/downloads/Backstage/wallpaper-spring.png", open.getDataString());
    }

    @Test
    public void leavingAPopQuizBlocksItAndTheTabReloadsItsPage() {
        ActivityController<MainActivity> controller = openMain(EMILY, "Elite#2024");
        MainActivity main = controller.get();
        main.findViewById(R.id.navigation_learning).performClick();
        loadedUrl(main, LearningFragment.class);
        // popquiz=true in the quiz URL is what makes leaving the quiz block it.
        String quizUrl = BASE + "mod/quiz/view.php?id=7&popquiz=true&webview=true";
        follow(main, "backstage://quiz?title=Launch&url=" + Uri.encode(quizUrl));
        Intent quizIntent = started(main, WebViewActivity.class);

        // Main is paused, as it would be behind the quiz, so that resuming it later triggers the
        // tab's reload.
        controller.pause();
        WebViewActivity quiz = Robolectric.buildActivity(WebViewActivity.class, quizIntent).setup().get();
        shadowOf(quiz).clickMenuItem(R.id.close_window);
        // Runs the posted work that shows the leave-confirmation dialog.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog fragment is found under an empty tag.
        TextView leave = quiz.getSupportFragmentManager().findFragmentByTag("").getView()
                .findViewById(R.id.fragment_error_dialog_cancel_link);
        assertEquals("Leave Quiz", leave.getText().toString());
        leave.performClick();
        // blockPopQuiz answers success only to a valid token; then the quiz closes.
        Screens.waitUntil(quiz::isFinishing);
        // The quiz ends with RESULT_OK once the block succeeded.
        assertEquals(Activity.RESULT_OK, shadowOf(quiz).getResultCode());

        controller.resume();
        // After resuming, the Learn tab reloads its base URL, this time without the theme
        // parameter.
        assertEquals(BASE + "local/learning/?webview=true", shadowOf(pageOf(main).webView).getLastLoadedUrl());
    }

    @Test
    public void closeAndRefreshClosesTheQuizAndReloadsTheTabItCameFrom() {
        ActivityController<MainActivity> controller = openMain(EMILY, "Elite#2024");
        MainActivity main = controller.get();
        main.findViewById(R.id.navigation_learning).performClick();
        loadedUrl(main, LearningFragment.class);
        follow(main, "backstage://quiz?url=" + Uri.encode(BASE + "mod/quiz/view.php?id=8"));
        Intent quizIntent = started(main, WebViewActivity.class);

        controller.pause();
        WebViewActivity quiz = Robolectric.buildActivity(WebViewActivity.class, quizIntent).setup().get();
        // The page asks the app to close itself through a link, and the client takes it.
        assertTrue(follow(pageOf(quiz), "backstage://closeAndRefresh"));
        assertTrue(quiz.isFinishing());

        controller.resume();
        // The same reload on resume as after leaving a pop quiz.
        assertEquals(BASE + "local/learning/?webview=true", shadowOf(pageOf(main).webView).getLastLoadedUrl());
    }

    @Test
    public void aBitesizeLinkOnAPageOutsideTheMainScreenIsTaken() {
        MainActivity main = openMain(ADRIAN, "Adm#2024").get();
        WebViewActivity profile = openProfilePage(main);
        // The profile page runs outside Main, yet its client still takes a bitesize link.
        assertTrue(follow(pageOf(profile), "backstage://bitesize?id=3"));
    }

    @Test
    public void aGameWithAnEmptyTitleOpens() {
        MainActivity main = openMain(EMILY, "Elite#2024").get();
        // An empty title must not stop the game from opening.
        follow(main, "backstage://showgame?type=2&title=&url=" + BASE + "local/games/spin.php?id=1");
        Intent game = started(main, WebViewActivity.class);
        assertTrue(game.getBooleanExtra("IS_GAME", false));
    }

    @Test
    public void theProfilePagesFileInputOpensTheGalleryAndHandsThePictureToThePage() {
        MainActivity main = openMain(ADRIAN, "Adm#2024").get();
        WebViewActivity profile = openProfilePage(main);
        assertEquals(BASE + "local/profile/adm.php?webview=true&theme=vi", shadowOf(pageOf(profile).webView).getLastLoadedUrl());
        // Holds what the page's callback receives; the outer array lets the lambda assign it.
        Uri[][] chosen = new Uri[1][];
        showFileChooser(profile, value -> chosen[0] = value);

        // Granted before picking, so the gallery opens without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // The chooser shows a list dialog, and this picks its gallery entry by its text.
        pick(R.string.choose_from_gallery);
        Intent gallery = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        assertEquals("image/*", gallery.getType());

        Uri picture = Uri.parse("content://media/external/images/media/42");
        // The gallery's result goes back to the profile page, which passes the chosen URI to the
        // page's callback.
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals(picture, chosen[0][0]);
    }

    @Test
    public void refusingTheGalleryPermissionCancelsTheFileInputAndSaysHowToAllowIt() {
        MainActivity main = openMain(ADRIAN, "Adm#2024").get();
        WebViewActivity profile = openProfilePage(main);
        boolean[] answered = new boolean[1];
        // Starts non-null, so the null check below proves the callback was really called with
        // null.
        Uri[][] chosen = {new Uri[0]};
        showFileChooser(profile, value -> {
            answered[0] = true;
            chosen[0] = value;
        });
        pick(R.string.choose_from_gallery);
        // The request code is read from the shadow instead of being assumed.
        int requestCode = shadowOf(profile).getLastRequestedPermission().requestCode;
        // A refused permission must still answer the file input, here with null, and then explain
        // how to allow the permission.
        profile.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(answered[0]);
        assertNull(chosen[0]);
        TextView title = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("Permission denied", title.getText().toString());
    }

    @Test
    public void backOnAPagesConfirmDialogAnswersCancelToThePage() {
        MainActivity main = openMain(ADRIAN, "Adm#2024").get();
        WebView webView = pageOf(openProfilePage(main)).webView;
        // A JsResult whose completion does nothing; its shadow records how it was answered.
        JsResult result = new JsResult(done -> { });
        shadowOf(webView).getWebChromeClient().onJsConfirm(webView, BASE, "Discard your changes?", result);
        // Back on the confirm dialog must cancel the result, so the page is not left without an
        // answer.
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shadowOf(result).wasCancelled());
    }

    @Test
    public void anAdmPicksAChannelInTheProfileSheetAndTheServerKeepsIt() {
        MainActivity main = openMain(ADRIAN, "Adm#2024").get();
        View sheet = openProfileSheet(main);
        assertEquals("Adrian Moss", ((TextView) sheet.findViewById(R.id.profileName)).getText().toString());
        assertEquals("5 stars left to give this month", ((TextView) sheet.findViewById(R.id.fragment_profile_stars_text)).getText().toString());
        assertEquals(View.GONE, sheet.findViewById(R.id.tv_elite_tier_label).getVisibility());
        AppCompatSpinner channels = sheet.findViewById(R.id.fragment_messaging_channels);
        // This account can choose between two channels.
        assertEquals(2, channels.getCount());

        // The spinner fires its listener after the next layout, with the chosen item's view.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            channels.setSelection(1);
            String token = main.session.getToken();
            // Polls the server's own profile until the channel at position 1, id 2, is stored
            // there.
            Screens.waitUntil(() -> serverProfile(token).path("otm").path("selected_channel_id").asLong() == 2);
        } finally {
            // Cleared in finally, so the real spinner behaviour does not reach other tests.
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
    }

    @Test
    public void anEliteMembersSheetShowsHerTierAndDetails() {
        MainActivity main = openMain(EMILY, "Elite#2024").get();
        View sheet = openProfileSheet(main);
        assertEquals("Emily Carter", ((TextView) sheet.findViewById(R.id.profileName)).getText().toString());
        assertEquals("Brightlane", ((TextView) sheet.findViewById(R.id.storeText)).getText().toString());
        assertEquals("1250/1300", ((TextView) sheet.findViewById(R.id.creditsProgress)).getText().toString());
        TextView tier = sheet.findViewById(R.id.tv_elite_tier_label);
        // The tier label is filled after a further load, hence the wait.
        Screens.waitUntil(() -> "Gold".contentEquals(tier.getText()));
        // 1250 credits are a quarter of the way from Gold (1000) to Platinum (2000): stable.
        assertEquals(R.drawable.label_elite_stable, shadowOf(tier.getBackground()).getCreatedFromResId());
        // The channel picker is hidden for this account.
        assertEquals(View.GONE, sheet.findViewById(R.id.fragment_messaging_channels).getVisibility());

        // The market config's secondary links (FAQ, Settings) open in the app with the token.
        RecyclerView links = sheet.findViewById(R.id.recycler_secondary);
        assertEquals(2, links.getAdapter().getItemCount());
        // Tapping the first link, FAQ, opens it in the web view screen with the session token and
        // webview=true added.
        links.getChildAt(0).findViewById(R.id.link_layout).performClick();
        assertEquals(BASE + "local/faq/?wstoken=" + main.session.getToken() + "&webview=true",
                started(main, WebViewActivity.class).getStringExtra("url_link"));
    }

    @Test
    public void theLauncherShortcutsGoThroughTheWelcomeScreenToTheirPlace() {
        MainActivity main = openMain(EMILY, "Elite#2024").get();
        // LoginViewModel stores the session once Firebase hands out a push token, which can't be
        // had here; this stores it as that callback does.
        new LoginRepository(BackstageApplication.application.authApi, main).saveSession(main.session);
        ShortcutManager shortcuts = main.getSystemService(ShortcutManager.class);
        // Three dynamic shortcuts are published once a session is stored; they are polled because
        // they appear asynchronously.
        Screens.waitUntil(() -> shortcuts.getDynamicShortcuts().size() == 3);
        // Keyed by shortcut id, so each one can be opened by name.
        Map<String, Intent> byName = new HashMap<>();
        for (ShortcutInfo shortcut : shortcuts.getDynamicShortcuts()) {
            byName.put(shortcut.getId(), shortcut.getIntent());
        }

        // Webinar and My Profile open web view screens, while Learn opens Main on the Learn tab
        // with the theme added.
        assertEquals(BASE + "course/view.php?id=1607&webview=true",
                started(openFromShortcut(byName.get("Webinar")), WebViewActivity.class).getStringExtra("url_link"));
        assertEquals(BASE + "local/profile/?webview=true",
                started(openFromShortcut(byName.get("My Profile")), WebViewActivity.class).getStringExtra("url_link"));
        assertEquals(BASE + "local/learning/?webview=true&theme=vi",
                loadedUrl(openFromShortcut(byName.get("Learn")), LearningFragment.class));
    }

    @Test
    public void theScreenSaysWhenTheNetworkGoesAndComesBack() {
        MainActivity main = openMain(ADRIAN, "Adm#2024").get();
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        // The disconnect broadcast makes the screen show its no-internet snackbar.
        setNetwork(main, NetworkInfo.State.DISCONNECTED);
        assertEquals("No internet connection available.", snackbarText(main));
        nav.findViewById(R.id.navigation_learning).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // While offline, the Learn tap is refused and the news tab stays selected.
        assertTrue(current(main) instanceof NewsFeedFragment);
        assertEquals(R.id.navigation_news, nav.getSelectedItemId());

        setNetwork(main, NetworkInfo.State.CONNECTED);
        assertEquals("Connected to internet.", snackbarText(main));
        nav.findViewById(R.id.navigation_learning).performClick();
        // Once connected again, the same tap loads the Learn tab.
        loadedUrl(main, LearningFragment.class);
    }

    // ---- what a person does, and what the screens show ---------------------------------------

    /**
     * Logs in as a user who has seen onboarding (OnboardingActivity stores the id on Skip) and
     * starts the main screen with the intent the login builds, once its profile is in.
     */
    static ActivityController<MainActivity> openMain(String email, String password) {
        // Picks the id stored as already launched: 101 when the email equals EMILY, otherwise 102.
        // Any other account therefore gets 102.
        BackStagePreferences.setFirstTimeLaunchUser(RuntimeEnvironment.getApplication(),
                email.equals(EMILY) ? "101" : "102");
        // With onboarding marked as seen, the login must lead straight to Main.
        Intent next = Screens.logIn(email, password);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        // The menu, the profile and the news tab arrive separately, so all three are awaited
        // together.
        Screens.waitUntil(() -> nav.getMenu().size() > 0 && main.currentProfile != null && current(main) instanceof NewsFeedFragment);
        // Leaves out what the screen started so far (it asks for the notification permission).
        while (shadowOf(main).getNextStartedActivity() != null) {
            continue;
        }
        return controller;
    }

    static MainActivity openFromShortcut(Intent shortcut) {
        // The shortcut's intent goes to the welcome screen first, which forwards its action to
        // Main.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, shortcut).setup().get();
        Intent next = started(welcome, MainActivity.class);
        // The action reaches Main unchanged, and Main routes on it.
        assertEquals(shortcut.getAction(), next.getAction());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Screens.waitUntil(() -> main.currentProfile != null);
        return main;
    }

    static View openProfileSheet(MainActivity main) {
        main.findViewById(R.id.toolbar_profile_image).performClick();
        // Runs the sheet's fragment transaction, so its dialog and view exist for the checks.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sheet = main.getSupportFragmentManager().findFragmentByTag("ProfileBottomSheetDialogFragment");
        assertTrue(((DialogFragment) sheet).getDialog().isShowing());
        return sheet.getView();
    }

    static WebViewActivity openProfilePage(MainActivity main) {
        // The sheet's photo opens the profile page.
        openProfileSheet(main).findViewById(R.id.profilePhoto).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(WebViewActivity.class, started(main, WebViewActivity.class)).setup().get();
    }

    /** What the page's file input does: the web view asks its chrome client for a file. */
    static void showFileChooser(WebViewActivity page, ValueCallback<Uri[]> callback) {
        WebView webView = pageOf(page).webView;
        // The parameters describe a single-file image input without capture, as a page's image
        // input would.
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, callback, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() {
                return MODE_OPEN;
            }

            @Override public String[] getAcceptTypes() {
                return new String[]{"image/*"};
            }

            @Override public boolean isCaptureEnabled() {
                return false;
            }

            @Override public CharSequence getTitle() {
                return null;
            }

            @Override public String getFilenameHint() {
                return null;
            }

            @Override public Intent createIntent() {
                return null;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the item with this text in the list dialog shown last. */
    static void pick(int text) {
        // Reads the dialog shown last, so the list dialog must still be the newest one.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        String wanted = RuntimeEnvironment.getApplication().getString(text);
        for (int i = 0; i < items.getCount(); i++) {
            // Items are matched against the string resource's text; every matching item is
            // clicked.
            if (wanted.equals(items.getItemAtPosition(i))) {
                // Clicks through the list's own item listener, as a tap would.
                items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * What the page's web view does when a link is tapped: it asks the fragment's WebViewClient
     * whether the app takes the URL. Returns that answer.
     */
    static boolean follow(WebViewFragment page, String url) {
        WebView webView = page.webView;
        // The answer is read first; idling afterwards runs whatever the client posted for the
        // link.
        boolean taken = shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, Screens.link(url));
        shadowOf(Looper.getMainLooper()).idle();
        return taken;
    }

    /**
     * Follows the link in the tab Main currently shows.
     */
    static boolean follow(MainActivity main, String url) {
        return follow(pageOf(main), url);
    }

    /** Waits for the activity to start this screen, and returns the intent. */
    static Intent started(Activity activity, Class<? extends Activity> screen) {
        Intent[] found = new Intent[1];
        // Each poll drains queued starts until one for the wanted class appears; starts of other
        // screens are discarded on the way.
        Screens.waitUntil(() -> {
            for (Intent next; found[0] == null && (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                // Intents without a component, such as ACTION_VIEW ones, never match.
                found[0] = next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName()) ? next : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    static Fragment current(MainActivity main) {
        // Main's first fragment hosts the tabs in its child manager; with no fragments yet, an
        // empty list is used.
        List<Fragment> shown = main.getSupportFragmentManager().getFragments().isEmpty() ? new ArrayList<>()
                : main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments();
        // The first child is taken as the shown tab; null before any tab is added.
        return shown.isEmpty() ? null : shown.get(0);
    }

    static WebViewFragment pageOf(MainActivity main) {
        // Throws ClassCastException if the shown tab is not a WebViewFragment.
        return (WebViewFragment) current(main);
    }

    static WebViewFragment pageOf(WebViewActivity activity) {
        // The page's fragment sits in the container view.
        return (WebViewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Waits for the tab to show, and returns the URL its web view loaded. */
    static String loadedUrl(MainActivity main, Class<? extends WebViewFragment> tab) {
        // Waits for the tab's class, then reads the last URL its WebView was asked to load.
        Screens.waitUntil(() -> tab.isInstance(current(main)));
        return shadowOf(pageOf(main).webView).getLastLoadedUrl();
    }

    static String titles(BottomNavigationView nav) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < nav.getMenu().size(); i++) {
            // A space goes before every title but the first, giving "Home Learn ...".
            titles.append(i == 0 ? "" : " ").append(nav.getMenu().getItem(i).getTitle());
        }
        return titles.toString();
    }

    static boolean hasDot(BottomNavigationView nav, int position) {
        // The menu view is the navigation view's first child, and its children are the items by
        // position; the dot view is looked for within the item.
        return ((ViewGroup) nav.getChildAt(0)).getChildAt(position).findViewById(R.id.navigation_new_dot) != null;
    }

    static boolean hasArrow(BottomNavigationView nav, int position) {
        // The arrow is looked up the same way as the dot.
        return ((ViewGroup) nav.getChildAt(0)).getChildAt(position).findViewById(R.id.navigation_new_arrow) != null;
    }

    static void setNetwork(Activity activity, NetworkInfo.State state) {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Installs an active Wi-Fi network that is either connected or disconnected; the broadcast
        // below announces the change.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                state == NetworkInfo.State.CONNECTED ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, state));
        // Registered receivers get the broadcast once the looper idles.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String snackbarText(Activity activity) {
        List<View> found = new ArrayList<>();
        // Searches the whole window for snackbar text views.
        collect(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text, found);
        assertFalse(found.isEmpty());
        // The last one in tree order is taken as the newest snackbar.
        return ((TextView) found.get(found.size() - 1)).getText().toString();
    }

    private static void collect(View view, int id, List<View> found) {
        // A depth-first walk that checks the view itself before its children.
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** The stand-in's own record of the user (local_user_get_profile), read as the app would. */
    static JsonNode serverProfile(String token) {
        // Reads the profile the server holds for this token directly, without going through the
        // app.
        try (InputStream in = new URL(BASE + "webservice/rest/server.php?moodlewsrestformat=json"
                + "&wsfunction=local_user_get_profile&wstoken=" + token).openStream()) {
            return new ObjectMapper().readTree(in);
        } catch (Exception e) {
            // Any read or parse failure fails the test.
            throw new AssertionError(e);
        }
    }
}
