/*
 * Tests the roadblock with blockApp on and a required version newer than the build. A start from
 * WelcomeActivity must lead to RoadblockActivity, whose texts are checked. A tap on it must open
 * the app's store page, and MainActivity must start the roadblock once it is shown.
 */
package com.samsung.uk.backstage.roadblock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.samsung.uk.backstage.AppProcess;
import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.Screens;
import com.samsung.uk.backstage.StandInServer;
import com.samsung.uk.backstage.WelcomeActivity;
import com.samsung.uk.backstage.main.MainActivity;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoadblockTest {

    /** Blocks versions older than the seed's 20.45.0; this build is 20.44.6. */
    @ClassRule
    public static final StandInServer SERVER = new StandInServer("stubserver.blockApp=true");

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void theStartShowsTheRoadblockAndATapOpensItsPage() {
        // With no login in this test, the first activity WelcomeActivity starts must be the
        // roadblock.
        Intent next = Screens.nextStarted(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
        assertEquals(RoadblockActivity.class.getName(), next.getComponent().getClassName());

        // Built from that intent, so it gets whatever extras WelcomeActivity put on it.
        RoadblockActivity roadblock = Robolectric.buildActivity(RoadblockActivity.class, next).setup().get();
        assertEquals("Update required", ((TextView) roadblock.findViewById(R.id.activity_roadblock_header)).getText().toString());
        assertEquals("A new version of the app is out. Update it to carry on.",
                ((TextView) roadblock.findViewById(R.id.activity_roadblock_subheader)).getText().toString());
        // The click goes to the view with id activity_splash_layout; the activity it starts must
        // be an ACTION_VIEW intent for the market: link of the store page.
        roadblock.findViewById(R.id.activity_splash_layout).performClick();
        Intent store = shadowOf(roadblock).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.samsung.uk.samsung.one", store.getDataString());
    }

    @Test
    public void mainChecksTheRoadblockWhenItComesToTheFront() {
        Intent main = Screens.logInToMain("priya.shah@cornerstone.example", "User#2024");

        // Main is built from the intent logInToMain returns, with whatever extras that intent
        // carries.
        MainActivity shown = Robolectric.buildActivity(MainActivity.class, main).setup().get();

        // Main may first ask for the notification permission, which is no screen of the app
        Screens.waitUntil(() -> {
            // getNextStartedActivity hands back and removes one intent per call, so each try of
            // the wait reads the next one. An intent without a component, or for another screen,
            // is passed over.
            Intent next = shadowOf(shown).getNextStartedActivity();
            return next != null && next.getComponent() != null
                    && RoadblockActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }
}
