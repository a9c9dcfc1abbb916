/*
 * Follows onboarding from a first login to the main screen. Screens.logIn returns the intent the
 * login screen would start; firstLogin builds OnboardingActivity from it and waits for its slides.
 * tap clicks a button and runs the main looper, and slide reads a page from ViewPager2's inner
 * RecyclerView. The first test walks all slides with Next, and the second uses Back and Skip. Each
 * test then logs in again to see which accounts still get onboarding.
 */
package com.samsung.uk.backstage.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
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

/**
 * Onboarding as the login screen opens it on a user's first login, against the stand-in's
 * onboarding content.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @ClassRule
    public static final StandInServer SERVER = new StandInServer();

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void slidesFromTheServerThenNextOnTheLastOpensMainAndTheNextLoginSkipsOnboarding() {
        OnboardingActivity onboarding = firstLogin("emily.carter@brightlane.example", "Elite#2024");
        ViewPager2 pager = onboarding.findViewById(R.id.onboardingViewPager);
        TabLayout dots = onboarding.findViewById(R.id.tab_layout);
        // Three slides, with one dot for each.
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals(3, dots.getTabCount());

        View first = slide(pager, 0);
        assertEquals("Welcome", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("News, learning and rewards for the people who sell our products.",
                ((TextView) first.findViewById(R.id.tv_description)).getText().toString());
        LottieAnimationView animation = first.findViewById(R.id.animation);
        // The first slide's animation loads asynchronously, so the test waits for its composition.
        Screens.waitUntil(() -> animation.getComposition() != null);
        GradientDrawable gradient = (GradientDrawable) first.findViewById(R.id.relative_onboarding).getBackground();
        // The background is a two-colour gradient. The colours are ARGB ints, so the leading 0xFF
        // is full opacity.
        assertEquals(0xFF1428A0, gradient.getColors()[0]);
        assertEquals(0xFF000000, gradient.getColors()[1]);

        tap(onboarding, R.id.nextButton);
        assertEquals(1, pager.getCurrentItem());
        // Next moves the pager and the selected dot together.
        assertEquals(1, dots.getSelectedTabPosition());
        tap(onboarding, R.id.nextButton);
        View last = slide(pager, 2);
        assertEquals("Stay in touch", ((TextView) last.findViewById(R.id.tv_title)).getText().toString());
        // The last slide has no animation.
        assertNull(((LottieAnimationView) last.findViewById(R.id.animation)).getComposition());
        // Next on the last slide starts MainActivity instead of moving on.
        tap(onboarding, R.id.nextButton);
        Intent main = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The user's id travels as the "id" extra; 0 is only the fallback, so a missing extra
        // fails.
        assertEquals(101L, main.getLongExtra("id", 0));

        // After finishing, a new login of the same account goes straight to the main screen.
        Intent again = Screens.logIn("emily.carter@brightlane.example", "Elite#2024");
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
    }

    @Test
    public void backReturnsToTheFirstSlideAndSkipMarksOnlyThisUserAsSeen() {
        OnboardingActivity onboarding = firstLogin("oliver.brooks@cornerstone.example", "Elite#2024");
        ViewPager2 pager = onboarding.findViewById(R.id.onboardingViewPager);
        View back = onboarding.findViewById(R.id.backButton);
        // Back is invisible on the first slide and shown from the second. INVISIBLE keeps its
        // space, unlike GONE.
        assertEquals(View.INVISIBLE, back.getVisibility());
        tap(onboarding, R.id.nextButton);
        assertEquals(View.VISIBLE, back.getVisibility());
        tap(onboarding, R.id.backButton);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.INVISIBLE, back.getVisibility());

        // Skip, even from the first slide, opens the main screen.
        tap(onboarding, R.id.skipButton);
        Intent main = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // An account that has not gone through onboarding still gets it, so the seen mark belongs
        // to the user who skipped.
        assertEquals(OnboardingActivity.class.getName(),
                Screens.logIn("emily.carter@brightlane.example", "Elite#2024").getComponent().getClassName());
        assertEquals(MainActivity.class.getName(),
                Screens.logIn("oliver.brooks@cornerstone.example", "Elite#2024").getComponent().getClassName());
    }

    /** Logs in for the first time and opens the onboarding that the login screen starts. */
    private static OnboardingActivity firstLogin(String email, String password) {
        Intent start = Screens.logIn(email, password);
        assertEquals(OnboardingActivity.class.getName(), start.getComponent().getClassName());
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, start).setup().get();
        ViewPager2 pager = onboarding.findViewById(R.id.onboardingViewPager);
        // The adapter is set only once the onboarding content is there.
        Screens.waitUntil(() -> pager.getAdapter() != null);
        return onboarding;
    }

    private static View slide(ViewPager2 pager, int position) {
        // ViewPager2 keeps its pages in a RecyclerView, its first child. The page's holder exists
        // only once that position has been laid out.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        Screens.waitUntil(() -> pages.findViewHolderForAdapterPosition(position) != null);
        return pages.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(OnboardingActivity onboarding, int id) {
        onboarding.findViewById(id).performClick();
        // Runs pending main-thread work, so the click's page change and button updates are done
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
