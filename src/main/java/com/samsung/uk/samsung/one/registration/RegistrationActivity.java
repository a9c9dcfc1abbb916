/*
 * Hosts the registration screen by inflating a container layout and placing a RegistrationFragment
 * in it once. It also records itself in a static field of the application class on create and on
 * resume, so that field points at this activity while it is in front.
 */
package com.samsung.uk.samsung.one.registration;

import android.os.Bundle;

import com.samsung.uk.samsung.one.R;
import com.samsung.uk.samsung.one.SamsungOneApplication;
import com.samsung.uk.samsung.one.registration.fragments.RegistrationFragment;

import dagger.android.support.DaggerAppCompatActivity;

public class RegistrationActivity extends DaggerAppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration_activity);
        SamsungOneApplication.mApplicationActivity = this;
        // On recreation the fragment manager restores the existing fragment, so adding one again
        // would leave a duplicate. commitNow applies the replacement before onCreate returns.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, RegistrationFragment.newInstance())
                    .commitNow();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SamsungOneApplication.mApplicationActivity = this;
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity outright instead of returning through any fragment back stack.
        finish();
    }
}
