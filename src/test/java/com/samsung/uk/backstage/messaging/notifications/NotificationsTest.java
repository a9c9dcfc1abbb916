/*
 * Checks the notifications page that the messaging tab's web view shows. openMessagingTab logs in
 * and selects the tab; notificationsPageUrl then finds the NotificationsFragment's WebView among
 * nested fragments and takes the URL the shadow recorded. load fetches that URL directly with the
 * cookies CookieManager holds, and the tests check the returned HTML.
 */
package com.samsung.uk.backstage.messaging.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.samsung.uk.backstage.AppProcess;
import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.Screens;
import com.samsung.uk.backstage.StandInServer;
import com.samsung.uk.backstage.main.MainActivity;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The notifications list is the web page that the messaging tab's NotificationsFragment loads;
 * the page is fetched here as its WebView would, with the web session cookie the app set.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /**
     * One server for the class; the two tests log in as different accounts.
     */
    @ClassRule
    public static final StandInServer SERVER = new StandInServer();

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void theMessagingTabShowsTheUsersNotificationsAndMarksThemRead() throws IOException {
        MainActivity main = openMessagingTab("emily.carter@brightlane.example", "Elite#2024");
        String url = notificationsPageUrl(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.linear_tabs).getVisibility());
        // The loaded address carries webview=true and a theme parameter.
        assertEquals("https://www.member-site.example/local/notifications/?webview=true&theme=vi", url);

        String page = load(url);
        // The first fetch lists the newsfeed and learning items as unread and leaves out the
        // extras item.
        assertTrue(page.contains("<li class=\"unread\" data-section=\"newsfeed\"><h2>New post in your newsfeed</h2>"));
        assertTrue(page.contains("<li class=\"unread\" data-section=\"learn\"><h2>New learning module</h2>"));
        assertFalse(page.contains("New in extras"));
        // A second fetch shows the learning item as read, so loading the page marks it read.
        assertTrue(load(url).contains("<li class=\"read\" data-section=\"learn\"><h2>New learning module</h2>"));
    }

    @Test
    public void aPlainUserGetsTheNotificationsWithoutTabs() throws IOException {
        MainActivity main = openMessagingTab("priya.shah@cornerstone.example", "User#2024");
        String page = load(notificationsPageUrl(main));
        // This account gets no tabs, and its list has the extras item that the first account does
        // not get.
        assertEquals(View.GONE, main.findViewById(R.id.linear_tabs).getVisibility());
        assertTrue(page.contains("<li class=\"unread\" data-section=\"extras\"><h2>New in extras</h2>"));
    }

    private static MainActivity openMessagingTab(String email, String password) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Screens.logInToMain(email, password)).setup().get();
        // A person taps the tab once the screen shows their avatar, i.e. their profile arrived.
        View avatar = main.findViewById(R.id.toolbar_profile_image);
        // Waits for the avatar so the tab is selected only after the profile has arrived.
        Screens.waitUntil(() -> avatar.getVisibility() == View.VISIBLE);
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_messaging);
        return main;
    }

    /** The address the notifications fragment's web view loads. */
    private static String notificationsPageUrl(MainActivity main) {
        // A one-element array, because the lambda can't assign a local variable; it keeps the view
        // found by the last check.
        WebView[] page = new WebView[1];
        // Waits until the fragment has a view and its WebView has been asked to load. The shadow
        // records the URL without fetching it.
        Screens.waitUntil(() -> (page[0] = notificationsView(main)) != null && shadowOf(page[0]).getLastLoadedUrl() != null);
        return shadowOf(page[0]).getLastLoadedUrl();
    }

    private static WebView notificationsView(MainActivity main) {
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The nav host holds section fragments, each with its own children. The search goes two
        // levels down and returns the first NotificationsFragment that has a view, or null while
        // none has one.
        for (Fragment section : host.getChildFragmentManager().getFragments()) {
            for (Fragment fragment : section.getChildFragmentManager().getFragments()) {
                if (fragment instanceof NotificationsFragment && fragment.getView() != null) {
                    return fragment.getView().findViewById(R.id.webview);
                }
            }
        }
        return null;
    }

    /** What the web view gets for this address, sending the cookies the app keeps for it. */
    private static String load(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Sends the cookies the app stored for this URL, which is how its web session reaches the
        // page.
        connection.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(url));
        // Any status other than 200 fails the test before the body is read.
        assertEquals(200, connection.getResponseCode());
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
