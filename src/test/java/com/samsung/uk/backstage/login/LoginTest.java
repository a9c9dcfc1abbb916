package com.samsung.uk.backstage.login;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.samsung.uk.backstage.AppProcess;
import com.samsung.uk.backstage.Screens;
import com.samsung.uk.backstage.StandInServer;
import com.samsung.uk.backstage.onboarding.OnboardingActivity;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @ClassRule
    public static final StandInServer SERVER = new StandInServer();

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void aFirstLoginWithOnboardingOnOpensOnboarding() {
        Intent next = Screens.logIn("emily.carter@brightlane.example", "Elite#2024");
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
    }
}
