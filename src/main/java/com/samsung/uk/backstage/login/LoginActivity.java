/*
 * Login screen activity. It clears the app's dynamic launcher shortcuts, colours the status bar,
 * places a LoginFragment in the container on first creation, and registers itself as the
 * application's current activity whenever it comes to the front.
 */
package com.samsung.uk.backstage.login;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

import com.samsung.uk.backstage.BackstageApplication;
import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.login.fragments.LoginFragment;

import dagger.android.support.DaggerAppCompatActivity;

public class LoginActivity extends DaggerAppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.login_activity);
    ShortcutManagerCompat.removeAllDynamicShortcuts(this);
    Window window = this.getWindow();
    // Translucent status has to be cleared and bar-background drawing enabled, or the status bar
    // colour set below is not drawn.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    // With pan mode the keyboard shifts the window instead of resizing the layout.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    window.setStatusBarColor(ContextCompat.getColor(this, R.color.color_vi_primary));
    // Publishes this activity application-wide. It is set again in onResume and cleared in
    // onDestroy unless another activity has taken it.
    BackstageApplication.mApplicationActivity = this;
    // On recreation the fragment manager restores the existing LoginFragment, so adding one here
    // would stack a duplicate.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.container, LoginFragment.newInstance())
          .commit();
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
    if (BackstageApplication.mApplicationActivity == this) {
      BackstageApplication.mApplicationActivity = null;
    }
  }
}
