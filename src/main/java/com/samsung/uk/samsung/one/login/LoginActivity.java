/*
 * Hosts the login flow in a single container, showing either the login form or, when the launching
 * intent asks for it, the awaiting-registration screen. It swaps back to a fresh login form when
 * that screen reports a click. The connectivity callbacks are left empty, and each resume records
 * this activity in a static field on the application class.
 */
package com.samsung.uk.samsung.one.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.samsung.uk.samsung.one.R;
import com.samsung.uk.samsung.one.SamsungOneApplication;
import com.samsung.uk.samsung.one.common.base.ui.BaseActivity;
import com.samsung.uk.samsung.one.common.utils.AppCenterHelper;
import com.samsung.uk.samsung.one.login.fragments.LoginFragment;
import com.samsung.uk.samsung.one.login.viewmodel.LoginViewModel;
import com.samsung.uk.samsung.one.registration.fragments.AwaitingRegistrationFragment;

import dagger.android.support.DaggerFragment;

public class LoginActivity extends BaseActivity implements AwaitingRegistrationFragment.Listener {

  private LoginViewModel viewModel;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.login_activity);
    getWindow()
        .getDecorView()
        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    // Runs only on first creation; after a configuration change the fragment manager restores the
    // existing fragment, so it is not replaced here.
    if (savedInstanceState == null) {

      DaggerFragment login = LoginFragment.newInstance();
      Intent intent = getIntent();
      // Defaults to the login form and is replaced only when the AWAITING_REGISTRATION extra is
      // true, which also passes on the EMAIL_REGISTRATION extra (null if absent).
      DaggerFragment awaitingRegistration = login;
      if (intent.getBooleanExtra("AWAITING_REGISTRATION", false)) {
        awaitingRegistration = AwaitingRegistrationFragment
            .newInstance(intent.getStringExtra("EMAIL_REGISTRATION"));
      }

      getSupportFragmentManager().beginTransaction()
          .replace(R.id.container, awaitingRegistration)
          .commitNow();
    }

    /*Starting AppCenter*/
    AppCenterHelper.Instance(getApplication());
  }

  @Override
  protected void onConnectivityRestored() {
    // Do nothing
  }

  @Override
  protected void onConnectivityLost() {
    // Do nothing
  }

  @Override
  protected void onResume() {
    super.onResume();
    SamsungOneApplication.mApplicationActivity = this;
  }

  /**
   * Called by the awaiting-registration screen; commitNow makes the swap to a new login form
   * happen synchronously.
   */
  @Override
  public void onClick() {
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.container, LoginFragment.newInstance())
        .commitNow();
  }
}
