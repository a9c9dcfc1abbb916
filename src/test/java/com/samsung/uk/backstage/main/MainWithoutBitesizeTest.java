/*
 * Opens the main screen against a server whose primary tabs are newsfeed, learning, extras and
 * latest, and checks the bottom navigation's four titles and which of its tabs carry a dot for
 * Emily.
 */
package com.samsung.uk.backstage.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.samsung.uk.backstage.AppProcess;
import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.Screens;
import com.samsung.uk.backstage.StandInServer;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A market whose config names no bitesize tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MainWithoutBitesizeTest {

    /**
     * A class rule, so one server serves every test here; its four tab names, in this order, line
     * up with the four titles asserted below.
     */
    @ClassRule
    public static final StandInServer SERVER = new StandInServer("stubserver.primary=newsfeed,learning,extras,latest");

    /**
     * Unlike the server, this rule is set up again for each test.
     */
    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void withoutABitesizeTabNewVideosPutNoDotOnExtras() {
        MainActivity main = MainScreenTest.openMain(MainScreenTest.EMILY, "Elite#2024").get();
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        assertEquals("Home Learn Extras Latest", MainScreenTest.titles(nav));
        // Emily has new videos but nothing new in extras.
        Screens.waitUntil(() -> MainScreenTest.hasDot(nav, 0));
        // Once tab 0 (Home) has its dot, tabs 1 (Learn) and 3 (Latest) must have one too.
        assertTrue(MainScreenTest.hasDot(nav, 1) && MainScreenTest.hasDot(nav, 3));
        // Tab 2 is Extras, which stays without a dot.
        assertFalse(MainScreenTest.hasDot(nav, 2));
    }
}
