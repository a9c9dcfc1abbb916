/*
 * Exercises the login screen and the login flow against the class's server: where a successful
 * login leads, what it stores (session, preferences, web cookie), how the button and error line
 * react, and where the screen's links go. Screens.logIn and Screens.logInAndStoreSession drive a
 * login and return the intent of the next screen. tryLogIn works the real LoginActivity and waits
 * for its error line. The AppProcess rule gives the process a push token up front, so these logins
 * need not deliver one.
 */
package com.samsung.uk.backstage.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.TextView;

import com.samsung.uk.backstage.AppProcess;
import com.samsung.uk.backstage.BackstageApplication;
import com.samsung.uk.backstage.BuildConfig;
import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.Screens;
import com.samsung.uk.backstage.StandInServer;
import com.samsung.uk.backstage.common.utils.BackStagePreferences;
import com.samsung.uk.backstage.login.viewmodel.LoginRepository;
import com.samsung.uk.backstage.main.MainActivity;
import com.samsung.uk.backstage.model.Session;
import com.samsung.uk.backstage.onboarding.OnboardingActivity;
import com.samsung.uk.backstage.webview.WebViewActivity;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Shared by all tests in the class; the accounts it knows decide the onboarding, lockout and
     * wrong-password outcomes.
     */
    @ClassRule
    public static final StandInServer SERVER = new StandInServer();

    /**
     * withPushToken supplies the token before each test, which the login needs to complete.
     */
    @Rule
    public final AppProcess process = new AppProcess().withPushToken("push-login");

    @Test
    public void aFirstLoginWithOnboardingOnOpensOnboarding() {
        // An account that has never skipped onboarding is sent there after its first login.
        Intent next = Screens.logIn("emily.carter@brightlane.example", "Elite#2024");
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aUserWhoHasSeenOnboardingLandsOnMainWithTheSessionStored() {
        // The first login leads to onboarding. Pressing Skip marks it as seen, so the second login
        // below goes straight to Main.
        Intent onboarding = Screens.logIn("priya.shah@cornerstone.example", "User#2024");
        OnboardingActivity seen = Robolectric.buildActivity(OnboardingActivity.class, onboarding).setup().get();
        seen.findViewById(R.id.skipButton).performClick();

        // This helper also waits until the session is written, which the storage checks below
        // depend on.
        Intent next = Screens.logInAndStoreSession("priya.shah@cornerstone.example", "User#2024");

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Context context = RuntimeEnvironment.getApplication();
        Session session = BackstageApplication.application.session;
        assertEquals("priya.shah@cornerstone.example", session.getUsername());
        // Main gets the same user id extra that onboarding got; -1 as the default makes a missing
        // extra fail instead of matching a 0.
        assertEquals(onboarding.getLongExtra("id", 0), next.getLongExtra("id", -1));
        String sessionId = BackStagePreferences.getStringValue(context, "session_id");
        assertEquals("MoodleSession", BackStagePreferences.getStringValue(context, "session_name"));
        // The web cookie store holds the server session under the name and id saved in
        // preferences, so web pages load as the logged-in user.
        assertTrue(CookieManager.getInstance().getCookie(BuildConfig.SERVER_URL).contains("MoodleSession=" + sessionId));
        // Reading back through a new LoginRepository shows the token was persisted, not only kept
        // in memory.
        assertEquals(session.getToken(),
                new LoginRepository(BackstageApplication.application.authApi, context).loadSessionData().getToken());
    }

    @Test
    public void anEmailInCapitalsLogsInAsTheUserOnATurkishDevice() {
        // The device locale is saved here and restored in finally, so the Turkish setting cannot
        // leak into later tests.
        Locale device = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            Screens.logIn("PRIYA.SHAH@CORNERSTONE.EXAMPLE", "User#2024");
        } finally {
            Locale.setDefault(device);
        }
        // The stored username is fully lower case with a plain i, so the address was lowered
        // without regard to the device locale.
        assertEquals("priya.shah@cornerstone.example", BackstageApplication.application.session.getUsername());
    }

    @Test
    public void theButtonStaysOffWhileAFieldIsEmpty() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View button = login.findViewById(R.id.fragment_login_log_in);
        EditText email = login.findViewById(R.id.email_input_text);
        EditText password = login.findViewById(R.id.password_input_text);

        // The button is enabled only while both fields hold text; clearing either one disables it
        // again.
        assertFalse(button.isEnabled());
        email.setText("priya.shah@cornerstone.example");
        assertFalse(button.isEnabled());
        password.setText("User#2024");
        assertTrue(button.isEnabled());
        email.setText("");
        assertFalse(button.isEnabled());
    }

    @Test
    public void aWrongPasswordShowsTheServersError() {
        TextView error = tryLogIn("priya.shah@cornerstone.example", "wrong");
        // The text shown is the server's own message for an invalid login.
        assertEquals("Invalid login, please try again", error.getText().toString());
    }

    @Test
    public void aLockedUserSeesTheLockedMessageWithItsLink() {
        TextView error = tryLogIn("liam.grant@brightlane.example", "Locked#2024");
        // The locked message is rich text; its first URLSpan points at the password reset page.
        Spanned text = (Spanned) error.getText();
        assertTrue(text.toString().startsWith("Your account has been locked"));
        URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
        assertEquals("https://www.member-site.example/login/forgot_password.php", links[0].getURL());
    }

    @Test
    public void theLinksOpenTheirPages() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // Forgot and register leave the app through ACTION_VIEW with URLs taken from BuildConfig.
        login.findViewById(R.id.fragment_login_forgot).performClick();
        Intent forgot = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, forgot.getAction());
        assertEquals(BuildConfig.RESET_PASSWORD_URL, forgot.getDataString());

        login.findViewById(R.id.fragment_login_register).performClick();
        assertEquals(BuildConfig.REGISTRATION_URL, shadowOf(login).getNextStartedActivity().getDataString());

        // Terms and privacy open inside the app's web view screen, with webview=true added to the
        // page URL.
        login.findViewById(R.id.login_tnc).performClick();
        Intent terms = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("https://www.member-site.example/local/content/?id=terms&webview=true", terms.getStringExtra("url_link"));

        login.findViewById(R.id.login_pp).performClick();
        assertEquals("https://www.member-site.example/local/content/?id=privacy&webview=true",
                shadowOf(login).getNextStartedActivity().getStringExtra("url_link"));
    }

    /**
     * Logs in on the login screen and returns its error line once it shows.
     */
    private static TextView tryLogIn(String email, String password) {
        // A fresh activity for each call, so nothing from an earlier attempt carries over.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email_input_text)).setText(email);
        ((EditText) login.findViewById(R.id.password_input_text)).setText(password);
        login.findViewById(R.id.fragment_login_log_in).performClick();
        TextView error = login.findViewById(R.id.fragment_login_error);
        // The error shows only after the server answers; waiting for both visibility and text
        // avoids reading an empty line.
        Screens.waitUntil(() -> error.getVisibility() == View.VISIBLE && error.length() > 0);
        return error;
    }
}
