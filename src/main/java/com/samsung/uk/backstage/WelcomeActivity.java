/*
 * Splash screen that decides where the app goes at startup. It hands the injected session and
 * login repository to a SplashViewModel, observes that model's streams, and asks it on each resume
 * to check for a roadblock. A success or a session response sends the user to MainActivity,
 * carrying over the launch intent's action and chosen extras. An error response opens
 * RoadblockActivity. A failed session load, a success response or a session response enables a tap
 * anywhere on the layout that opens LoginActivity once. A session response also stores the session
 * cookie in the auth cookie jar, the WebView cookie store and preferences before it navigates.
 */
package com.samsung.uk.backstage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.samsung.uk.backstage.common.network.CookieJarForAuth;
import com.samsung.uk.backstage.common.utils.BackStagePreferences;
import com.samsung.uk.backstage.login.LoginActivity;
import com.samsung.uk.backstage.login.viewmodel.LoginRepository;
import com.samsung.uk.backstage.main.MainActivity;
import com.samsung.uk.backstage.model.Session;
import com.samsung.uk.backstage.registration.viewmodel.RegistrationRepository;
import com.samsung.uk.backstage.registration.viewmodel.RegistrationViewModel;
import com.samsung.uk.backstage.roadblock.RoadblockActivity;

import dagger.android.support.DaggerAppCompatActivity;

import javax.inject.Inject;

public class WelcomeActivity extends DaggerAppCompatActivity {

    /**
     * Set on the first tap, so the login screen is started and this activity is finished only
     * once, however many taps arrive.
     */
    private boolean clicked = false;
    private Context mContext;

    @Inject
    LoginRepository loginRepository;
    @Inject
    RegistrationRepository registrationRepository;
    @Inject
    Session session;
    @Inject
    CookieJarForAuth cookieJarForAuth;

    private SplashViewModel viewModel;
    /**
     * Reassigned by both addClickListener and navigateToMainPage; the tap listener reads this
     * field when the tap happens, not when the listener was set.
     */
    private Intent loginIntent;
    private RegistrationViewModel registrationViewModel;
    private ConstraintLayout mainLayout;
    private TextView versionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mContext = this;

        // Records this screen in a static field on the application class; onResume sets it again.
        BackstageApplication.mApplicationActivity = this;

        viewModel = new ViewModelProvider(this).get(SplashViewModel.class);
        registrationViewModel = new ViewModelProvider(this).get(RegistrationViewModel.class);

        // The view model comes from ViewModelProvider rather than injection, so the injected
        // session and repository are handed to it here, before observeViews starts reading its
        // data.
        viewModel.setSession(session);
        viewModel.setLoginRepository(loginRepository);

        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // initView must run before observeViews, because the observers call addClickListener,
        // which uses mainLayout, and mainLayout is only found in initView.
        initView();

        observeViews();

        if ("oneProd".toUpperCase().equals("QA")) {
            versionText.setText(String.format(getString(R.string.build_version_format), "20.44.6", 1112));
        }
    }

    private void observeViews() {
        // Loaded session data is copied into the shared session; if loading fails, the user's only
        // way on is to tap through to login.
        viewModel.getSessionData().subscribe(value -> {
            session.updateSession(value);
        }, throwable -> {
            addClickListener();
        });
        // addClickListener also runs for false, so a negative result leaves the tap-to-login path
        // open.
        viewModel.successResponseLiveData.observe(this, bool -> {
            addClickListener();
            if (bool) {
                navigateToMainPage();
            }
        });
        viewModel.errorResponseLiveData.observe(this, sessionData -> {
            // The roadblock screen gets the header, sub header and URL from the response; this
            // activity is not finished, so onResume checks the roadblock again when the user
            // returns.
            Intent intent = new Intent(mContext, RoadblockActivity.class);
            intent.putExtra("EXTRA_HEADER", sessionData.getHeader());
            intent.putExtra("EXTRA_SUB_HEADER", sessionData.getSubHeader());
            intent.putExtra("EXTRA_URL", sessionData.getUrl());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
        viewModel.sessionResponseLiveData.observe(this, sessionResponse -> {
            addClickListener();
            if (sessionResponse != null) {

                // The same name and id pair goes to the injected cookie jar and, as a name=id
                // string for the domain, to the WebView cookie store; for name SID and id abc, the
                // WebView gets SID=abc.
                cookieJarForAuth.saveSessionCookie(sessionResponse.getDomain(), sessionResponse.getSessionId(), sessionResponse.getSessionName());
                CookieManager.getInstance().setCookie(sessionResponse.getDomain(), sessionResponse.getSessionName() + "=" + sessionResponse.getSessionId());

                BackStagePreferences.setStringValue(this, "session_domain", sessionResponse.getDomain());
                BackStagePreferences.setStringValue(this, "session_id", sessionResponse.getSessionId());
                BackStagePreferences.setStringValue(this, "session_name", sessionResponse.getSessionName());

                // Clear the old stored data
                SharedPreferences prefs = getSharedPreferences("BACK_STAGE_SHARED_PREFERENCES",
                        MODE_PRIVATE);
                // This wipes the whole file that getMigrationField and getMigrationFieldInt read,
                // so the legacy wstoken, email and UserId keys are gone after the first session
                // response.
                prefs.edit().clear().apply();

                // save user / profile
                loginRepository.saveSession(session);

                navigateToMainPage();
            }
        });
    }

    private void initView() {
        // Sets a package_name user property and logs an app_details event with fixed values each
        // time this screen is created.
        FirebaseAnalytics prodFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        prodFirebaseAnalytics.setUserProperty("package_name", "com.samsung.uk.samsung.one");

        Bundle bundle = new Bundle();
        bundle.putString("package_name", "com.samsung.uk.samsung.one");
        bundle.putString("app_type", "Samsung ONE");
        bundle.putString("app_flavour", "oneProd");
        bundle.putBoolean("app_debug", false);
        prodFirebaseAnalytics.logEvent("app_details", bundle);

        versionText = findViewById(R.id.activity_splash_version_text);
        mainLayout = findViewById(R.id.activity_splash_layout);
        ImageView logo = findViewById(R.id.activity_splash_backstageLogo);
        ImageView largeBImage = findViewById(R.id.activity_splash_large_b_image);
        ImageView chevron = findViewById(R.id.activity_splash_chevron);
        // The large B image and the chevron are hidden; only the logo, whose drawable is set
        // below, shows.
        largeBImage.setVisibility(View.GONE);
        chevron.setVisibility(View.GONE);

        Drawable backstageLogoDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_samsung_one);
        logo.setImageDrawable(backstageLogoDrawable);
    }

    private void addClickListener() {
        // Each call replaces the intent and the listener; repeated calls from several observers do
        // no harm, because clicked still lets only one tap through.
        loginIntent = new Intent(mContext, LoginActivity.class);
        mainLayout.setOnClickListener(view -> {
            if (!clicked) {
                clicked = true;
                startActivity(loginIntent);
                finish();
            }
        });
    }

    /**
     * Restores a session from legacy preference keys only when wstoken and email are both present
     * and UserId is above zero; a missing UserId reads as 0 and skips the whole block.
     */
    private void checkOldApplicationData() {
        String token = getMigrationField(this, "wstoken");
        String username = getMigrationField(this, "email");
        long profileId = getMigrationFieldInt(this, "UserId");
        if (token != null && username != null && profileId > 0) {
            session.setUsername(username);
            session.setToken(token);
            session.setCurrentProfileId(profileId);

            registrationViewModel.setSession(session);
            registrationViewModel.setRepository(registrationRepository);

            // Profile data is then requested through the registration view model and, for a
            // non-empty username, through the login repository.
            registrationViewModel.getProfileData();

            if (session.getUsername().length() > 0) {
                loginRepository.getUserProfile(session.getToken());
            }
        }
    }

    private void navigateToMainPage() {
        loginIntent = new Intent(WelcomeActivity.this, MainActivity.class);
        Bundle bundle = null;
        bundle = getIntent().getExtras();
        // The launch intent's action and its url, sender_id and sender_name extras are forwarded
        // to MainActivity; any other extras are dropped.
        String actionName = getIntent().getAction();
        if (actionName != null) {
            loginIntent.setAction(actionName);
        }
        if (bundle != null) {
            if (getIntent().hasExtra("url")) {
                loginIntent.putExtra("url", bundle.getString("url"));
            }
            if (getIntent().hasExtra("sender_id")) {
                loginIntent.putExtra("sender_id", bundle.getString("sender_id"));
            }
            if (getIntent().hasExtra("sender_name")) {
                loginIntent.putExtra("sender_name", bundle.getString("sender_name"));
            }
        }
        int notificationId = 101; // Base Notification Id
        int eventNotificationId = 102; // Event Notification Id
        // Cancels the notifications posted with ids 101 and 102 and a null tag.
        NotificationManagerCompat.from(this).cancel(null, notificationId);
        NotificationManagerCompat.from(this).cancel(null, eventNotificationId);
        try {
            if (session != null) {
                // Attaches the current profile id to crash reports as a custom key; any exception
                // from this is ignored, so navigation still goes ahead.
                FirebaseCrashlytics.getInstance().setCustomKey("totara user id", session.getCurrentProfileId());
            }
        } catch (Exception e) {
        }
        loginIntent.putExtra("id", session.getCurrentProfileId());
        // fromLogin and fromRoadblock are always true on this path; CLEAR_TOP drops activities
        // above an existing MainActivity, and finish removes the splash from the back stack.
        loginIntent.putExtra("fromLogin", true);
        loginIntent.putExtra("fromRoadblock", true);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(loginIntent);
        finish();
    }

    /**
     * Returns null when the key is absent, which checkOldApplicationData treats as no legacy data.
     */
    private String getMigrationField(Context context, String name) {
        SharedPreferences prefs = context.getSharedPreferences("BACK_STAGE_SHARED_PREFERENCES",
                Context.MODE_PRIVATE);
        return prefs.getString(name, null);
    }

    /**
     * Returns 0, boxed as a Long, when the key is absent.
     */
    private Long getMigrationFieldInt(Context context, String name) {
        SharedPreferences prefs = context.getSharedPreferences("BACK_STAGE_SHARED_PREFERENCES",
                Context.MODE_PRIVATE);
        return prefs.getLong(name, 0);
    }


    @Override
    protected void onResume() {
        super.onResume();
        BackstageApplication.mApplicationActivity = this;
        // Each resume starts a fresh roadblock check, whose outcome arrives through the LiveData
        // observers; with no view model, only the tap-to-login path is set up.
        try {
            if (viewModel != null) {
                viewModel.checkRoadBlock();
            } else {
                addClickListener();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only delegates and does not call setIntent, so getIntent in navigateToMainPage still
        // returns the intent that first created this activity.
        super.onNewIntent(intent);
    }
}
