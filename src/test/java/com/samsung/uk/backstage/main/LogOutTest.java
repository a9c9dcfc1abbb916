/*
 * Checks both ways a logged-in user is logged out: the log-out menu item on the profile page, and
 * a web page that navigates to the server's login page. Each test logs in with a stored session,
 * starts Main and waits until Main has its profile and its start-up session check. The test then
 * triggers the logout and lets Main react. assertLoggedOut checks that the login screen opens,
 * that the stored session data and the web cookie are gone, and that the server now refuses the
 * old token.
 */
package com.samsung.uk.backstage.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.samsung.uk.backstage.AppProcess;
import com.samsung.uk.backstage.BackstageApplication;
import com.samsung.uk.backstage.BuildConfig;
import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.Screens;
import com.samsung.uk.backstage.StandInServer;
import com.samsung.uk.backstage.common.main.viewmodel.MainViewModel;
import com.samsung.uk.backstage.common.utils.BackStagePreferences;
import com.samsung.uk.backstage.login.LoginActivity;
import com.samsung.uk.backstage.webview.WebViewActivity;
import com.samsung.uk.backstage.webview.fragments.WebViewFragment;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;


@RunWith(RobolectricTestRunner.class)
public class LogOutTest {

    @ClassRule
    public static final StandInServer SERVER = new StandInServer();

    /**
     * Gives the process a push token before any test logs in.
     */
    @Rule
    public final AppProcess process = new AppProcess().withPushToken("push-logout");

    @Test
    public void theProfilePagesLogOutEndsTheSessionAndOpensLogin() {
        MainActivity main = startLoggedIn("adrian.moss@member-site.example", "Adm#2024");
        String token = BackstageApplication.application.session.getToken();

        // The avatar opens the profile sheet, whose photo opens the profile page
        main.findViewById(R.id.toolbar_profile_image).performClick();
        // A one-slot array lets the wait lambda hand back the sheet it found.
        DialogFragment[] sheet = new DialogFragment[1];
        // The sheet is added asynchronously and its view is created later, so both must exist
        // before its photo can be clicked.
        Screens.waitUntil(() -> (sheet[0] = (DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("ProfileBottomSheetDialogFragment")) != null && sheet[0].getView() != null);
        sheet[0].requireView().findViewById(R.id.profilePhoto).performClick();
        // The profile page is started for a result; the same request is answered further down.
        ShadowActivity.IntentForResult page = shadowOf(main).getNextStartedActivityForResult();
        WebViewActivity profile = Robolectric.buildActivity(WebViewActivity.class, page.intent).setup().get();
        // Choosing log out finishes the page, and its result code carries the outcome back to
        // Main.
        shadowOf(profile).clickMenuItem(R.id.logout_overflow);
        assertTrue(profile.isFinishing());
        // Drops the intents Main started so far, so that nextStarted in assertLoggedOut sees the
        // login screen and not the profile page.
        shadowOf(main).clearNextStartedActivities();
        // Delivers the page's result to Main as the system would on return; Main's reaction to it
        // is what logs the user out.
        shadowOf(main).receiveResult(page.intent, shadowOf(profile).getResultCode(), null);

        assertLoggedOut(main, token);
    }

    @Test
    public void aPageThatLoadsTheLoginPageLogsOut() {
        MainActivity main = startLoggedIn("priya.shah@cornerstone.example", "User#2024");
        String token = BackstageApplication.application.session.getToken();
        WebView[] page = new WebView[1];
        // The tab's WebView and its client only exist once the fragment has loaded, and both are
        // needed to simulate the navigation.
        Screens.waitUntil(() -> (page[0] = shownWebView(main)) != null && shadowOf(page[0]).getWebViewClient() != null);
        shadowOf(main).clearNextStartedActivities();

        // Offering the login page URL to the client is what a page that navigates there causes.
        boolean handled = shadowOf(page[0]).getWebViewClient().shouldOverrideUrlLoading(page[0],
                Screens.link(BuildConfig.SERVER_URL + "/login/index.php"));

        // True means the app handled the navigation itself and did not load the login page in the
        // WebView.
        assertTrue(handled);
        assertLoggedOut(main, token);
    }

    private static MainActivity startLoggedIn(String email, String password) {
        // Stores the session so that Main, started with Screens.start, finds the user logged in.
        Screens.logInAndStoreSession(email, password);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Screens.start()).setup().get();
        // The avatar takes taps once the profile has come, and the start's session check has landed
        MainViewModel model = new ViewModelProvider(main).get(MainViewModel.class);
        // Both arrive asynchronously; logging out before they land would race the start-up session
        // check.
        Screens.waitUntil(() -> main.currentProfile != null && model.sessionResponseLiveData.getValue() != null);
        return main;
    }

    private static void assertLoggedOut(MainActivity main, String oldToken) {
        Intent next = Screens.nextStarted(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // A null session_id means the preference was removed, not just emptied.
        assertNull(BackStagePreferences.getStringValue(main, "session_id"));
        assertNull(main.getSharedPreferences("backstage", 0).getString("session", null));
        // With no cookie left, later page loads no longer carry the server session.
        assertNull(CookieManager.getInstance().getCookie(BuildConfig.SERVER_URL));
        // The server answers the old token with an error code, showing the logout also ended the
        // session on the server.
        assertNotNull(BackstageApplication.application.authApi.getUsersByField(oldToken).blockingGet().getErrorcode());
    }

    /**
     * The WebView of the tab Main shows.
     */
    private static WebView shownWebView(MainActivity main) {
        // Main's fragments host the tabs in their child managers; the first WebViewFragment that
        // has created its WebView is returned.
        for (Fragment host : main.getSupportFragmentManager().getFragments()) {
            for (Fragment tab : host.getChildFragmentManager().getFragments()) {
                if (tab instanceof WebViewFragment && ((WebViewFragment) tab).webView != null) {
                    return ((WebViewFragment) tab).webView;
                }
            }
        }
        // Null until a tab has created its WebView; callers wait on this.
        return null;
    }
}
