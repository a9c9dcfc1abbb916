/*
 * Checks where the launch screen leads in three cases, each against the StandInServer process:
 * with no stored session, after a login has stored one, and with a stored token that the server
 * refuses. The first and third tests build WelcomeActivity with Robolectric, tap the splash layout
 * and read the next started activity from its shadow. The second test leaves login and launch to
 * the Screens helpers.
 */
package com.samsung.uk.backstage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.samsung.uk.backstage.login.LoginActivity;
import com.samsung.uk.backstage.login.viewmodel.LoginRepository;
import com.samsung.uk.backstage.main.MainActivity;
import com.samsung.uk.backstage.model.Session;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @ClassRule
    public static final StandInServer SERVER = new StandInServer();

    @Rule
    public final AppProcess process = new AppProcess().withPushToken("push-start");

    @Test
    public void withoutTokenTheWelcomeScreenWaitsForATapThatOpensLogin() {
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Idles the main looper 100 times rather than once, so that work posted to it after an
        // earlier pass also runs before the tap.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        welcome.get().findViewById(R.id.activity_splash_layout).performClick();
        // The tap must start an activity at once; the intent is read straight from the shadow,
        // with no waiting.
        Intent next = shadowOf(welcome.get()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void afterALoginTheNextStartGoesToMain() {
        Screens.logInAndStoreSession("oliver.brooks@cornerstone.example", "Elite#2024");

        Intent next = Screens.start();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aStoredTokenTheServerRefusesWaitsForATapThatOpensLogin() {
        // A session holding only a token, saved through LoginRepository as a login would save it,
        // so the welcome screen checks it with the server.
        Session session = new Session();
        session.setToken("0123456789abcdef0123456789abcdef");
        new LoginRepository(BackstageApplication.application.authApi, BackstageApplication.application).saveSession(session);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The tap is taken only once the session check has come back
        Screens.waitUntil(() -> welcome.findViewById(R.id.activity_splash_layout).hasOnClickListeners());

        welcome.findViewById(R.id.activity_splash_layout).performClick();

        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
