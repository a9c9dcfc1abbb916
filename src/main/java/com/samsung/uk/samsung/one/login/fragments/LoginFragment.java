/*
 * Shows the email and password form, passes the entered credentials to LoginViewModel and routes
 * the user according to the view model's LiveData results. A login click sends the lower-cased
 * email, the password and the auth cookie jar to login(). The profile stream then shows a spinner
 * while loading, reveals the error text on failure, and on success requests the local market
 * config, whose onboarding flag picks between completeLogin and the home screen. A separate status
 * stream reports suspended accounts as error text, and the injected fields must be set before
 * onViewCreated builds the view model.
 */
package com.samsung.uk.samsung.one.login.fragments;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.samsung.uk.samsung.one.R;
import com.samsung.uk.samsung.one.SamsungOneApplication;
import com.samsung.uk.samsung.one.common.base.ui.BaseFragment;
import com.samsung.uk.samsung.one.common.network.ApiConfig;
import com.samsung.uk.samsung.one.common.network.CookieJarForAuth;
import com.samsung.uk.samsung.one.common.ui.components.BigDotPasswordTransformationMethod;
import com.samsung.uk.samsung.one.common.ui.components.SamsungAppCompatButton;
import com.samsung.uk.samsung.one.common.ui.components.SamsungTextInputEditText;
import com.samsung.uk.samsung.one.common.ui.components.SamsungTextView;
import com.samsung.uk.samsung.one.common.utils.ClickableSpanPatternBuilder;
import com.samsung.uk.samsung.one.common.utils.SamsungOnePreferences;
import com.samsung.uk.samsung.one.common.utils.SessionCookieManager;
import com.samsung.uk.samsung.one.data.model.Profile;
import com.samsung.uk.samsung.one.login.viewmodel.LoginViewModel;
import com.samsung.uk.samsung.one.main.MainActivity;
import com.samsung.uk.samsung.one.model.CheckUserSuspendedStatusResponse;
import com.samsung.uk.samsung.one.model.Session;
import com.samsung.uk.samsung.one.onboarding.OnboardingActivity;
import com.samsung.uk.samsung.one.webview.WebViewActivity;

import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class LoginFragment extends BaseFragment {

  /**
   * Extra letter spacing, in ems, applied to the password field so masked characters sit further
   * apart.
   */
  public static final float LETTER_SPACING = 0.36f;

  private final String TAG = "LOGIN FRAGMENT";

  /**
   * Intent extra key, set to false on the intent that opens the legal pages from this screen.
   */
  public static final String LOGGEDIN = "loggedIn";

  /**
   * The four injected fields are package-private so LoginFragment_MembersInjector can assign them
   * directly; making them private would break injection.
   */
  @Inject
  ApiConfig apiConfig;
  @Inject
  CookieJarForAuth cookieJarForAuth;
  @Inject
  SessionCookieManager sessionCookieManager;

  @Inject
  Session session;

  private SamsungTextInputEditText mUsername;
  private SamsungTextInputEditText mPassword;
  private TextInputLayout mPasswordTextLayout;
  private SamsungAppCompatButton mLogin;
  private SamsungTextView mLoginError;
  private SamsungTextView forgotPassword;
  private SamsungTextView register;
  private SamsungTextView privacyLink;

  private LoginViewModel mViewModel;

  private int ONE_SECOND_MILISECONDS = (int) (1000);
  private int THREE_SECOND_MILISECONDS = (int) (3000);
  /**
   * Works out to 2 × 1000 = 2000 ms, the delay completeLogin waits before opening the home screen.
   */
  private int SPLASH_HOLD_TIME = (int) ((2 * ONE_SECOND_MILISECONDS));

  /**
   * Captured only on a login click and read by the focus listeners, so they stay null until the
   * first click; before then the username focus listener does nothing and the password one only
   * resets the toggle icon.
   */
  private Editable usernameText;
  private Editable passwordText;

  public static LoginFragment newInstance() {
    return new LoginFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.login_fragment, container, false);
    ButterKnife.bind(this, view);

    initView(view);

    // Uses the default typeface, since a password input type otherwise switches the field to a
    // monospace font.
    mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    mPassword.setTypeface(Typeface.DEFAULT);
    mPassword.setTransformationMethod(new BigDotPasswordTransformationMethod());
    mPassword.setLetterSpacing(LETTER_SPACING);

    //default end icon
    mPasswordTextLayout.
        setEndIconDrawable(ContextCompat.getDrawable(mContext, R.drawable.password_toggle_selector));

    // Replaces the big-dot transformation set a few lines above, so the standard mask is the one
    // in effect and the end-icon toggle flips it on and off.
    mPassword.setTransformationMethod(new PasswordTransformationMethod());
    mPasswordTextLayout.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);

    setupView();

    return view;
  }

  private void initView(View view) {
    mUsername = view.findViewById(R.id.email_input_text);

    mPassword = view.findViewById(R.id.password_input_text);
    mPasswordTextLayout = view.findViewById(R.id.password_text_layout);

    mLogin = view.findViewById(R.id.fragment_login_log_in);
    mLoginError = view.findViewById(R.id.fragment_login_error);
    forgotPassword = view.findViewById(R.id.fragment_login_forgot);
    register = view.findViewById(R.id.fragment_login_register);
    privacyLink = view.findViewById(R.id.login_fragment_privacy);

  }

  private void setupView() {

    String forgotPasswordText = getString(R.string.login_fragment_forgot_password);
    SpannableString ss = new SpannableString(forgotPasswordText);
    UnderlineSpan underlineSpan = new UnderlineSpan();
    // Underlines the whole forgot-password label, from index 0 to its full length.
    ss.setSpan(underlineSpan, 0, forgotPasswordText.length(), 0);
    forgotPassword.setText(ss);

    mLogin.setText(getResources().getString(R.string.login_fragment_log_in), 0.4f);
    mLogin.setOnClickListener(view -> {
      // Hides any earlier error before a new attempt; the result arrives through the LiveData
      // observers registered in onViewCreated.
      mLoginError.setVisibility(View.INVISIBLE);
      usernameText = mUsername.getText();
      passwordText = mPassword.getText();
      // Only the email is lower-cased, and Locale.ROOT keeps the result independent of the device
      // language (a Turkish locale would turn 'I' into a dotless 'ı'); the password is sent as
      // typed.
      mViewModel
          .login(usernameText.toString().toLowerCase(Locale.ROOT), passwordText.toString(),
              cookieJarForAuth);
    });

    forgotPassword.setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW,
        Uri.parse("https://accounts.vendor.example/reset-password"))));

    SpannableString span = new SpannableString(
        getString(R.string.tems_amp_conditions));

    int colorLink;
    Resources resources = getResources();
    // Bolds the two link phrases; the offsets 18 and 14 equal the lengths of "Terms & Conditions"
    // and "Privacy Policy", the texts matched below. The string resource must contain both words,
    // because indexOf returns -1 otherwise and setSpan rejects a negative start.
    int tacStart = span.toString().indexOf("Terms");
    int tacEnd = tacStart + 18;
    int ppStart = span.toString().indexOf("Privacy");
    int ppEnd = ppStart + 14;
    colorLink = resources.getColor(R.color.cloud_2);

    span.setSpan(
        new StyleSpan(android.graphics.Typeface.BOLD),
        tacStart, tacEnd, 18);

    span.setSpan(
        new StyleSpan(android.graphics.Typeface.BOLD),
        ppStart, ppEnd, 18);

    privacyLink.setText(span);

    // One intent object is shared by both link handlers; each click overwrites url_link before
    // starting it, so each link opens its own page.
    Intent webIntentSetting = new Intent(mContext, WebViewActivity.class);
    webIntentSetting.putExtra(LOGGEDIN, false);
    webIntentSetting.putExtra("menu_option", false);

    new ClickableSpanPatternBuilder().addPattern(
        Pattern.compile("Terms & Conditions"), colorLink, match -> {
          // The page address is the API base URL followed by the path held in the tac_url
          // resource.
          webIntentSetting
              .putExtra("url_link", apiConfig.getBaseUrl() + resources.getString(R.string.tac_url));
          startActivity(webIntentSetting);
        }, false)
        .addPattern(
            Pattern.compile("Privacy Policy"), colorLink, match -> {
              webIntentSetting
                  .putExtra("url_link", apiConfig.getBaseUrl() + resources.getString(R.string.privacy_url));
              startActivity(webIntentSetting);
            }, false)
        .into(privacyLink);

    register.setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW,
        Uri.parse("https://signup.vendor.example/"))));

    // Switches between the bold and regular font on focus, but only after a login click has
    // captured the text and that text is empty.
    mUsername.setOnFocusChangeListener((view, hasFocus) -> {
      if (usernameText != null) {

        if (usernameText.toString().length() == 0) {

          if (hasFocus) {
            mUsername.setFont(SamsungTextInputEditText.FontStyles.SAMSUNG700);
          } else {
            mUsername.setFont(SamsungTextInputEditText.FontStyles.SAMSUNG400);
          }
        }
      }

    });

    mUsername.addTextChangedListener(new TextWatcher() {
      // Re-checks both fields after every edit, so the login button is enabled only while neither
      // field is empty.
      public void afterTextChanged(Editable s) {
        validateForm();
      }

      // Any edit forces the bold font at 16 sp, so text being typed shows in the bold style.
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        mUsername.setFont(SamsungTextInputEditText.FontStyles.SAMSUNG700);
        mUsername.setTextSize(16);
      }

      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }
    });

    mPassword.setOnFocusChangeListener((view, hasFocus) -> {
      // When text was captured, focus picks the bold or regular font; otherwise the toggle icon is
      // set again instead.
      if (passwordText != null && passwordText.toString().length() > 0) {
        if (hasFocus) {
          mPassword.setFont(SamsungTextInputEditText.FontStyles.SAMSUNG700);
        } else {
          mPassword.setFont(SamsungTextInputEditText.FontStyles.SAMSUNG400);
        }
      } else {
        mPasswordTextLayout.
            setEndIconDrawable(
                ContextCompat.getDrawable(mContext, R.drawable.password_toggle_selector));
      }

    });

    mPassword.addTextChangedListener(new TextWatcher() {
      public void afterTextChanged(Editable s) {

        // Resets the toggle icon once the field holds text, then re-validates the form.
        if (s.toString().length() > 0) {
          mPasswordTextLayout.
              setEndIconDrawable(
                  ContextCompat.getDrawable(mContext, R.drawable.password_toggle_selector));
        }

        validateForm();
      }

      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        mPassword.setFont(SamsungTextInputEditText.FontStyles.SAMSUNG700);
        mPassword.setTextSize(16);
      }

      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }
    });
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The view model is scoped to this fragment through the injected factory and receives the same
    // session that the onboarding observer below reads the profile id from.
    mViewModel = new ViewModelProvider(this, viewModelFactory).get(LoginViewModel.class);
    mViewModel.setSession(session);
    // The observers are tied to the view lifecycle, so they stop with the view and are registered
    // again when it is recreated.
    mViewModel.getProfileMutableLiveData().observe(getViewLifecycleOwner(), this::displayLoginResponse);
    mViewModel.getErrorLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
      @Override
      public void onChanged(String s) {
        // Errors from the view model are shown with HTML rendering turned on.
        showErrorMessage(s, true);
      }
    });
    mViewModel.getCheckLoginUserStatusMutableLiveData().observe(getViewLifecycleOwner(), this::checkUserLoginSuspendedStatus);
    mViewModel.getOnboardingAvailableMutableLiveData().observe(getViewLifecycleOwner(), onBoardingAvailable-> {
      // Final step of a successful login: true routes through completeLogin and false goes
      // straight to home, both using the session's current profile id.
      hideSpinner();
      if (onBoardingAvailable) {
        completeLogin(session.getCurrentProfileId());
      } else {
        navigateToHomeScreen(session.getCurrentProfileId());
      }
    });
  }

  /**
   * isLocked doubles as the useHtml flag, so a locked account shows the server message with its
   * links, while otherwise the fixed login error text is shown and the message goes unused.
   */
  private void checkUserLoginSuspendedStatus(CheckUserSuspendedStatusResponse checkUserSuspendedStatusResponse) {
    hideSpinner();
    if (checkUserSuspendedStatusResponse.isLocked()) {
      showErrorMessage(checkUserSuspendedStatusResponse.getMessage(), checkUserSuspendedStatusResponse.isLocked());
    } else {
      showErrorMessage(checkUserSuspendedStatusResponse.getMessage(), checkUserSuspendedStatusResponse.isLocked());
    }
  }

  private void displayLoginResponse(Profile profile) {
    // LOGGED_IN does not navigate by itself; it triggers the market-config request, whose
    // onboarding flag arrives on the observer set in onViewCreated. Statuses not listed here do
    // nothing.
    switch (profile.getStatus()) {
      case ERROR:
        hideSpinner();
        mLoginError.setVisibility(View.VISIBLE);
        break;
      case LOADING:
        showSpinner();
        break;
      case LOGGED_IN:
        mViewModel.getLocalMarketConfig();
        break;
    }
  }

  private void completeLogin(final long profileId) {
    // Ids found in this set skip onboarding and go home after the splash delay, compared as
    // String.valueOf(profileId); for example id 42 with stored set {"42"} goes home, while a null
    // or empty set, or a missing id, leads to onboarding.
    Set<String> onBoardingIds = SamsungOnePreferences.isFirstLaunchUser(mContext);

    if((onBoardingIds != null) && (onBoardingIds.size() > 0)) {
      if (onBoardingIds.contains(String.valueOf(profileId))) {
        // Hold the splash screen for 2 seconds and then navigate to home
        Thread t = new Thread() {
          public void run() {
            try {
              // An interrupt is only logged, and navigation still happens once the sleep ends.
              sleep(SPLASH_HOLD_TIME);

            } catch (InterruptedException e) {
              e.printStackTrace();
            }
            navigateToHomeScreen(profileId);
          }
        };

        t.start();
      } else {
        navigateToOnBoardingScreen(profileId);
      }
    } else {
      navigateToOnBoardingScreen(profileId);
    }
  }

  private void showErrorMessage(String message, boolean useHtml) {
    mLoginError.setVisibility(View.VISIBLE);
    hideSpinner();
    // Html.fromHtml turns links into URLSpans; each one is swapped in place for a span drawn
    // without underline, keeping its URL and its start and end range.
    if (useHtml) {
      mLoginError.setText(Html.fromHtml(message));
      mLoginError.setMovementMethod(LinkMovementMethod.getInstance());
      // The cast relies on setMovementMethod having made the view store its text as a Spannable,
      // so it must come after that call.
      Spannable spans = (Spannable) mLoginError.getText();
      URLSpan[] spanArray = spans.getSpans(0, spans.length(), URLSpan.class);
      for (URLSpan span:
          spanArray) {
        int start = spans.getSpanStart(span);
        int end = spans.getSpanEnd(span);
        spans.removeSpan(span);
        span = new URLSpanline_none((span.getURL()));
        spans.setSpan(span, start, end, 0);
      }
      mLoginError.setText(spans);
    } else {
      mLoginError.setText(getText(R.string.login_fragment_error));
    }
  }

  private void navigateToOnBoardingScreen(final long id) {
    Intent intent = new Intent(mContext, OnboardingActivity.class);
    // NEW_TASK with CLEAR_TASK empties the back stack, so pressing back on the next screen does
    // not return to login; the host activity is finished as well.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    intent.putExtra("id", id);
    startActivity(intent);
    ((AppCompatActivity) mContext).finish();
  }

  private void navigateToHomeScreen(final long id) {
    // Any exception here, such as from a fragment no longer attached to its activity, falls back
    // to starting the home screen from the application context, which the NEW_TASK flag allows.
    try {
      Intent intent = new Intent(getActivity(), MainActivity.class);
      intent.putExtra("id", id);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      startActivity(intent);
      requireActivity().finish();

    } catch (Exception e) {
      Intent intent = new Intent(SamsungOneApplication.application, MainActivity.class);
      intent.putExtra("id", id);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      SamsungOneApplication.application.startActivity(intent);
    }

  }

  /**
   * The button is enabled only when both fields hold at least one character; whitespace counts, so
   * a password of two spaces passes.
   */
  private void validateForm() {
    Editable login = mUsername.getText();
    Editable password = mPassword.getText();

    boolean validated
        = (login != null && login.toString().length() > 0) &&
          (password != null && password.toString().length() > 0);

    mLogin.setEnabled(validated);
  }

  // URL span drawn without an underline
  private class URLSpanline_none extends URLSpan {
    public URLSpanline_none(String url) {
      super(url);
    }
    /**
     * Lets the base span apply its link colour, then clears the underline; the order matters
     * because the base call turns underlining on.
     */
    @Override public void updateDrawState(TextPaint paint) {
      super.updateDrawState(paint);
      paint.setUnderlineText(false);
    }
  }
}
