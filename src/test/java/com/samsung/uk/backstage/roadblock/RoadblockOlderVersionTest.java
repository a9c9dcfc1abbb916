/*
 * Checks that blockApp, with an asked-for version of 20.44.6 (the build's own), does not stop a
 * logged-in start from reaching MainActivity.
 */
package com.samsung.uk.backstage.roadblock;

import static org.junit.Assert.assertEquals;

import com.samsung.uk.backstage.AppProcess;
import com.samsung.uk.backstage.Screens;
import com.samsung.uk.backstage.StandInServer;
import com.samsung.uk.backstage.main.MainActivity;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoadblockOlderVersionTest {

    /** Blocks only versions older than this build's own. */
    @ClassRule
    public static final StandInServer SERVER = new StandInServer("stubserver.blockApp=true",
            "stubserver.appVersion=20.44.6");

    @Rule
    public final AppProcess process = new AppProcess().withPushToken("push-older");

    @Test
    public void aBlockForOlderVersionsLetsTheStartGoOnToMain() {
        // A stored session lets Screens.start go past login, so the next screen shows whether the
        // roadblock was raised.
        Screens.logInAndStoreSession("priya.shah@cornerstone.example", "User#2024");

        assertEquals(MainActivity.class.getName(), Screens.start().getComponent().getClassName());
    }
}
