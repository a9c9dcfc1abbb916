/*
 * Hosts the registration screen and places its fragment once. While alive, it keeps
 * BackstageApplication's shared activity reference pointing at itself so other code, such as
 * snackbars, can reach the current screen.
 */
package com.samsung.uk.backstage.registration;

import android.os.Bundle;

import com.samsung.uk.backstage.BackstageApplication;
import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.registration.fragments.RegistrationFragment;

import dagger.android.support.DaggerAppCompatActivity;

/**
 * Activity for registration process
 */
public class RegistrationActivity extends DaggerAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration_activity);
        BackstageApplication.mApplicationActivity = this;
        // On recreation the fragment manager restores the existing fragment, so replacing it again
        // would rebuild the screen's fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container,
                    RegistrationFragment.newInstance()).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        BackstageApplication.mApplicationActivity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared reference only if it still points here, so an activity that registered
        // itself later keeps its entry.
        if (BackstageApplication.mApplicationActivity == this) {
            BackstageApplication.mApplicationActivity = null;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
