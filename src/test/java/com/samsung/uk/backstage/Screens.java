package com.samsung.uk.backstage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebResourceRequest;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.samsung.uk.backstage.login.LoginActivity;
import com.samsung.uk.backstage.onboarding.OnboardingActivity;
import com.samsung.uk.backstage.login.viewmodel.LoginRepository;

import org.robolectric.Robolectric;

import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * What a person does on the screens: the app's network calls run on RxJava's io threads and come
 * back through the main looper, so the looper runs until the screen shows the result.
 */
public final class Screens {

    private Screens() {
    }

    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("The screen did not get there in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits for the activity to start another one, and returns that intent.
     */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Logs in on the login screen, as a person would, and returns the intent of the screen the
     * app goes to (Main or Onboarding).
     */
    public static Intent logIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email_input_text)).setText(email);
        ((EditText) login.findViewById(R.id.password_input_text)).setText(password);
        login.findViewById(R.id.fragment_login_log_in).performClick();
        return nextStarted(login);
    }

    /**
     * Logs in, as logIn, and waits until the app has stored the session that its next start
     * picks up (the app stores it once FirebaseMessaging has given the push token).
     */
    /**
     * Logs in, skips the onboarding when the app shows it, and returns the intent of the main
     * screen.
     */
    public static Intent logInToMain(String email, String password) {
        Intent next = logIn(email, password);
        if (next.getComponent().getClassName().equals(OnboardingActivity.class.getName())) {
            OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, next).setup().get();
            onboarding.findViewById(R.id.skipButton).performClick();
            next = nextStarted(onboarding);
        }
        return next;
    }

    public static Intent logInAndStoreSession(String email, String password) {
        Intent next = logIn(email, password);
        waitForStoredSession();
        return next;
    }

    public static void waitForStoredSession() {
        LoginRepository stored = new LoginRepository(BackstageApplication.application.authApi,
                BackstageApplication.application);
        waitUntil(() -> stored.loadSessionData() != null);
    }

    /**
     * Starts the app's launcher as a device does and returns the intent of the screen it goes to.
     */
    public static Intent start() {
        return nextStarted(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
    }

    /**
     * The request a web view hands its WebViewClient when a link on the page is tapped.
     */
    public static WebResourceRequest link(String url) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return true;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }
}
