/*
 * Runs the email and password login screen. Edits in either field go through validateForm, which
 * enables the login button, and a tap calls LoginViewModel.login. Results come back on four
 * LiveData streams observed in onViewCreated: profile status drives the spinner, error text and a
 * performance trace; a suspended-status response shows an error; an onboarding flag chooses
 * between onboarding and the main screen; and a theme string is saved to preferences. The trace
 * and start time are shared between the click handler and displayLoginResponse.
 */
package com.samsung.uk.backstage.login.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.samsung.uk.backstage.BackstageApplication;
import com.samsung.uk.backstage.BuildConfig;
import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.common.base.ui.BaseFragment;
import com.samsung.uk.backstage.common.network.ApiConfig;
import com.samsung.uk.backstage.common.network.CookieJarForAuth;
import com.samsung.uk.backstage.common.ui.components.SamsungTextInputEditText;
import com.samsung.uk.backstage.common.ui.components.SamsungTextView;
import com.samsung.uk.backstage.common.utils.BackStagePreferences;
import com.samsung.uk.backstage.data.model.Profile;
import com.samsung.uk.backstage.login.viewmodel.LoginViewModel;
import com.samsung.uk.backstage.main.MainActivity;
import com.samsung.uk.backstage.model.Session;
import com.samsung.uk.backstage.model.checkUserSuspendedStatusResponse;
import com.samsung.uk.backstage.onboarding.OnboardingActivity;
import com.samsung.uk.backstage.webview.WebViewActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

public class LoginFragment extends BaseFragment {

  /**
   * Intent extra key telling WebViewActivity whether the user is signed in. This screen always
   * sends false.
   */
  public static final String LOGGEDIN = "loggedIn";
  public static final float LETTER_SPACING = 0.36F;

  /**
   * Filled by field injection. The cookie jar goes with each login call, apiConfig gives the base
   * URL for the legal pages, and session supplies the profile id after login.
   */
  @Inject CookieJarForAuth cookieJarForAuth;
  @Inject ApiConfig apiConfig;
  @Inject Session session;

  private SamsungTextInputEditText mUsername;
  private SamsungTextInputEditText mPassword;
  private SamsungTextView mLogin;
  private SamsungTextView mLoginError;
  private SamsungTextView forgotPassword;
  private SamsungTextView register;
  private SamsungTextView tvCopyRight;
  private LoginViewModel mViewModel;
  private Editable usernameText;
  private Editable passwordText;
  private Trace myTrace;
  /**
   * True while the password is masked and the crossed-eye icon shows. The first icon tap flips it
   * to false.
   */
  boolean showPassowrdIcon = true;
  /**
   * Epoch milliseconds of the latest login tap. It stays 0 below API 26, where no duration metric
   * is written either.
   */
  long loginStartTime = 0;

  public static LoginFragment newInstance() {
    return new LoginFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.login_fragment, container, false);
    ButterKnife.bind(this, view);
    initView(view);
    setupView();
    return view;
  }

  private void checkTabletAndAddMargin() {
    // Reads the system display width in raw pixels, not this window's width. For example, a
    // 1600-pixel-wide screen passes the 1500 test, and the margins set below are pixels, not dp.
    DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
    int screenWidth = metrics.widthPixels;
    if (screenWidth > 1500) {
      // requireView throws until onCreateView has returned, which is why this is called from
      // onViewCreated.
      ConstraintLayout layout = requireView().findViewById(R.id.linear_layout_curve);
      ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layout.getLayoutParams();
      params.topMargin = 39;
      params.leftMargin = 80;
      params.rightMargin = 80;
      layout.setLayoutParams(params);
    }
  }

  private void initView(View view) {
    mUsername = view.findViewById(R.id.email_input_text);
    mPassword = view.findViewById(R.id.password_input_text);
    mLogin = view.findViewById(R.id.fragment_login_log_in);
    mLoginError = view.findViewById(R.id.fragment_login_error);
    forgotPassword = view.findViewById(R.id.fragment_login_forgot);
    register = view.findViewById(R.id.fragment_login_register);
    tvCopyRight = view.findViewById(R.id.tvCopyRight);

    ImageView imgLogo = view.findViewById(R.id.iv_logo);
    ImageView imgBackstageLogo = view.findViewById(R.id.iv_backstage_icon);
    imgBackstageLogo.setVisibility(View.GONE);
    imgLogo.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_samsung_one));

    TextView tvTerms = view.findViewById(R.id.login_tnc);
    TextView tvPrivacyPolicy = view.findViewById(R.id.login_pp);
    tvTerms.setOnClickListener(view1 -> {
      // The terms URL is the configured base URL joined to a relative path from resources. The
      // page opens in the in-app WebViewActivity, with no menu and as a signed-out user.
      String url = apiConfig.getBaseUrl() + getResources().getString(R.string.tac_url);
      Intent intent = new Intent(mContext, WebViewActivity.class);
      intent.putExtra(LOGGEDIN, false);
      intent.putExtra("menu_option", false);
      intent.putExtra("url_link", url);
      startActivity(intent);
    });

    // Same as the terms link, but with the privacy path.
    tvPrivacyPolicy.setOnClickListener(view2 -> {
      String url = apiConfig.getBaseUrl() + getResources().getString(R.string.privacy_url);
      Intent intent = new Intent(mContext, WebViewActivity.class);
      intent.putExtra(LOGGEDIN, false);
      intent.putExtra("menu_option", false);
      intent.putExtra("url_link", url);
      startActivity(intent);
    });

    // Tapping the trailing eye icon toggles password visibility
    mPassword.setOnTouchListener((view13, motionEvent) -> {
      // Acts only on finger lift. Index 2 is the end drawable, so the layout must set one or this
      // throws. The tap x and the field's width are both measured within the field.
      if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
        // Example: on a 600-pixel-wide field with a 48-pixel icon, taps at x of 552 or more count
        // as icon taps. Returning true consumes them, so the field does not also handle the tap.
        if (motionEvent.getX() >= (mPassword.getWidth() - mPassword.getCompoundDrawables()[2].getBounds().width())) {
          // Currently masked: show the open-eye icon and remove the transformation so the text
          // appears in clear.
          if (showPassowrdIcon) {
            showPassowrdIcon = false;
            mPassword.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_icon_eye), null);
            mPassword.setTransformationMethod(null);
          } else {
            showPassowrdIcon = true;
            mPassword.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_icon_eye_hide_inactive), null);
            mPassword.setTransformationMethod(new PasswordTransformationMethod());
          }
          return true;
        }
      }
      return false;
    });
  }

  private void setupView() {
    int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    String endYear = String.valueOf(currentYear);
    String copyright = "Copyright \u00A9 1995-" + endYear + " ACME.";
    tvCopyRight.setText(copyright);

    mLogin.setOnClickListener(view -> {
      // INVISIBLE hides the old error but keeps its space, so the layout does not jump.
      mLoginError.setVisibility(View.INVISIBLE);
      usernameText = mUsername.getText();
      passwordText = mPassword.getText();
      // A new trace starts on every tap, and displayLoginResponse stops whichever trace is current
      // when a result arrives.
      myTrace = FirebasePerformance.getInstance().newTrace("Login authentication");
      myTrace.start();
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        loginStartTime = new java.util.Date().toInstant().toEpochMilli();
      }

      // Only the username is lowercased. The password is sent exactly as typed.
      mViewModel.login(usernameText.toString().toLowerCase(Locale.ROOT), passwordText.toString(),
          cookieJarForAuth);
    });

    forgotPassword.setOnClickListener(view -> {
      // Both account links are ACTION_VIEW intents, so an app outside this one, such as a browser,
      // opens the build-configured URLs.
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setData(Uri.parse(BuildConfig.RESET_PASSWORD_URL));
      startActivity(intent);
    });

    register.setOnClickListener(view -> {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(BuildConfig.REGISTRATION_URL));
      startActivity(intent);
    });

    mUsername.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (charSequence.length() == 0) {
          mUsername.setFont(SamsungTextInputEditText.FontStyles.SAMSUNG500);
        } else {
          mUsername.setFont(SamsungTextInputEditText.FontStyles.SAMSUNG700);
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Runs after every edit in either field, so the button state follows both current values.
        validateForm();
      }
    });
    mPassword.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Before each edit the password field gets the 700 style at size 16. onTextChanged then
        // switches to 500 if the edit left the field empty.
        mPassword.setFont(SamsungTextInputEditText.FontStyles.SAMSUNG700);
        mPassword.setTextSize(16);
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (charSequence.length() == 0) {
          mPassword.setFont(SamsungTextInputEditText.FontStyles.SAMSUNG500);
        } else {
          mPassword.setFont(SamsungTextInputEditText.FontStyles.SAMSUNG700);
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {
        validateForm();
      }
    });
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    checkTabletAndAddMargin();
    // viewModelFactory is inherited. The model is scoped to this fragment, so it survives
    // configuration changes but not the fragment itself.
    mViewModel = new ViewModelProvider(this, viewModelFactory).get(LoginViewModel.class);

    // The onboarding observer below reads the profile id back from this same session.
    mViewModel.setSession(session);
    // Observers are bound to the view lifecycle, so they stop before onDestroyView nulls the views
    // and model, and they register again when the view is rebuilt.
    mViewModel.getProfileMutableLiveData().observe(getViewLifecycleOwner(), response -> {
      displayLoginResponse(response);
    });

    mViewModel.getCheckLoginUserStatusMutableLiveData().observe(getViewLifecycleOwner(), response -> {
      checkUserLoginSuspendedStatus(response);
    });

    mViewModel.getOnboardingAvailableMutableLiveData().observe(getViewLifecycleOwner(), response -> {
      hideSpinner();
      // True goes to completeLogin, which may still pick the main screen; false goes straight to
      // the main screen. This hides the spinner that the LOGGED_IN case leaves showing.
      if (response) {
        completeLogin(session.getCurrentProfileId());
      } else {
        navigateToHomeScreen(session.getCurrentProfileId());
      }

    });
    mViewModel.getCurrentThemeMutableLiveData().observe(getViewLifecycleOwner(), response -> {
      // The latest theme string is saved under the key theme in the private backstage preferences.
      // apply writes it asynchronously.
      SharedPreferences sharedPreferences = requireContext().getSharedPreferences("backstage",
          Context.MODE_PRIVATE);
      sharedPreferences.edit().putString("theme", response).apply();
    });
  }

  private void checkUserLoginSuspendedStatus(checkUserSuspendedStatusResponse response) {

    hideSpinner();
    showErrorMessage(response.getMessage(), response.isLocked());

  }

  private void displayLoginResponse(Profile response) {

    switch (response.getStatus()) {
      // On success it records a metric and the tap-to-result time, then requests the local market
      // config. For example, a tap at 1000 ms and a result at 1850 ms gives 850. This case does
      // not hide the spinner.
      case LOGGED_IN:
        // Null only if there has been no login tap in this fragment instance.
        if (myTrace != null) {
          myTrace.incrementMetric("successful_login", 1);
          if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            long loginEndTime = new java.util.Date().toInstant().toEpochMilli();
            long loginDuration = loginEndTime - loginStartTime;
            myTrace.putMetric("successful_navigation_duration_in_ms", loginDuration);
          }
          myTrace.stop();
        }
        mViewModel.getLocalMarketConfig();
        break;

      case ERROR:
        if (myTrace != null) {
          myTrace.incrementMetric("error_login", 1);
          myTrace.stop();
        }
        hideSpinner();
        mLoginError.setText(response.getErrorMessage());
        mLoginError.setVisibility(View.VISIBLE);
        break;
      case LOADING:
        showSpinner(mContext);
        break;
      case LOCKED:
        hideSpinner();
        mLoginError.setVisibility(View.VISIBLE);
        showErrorMessage(response.getErrorMessage(), true);
        break;
    }
  }

  private void completeLogin(long currentProfileId) {
    if (BackStagePreferences.isFirstLaunchUser(mContext) == null ||
        !(BackStagePreferences.isFirstLaunchUser(mContext).size() > 0)) {
      navigateToOnBoardingScreen(currentProfileId);
    } else {
      // Example: profile 42 with {"42"} stored goes to the main screen, while with only {"7"}
      // stored it goes to onboarding.
      if (BackStagePreferences.isFirstLaunchUser(mContext)
          .contains(String.valueOf(currentProfileId))) {
        navigateToHomeScreen(currentProfileId);
      } else {
        navigateToOnBoardingScreen(currentProfileId);
      }
    }
  }

  private void showErrorMessage(String error, boolean isLocked) {

    mLoginError.setVisibility(View.VISIBLE);
    if (!isLocked) {
      // The pattern matches a literal backslash followed by n, and the replacement is a real line
      // break. So a server message like "Try again\nlater" shows on two lines.
      String errorMessage = error.replaceAll("\\\\n", "\\\n");
      mLoginError.setText(errorMessage);
    } else {
      // fromHtml turns anchors into URLSpans, and LinkMovementMethod makes them respond to taps.
      mLoginError.setText(Html.fromHtml(error));
      mLoginError.setMovementMethod(LinkMovementMethod.getInstance());
      // Once a movement method is set, the TextView stores its text as a Spannable, so this cast
      // holds.
      Spannable spans = (Spannable) mLoginError.getText();
      // Each link is replaced by a NoUnderlineUrlSpan with the same range and target. getSpans
      // returns an array, so spans can be removed during the loop.
      for (URLSpan span : spans.getSpans(0, spans.length(), URLSpan.class)) {
        int start = spans.getSpanStart(span);
        int end = spans.getSpanEnd(span);
        spans.removeSpan(span);
        spans.setSpan(new NoUnderlineUrlSpan(span.getURL()), start, end, 0);
      }
      mLoginError.setText(spans);
    }
  }

  private void navigateToOnBoardingScreen(long currentProfileId) {
    Intent intent = new Intent(mContext, OnboardingActivity.class);
    // NEW_TASK with CLEAR_TASK drops the login task, so pressing back from onboarding does not
    // return here.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    intent.putExtra("id", currentProfileId);
    startActivity(intent);
    requireActivity().finish();
  }

  private void navigateToHomeScreen(long currentProfileId) {

    try {
      Intent intent = new Intent(mContext, MainActivity.class);
      intent.putExtra("id", currentProfileId);
      intent.putExtra("fromLogin", true);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      startActivity(intent);
      requireActivity().finish();
    } catch (Exception e) {
      Intent intent = new Intent(BackstageApplication.application, MainActivity.class);
      intent.putExtra("id", currentProfileId);
      intent.putExtra("fromLogin", true);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      BackstageApplication.application.startActivity(intent);
    }
  }

  private void validateForm() {
    Editable username = mUsername.getText();
    Editable password = mPassword.getText();
    boolean isFormValid = true;
    // Whitespace counts as content. Only a null or zero-length field disables the button.
    if (username == null || username.toString().length() <= 0) {
      isFormValid = false;
    }
    if (password == null || password.toString().length() <= 0) {
      isFormValid = false;
    }
    mLogin.setEnabled(isFormValid);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The fragment can outlive its view, so view references and per-view state are dropped here.
    // The trace and the injected objects are kept.
    mUsername = null;
    mPassword = null;
    mLogin = null;
    mLoginError = null;
    forgotPassword = null;
    register = null;
    tvCopyRight = null;
    mViewModel = null;
    usernameText = null;
    passwordText = null;
  }

  /**
   * Keeps the URL and default link colour from URLSpan but turns off the underline when drawn.
   */
  private class NoUnderlineUrlSpan extends URLSpan {
    public NoUnderlineUrlSpan(String url) {
      super(url);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
      super.updateDrawState(ds);
      ds.setUnderlineText(false);
    }
  }
}
