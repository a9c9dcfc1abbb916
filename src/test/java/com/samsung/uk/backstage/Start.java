/*
 * Drives the app's launch the way a device would, against the server process that the
 * StandInServer class rule runs, and prints each screen's visible text, tappable views and the
 * screen it goes to next. start() builds WelcomeActivity, lets settle() wait for it, taps the
 * splash layout if nothing was started, and opens the following screen through open(). When
 * start.user is set and that screen is the login activity, it fills in the form and waits for
 * either a started activity or a shown error. After a login it waits for the stored session and
 * launches the welcome screen a second time. print() and describe() walk the view tree
 * recursively, and webViewUrl() searches it depth first.
 */
package com.samsung.uk.backstage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start, as a device does it, against the stand-in server: the application is
 * created and its launcher (WelcomeActivity) started; prints what each screen shows and where it
 * goes. With -Dstart.user=EMAIL -Dstart.password=PASSWORD it logs in on the way, then starts the
 * app again with the stored session.
 *
 *   mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * A class rule, so the server process starts once before the class's tests and is destroyed
     * after them.
     */
    @ClassRule
    public static final StandInServer SERVER = new StandInServer();

    @Rule
    public final AppProcess process = new AppProcess().withPushToken("push-start");

    @Test
    public void start() {
        // Both come from -D system properties; without start.user the run ends at the first screen
        // after the welcome screen.
        String user = System.getProperty("start.user");
        String password = System.getProperty("start.password");

        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = settle(welcome);
        // Null means the welcome screen started nothing within settle's three seconds, so it is
        // waiting for a tap on the splash layout.
        if (next == null) {
            System.out.println("(waits for a tap)");
            welcome.findViewById(R.id.activity_splash_layout).performClick();
            next = shadowOf(welcome).getNextStartedActivity();
            System.out.println("-> " + where(next));
        }
        Activity screen = open(next);
        // There is nothing to log in to without a user, or when the app went somewhere other than
        // login.
        if (user == null || !(screen instanceof com.samsung.uk.backstage.login.LoginActivity)) {
            return;
        }

        ((EditText) screen.findViewById(R.id.email_input_text)).setText(user);
        ((EditText) screen.findViewById(R.id.password_input_text)).setText(password == null ? "" : password);
        System.out.println("(logs in as " + user + ")");
        screen.findViewById(R.id.fragment_login_log_in).performClick();
        TextView error = screen.findViewById(R.id.fragment_login_error);
        // A one-element array lets the lambda below record the intent it finds, since locals
        // captured by a lambda must be effectively final.
        Intent[] loggedIn = new Intent[1];
        // Ends on whichever comes first: the screen starts another activity, or the error text
        // becomes visible and non-empty.
        Screens.waitUntil(() -> (loggedIn[0] = shadowOf(screen).getNextStartedActivity()) != null
                || (error.getVisibility() == View.VISIBLE && error.length() > 0));
        // The error ended the wait, so the screen is printed to show its message and the run
        // stops.
        if (loggedIn[0] == null) {
            print(screen);
            return;
        }
        System.out.println("-> " + where(loggedIn[0]));
        // The second launch below must find the session on disk, so it may only start once the
        // session is stored.
        Screens.waitForStoredSession();

        System.out.println("(starts again with the stored session)");
        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        print(welcome);
        next = Screens.nextStarted(welcome);
        System.out.println("-> " + where(next));
        open(next);
    }

    /**
     * Prints the screen, lets its calls come back, and returns the screen it goes to (or null).
     */
    private static Intent settle(Activity activity) {
        print(activity);
        // Polls for up to 3000 ms of wall-clock time; each pass gives Screens.waitUntil a
        // condition that holds at once, then asks the shadow for a started activity.
        long end = System.currentTimeMillis() + 3000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            Screens.waitUntil(() -> true);
            // getNextStartedActivity removes the intent it returns, so the caller gets it here and
            // cannot read it again from the shadow.
            next = shadowOf(activity).getNextStartedActivity();
        }
        if (next != null) {
            System.out.println("-> " + where(next));
        }
        return next;
    }

    private static Activity open(Intent intent) {
        Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        // On the main screen, waits until some WebView in the content has a URL, so that the print
        // that follows shows the loaded page.
        if (activity instanceof com.samsung.uk.backstage.main.MainActivity) {
            // the start tab's page and the user's avatar
            Screens.waitUntil(() -> webViewUrl(activity.findViewById(android.R.id.content)) != null);
        }
        // The next screen is only printed here; the caller decides whether to open it.
        settle(activity);
        return activity;
    }

    private static String where(Intent intent) {
        // An explicit intent prints as the simple class name, e.g. a component ending in
        // .main.MainActivity gives MainActivity; an implicit one prints its action followed by its
        // data URI, if any.
        if (intent.getComponent() != null) {
            String name = intent.getComponent().getClassName();
            return name.substring(name.lastIndexOf('.') + 1);
        }
        return intent.getAction() + (intent.getData() == null ? "" : " " + intent.getData());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        // Needs an explicit intent: getComponent() is null for an implicit one, which would throw
        // a NullPointerException here.
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.findViewById(android.R.id.content), "  ");
    }

    /**
     * One line for each shown view that says something or takes a tap, its children indented
     * below it.
     */
    private static void print(View view, String indent) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = describe(view);
        if (line != null) {
            System.out.println(indent + line);
        }
        // WebView is a ViewGroup, but its children are not walked; describe() prints its URL
        // instead.
        if (view instanceof ViewGroup && !(view instanceof WebView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children of a view that printed no line keep the parent's indent, so silent
                // containers add no depth.
                print(group.getChildAt(i), line == null ? indent : indent + "  ");
            }
        }
    }

    private static String describe(View view) {
        String says = null;
        // Checked in order: text wins over a hint, so a filled-in EditText shows its input, and
        // newlines become a literal \n to keep each view on one line.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            says = "\"" + ((TextView) view).getText().toString().replace("\n", "\\n") + "\"";
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            says = "hint \"" + ((TextView) view).getHint() + "\"";
        } else if (view instanceof WebView) {
            says = ((WebView) view).getUrl();
        } else if (view instanceof ImageView && view.getContentDescription() != null) {
            says = "(" + view.getContentDescription() + ")";
        }
        // A view with nothing to say is printed only when it can be tapped.
        if (says == null && !view.isClickable()) {
            return null;
        }
        StringBuilder line = new StringBuilder(view.getClass().getSimpleName());
        // getResourceEntryName throws NotFoundException for an id that is not a resource, and the
        // name is then left out.
        if (view.getId() != View.NO_ID && view.getId() != android.R.id.content) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException ignored) {
            }
        }
        if (says != null) {
            line.append(' ').append(says);
        }
        // "[off]" marks a tappable view that is disabled.
        if (view.isClickable() && !view.isEnabled()) {
            line.append(" [off]");
        }
        return line.toString();
    }

    /**
     * Depth first, returning the first non-null URL found; a WebView with no URL yet gives null,
     * and the search goes on with its siblings.
     */
    private static String webViewUrl(View view) {
        if (view instanceof WebView) {
            return ((WebView) view).getUrl();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String url = webViewUrl(((ViewGroup) view).getChildAt(i));
                if (url != null) {
                    return url;
                }
            }
        }
        return null;
    }
}
