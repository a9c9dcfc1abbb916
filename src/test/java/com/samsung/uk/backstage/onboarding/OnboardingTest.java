package com.samsung.uk.backstage.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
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

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @ClassRule
    public static final StandInServer SERVER = new StandInServer();

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void slidesFromTheServerThenNextOnTheLastOpensMainAndTheNextLoginSkipsOnboarding() {
        Intent start = Screens.logIn("emily.carter@brightlane.example", "Elite#2024");
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, start).setup().get();
        ViewPager2 pager = onboarding.findViewById(R.id.onboardingViewPager);
        TabLayout dots = onboarding.findViewById(R.id.tab_layout);
        Screens.waitUntil(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals(3, dots.getTabCount());

        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        Screens.waitUntil(() -> pages.findViewHolderForAdapterPosition(0) != null);
        View page = pages.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Welcome", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        LottieAnimationView animation = page.findViewById(R.id.animation);
        Screens.waitUntil(() -> animation.getComposition() != null);
        GradientDrawable gradient = (GradientDrawable) page.findViewById(R.id.relative_onboarding).getBackground();
        assertEquals(0xFF1428A0, gradient.getColors()[0]);

        onboarding.findViewById(R.id.nextButton).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, dots.getSelectedTabPosition());
        onboarding.findViewById(R.id.nextButton).performClick();
        onboarding.findViewById(R.id.nextButton).performClick();
        Intent main = shadowOf(onboarding).getNextStartedActivity();
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        Intent again = Screens.logIn("emily.carter@brightlane.example", "Elite#2024");
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
    }
}
