/*
 * Runs the main signed-in screen: a toolbar, a bottom navigation bar bound to a NavController, a
 * swipe-refresh container and a separate video container. onCreate restores the session cookie
 * when online, binds views, registers two broadcast receivers that turn push payloads into in-app
 * notifications, and asks for notification permission on newer Android. onPostCreate builds
 * MainViewModel and subscribes to its LiveData for profile, session state, balance, cohorts and
 * new-content dots, then sets up navigation and acts on notification extras from the launching
 * intent. onResume runs a roadblock check: its success observer reloads profile and config, and
 * its failure observer opens RoadblockActivity. Tab taps go through gotoNewsFeed, gotoLearning and
 * gotoExtras, which pass a URL argument to the web-view fragments and keep currentDestination in
 * step for toolbar titles.
 */
package com.samsung.uk.samsung.one.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.samsung.uk.samsung.one.R;
import com.samsung.uk.samsung.one.common.APIErrorListener;
import com.samsung.uk.samsung.one.common.YoutubeViewGroup;
import com.samsung.uk.samsung.one.common.base.ui.BaseActivity;
import com.samsung.uk.samsung.one.common.main.viewmodel.MainViewModel;
import com.samsung.uk.samsung.one.common.network.ApiConfig;
import com.samsung.uk.samsung.one.common.network.ApiUtils;
import com.samsung.uk.samsung.one.common.network.CookieJarForAuth;
import com.samsung.uk.samsung.one.common.service.MessageNotification;
import com.samsung.uk.samsung.one.common.ui.ErrorFragment;
import com.samsung.uk.samsung.one.common.ui.GlideApp;
import com.samsung.uk.samsung.one.common.ui.WebviewBottomNavigationBehaviour;
import com.samsung.uk.samsung.one.common.ui.components.MessageBottomSheetDialogFragment;
import com.samsung.uk.samsung.one.common.ui.components.ProfileBottomSheetDialogFragment;
import com.samsung.uk.samsung.one.common.ui.components.SamsungTextView;
import com.samsung.uk.samsung.one.common.utils.AppCenterHelper;
import com.samsung.uk.samsung.one.common.utils.NetworkHelper;
import com.samsung.uk.samsung.one.common.utils.PreferencesHelper;
import com.samsung.uk.samsung.one.common.utils.SamsungOnePreferences;
import com.samsung.uk.samsung.one.common.utils.SessionCookieManager;
import com.samsung.uk.samsung.one.data.model.Profile;
import com.samsung.uk.samsung.one.learning.LearningFragment;
import com.samsung.uk.samsung.one.login.LoginActivity;
import com.samsung.uk.samsung.one.messaging.MessagingSectionFragment;
import com.samsung.uk.samsung.one.model.SessionResponse;
import com.samsung.uk.samsung.one.model.UserData;
import com.samsung.uk.samsung.one.model.UserDetails;
import com.samsung.uk.samsung.one.model.UserNotificationObject;
import com.samsung.uk.samsung.one.notification.NotificationHelper;
import com.samsung.uk.samsung.one.notification.model.NotificationModel;
import com.samsung.uk.samsung.one.onboarding.OnboardingActivity;
import com.samsung.uk.samsung.one.roadblock.RoadblockActivity;
import com.samsung.uk.samsung.one.webview.WebViewActivity;
import com.samsung.uk.samsung.one.webview.fragments.WebViewFragment;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

public class MainActivity extends BaseActivity
        implements ProfileBottomSheetDialogFragment.ProfileDialogListener,
        MessagingSectionFragment.TabLayoutStateListener,
        WebViewFragment.WebviewHeaderListener,
        ErrorFragment.OnRetryClickedListener,
        APIErrorListener,
        YoutubeViewGroup {

    /**
     * Child positions of the tabs inside the bottom navigation menu view. showNewContentDot and
     * removeNewContentDot pass them to getChildAt, so they must follow the order of the menu
     * items.
     */
    private final int NEWSFEED_INDEX = 0;
    private final int LEARN_INDEX = 1;
    private final int EXTRAS_INDEX = 2;
    private final int LATEST_INDEX = 3;

    /**
     * The bottom bar. Selecting an item runs mOnNavigationItemSelectedListener, so setting the
     * selected item from code also starts navigation unless the listener is detached first, as
     * gotoLearning and goToBonus do.
     */
    public BottomNavigationView mBottomNavigation;

    private Toolbar mToolbar;

    private ImageView profileImage;
    private SamsungTextView profileLetter;
    private TextView toolbarTitle;
    private ImageView toolbarIcon;
    private FrameLayout bottomLine;
    private CoordinatorLayout mCoordinatorLayout;
    private ViewGroup videoLayout;


    private NavController mNavController;

    /**
     * Holds a bottom-navigation menu item id, not a NavController destination id. It is zero until
     * the first selection, and the LOGGED_IN observer uses that zero to open the news feed only
     * once. getCurrentHeader maps it back to a title.
     */
    private int currentDestination;
    /**
     * Set by profileIconClick. The next user-details emission then opens the profile sheet and
     * clears the flag, so later profile refreshes do not reopen the sheet.
     */
    boolean updatingProfile = false;
    private BroadcastReceiver fcmContentNotificationReceiver;
    private BroadcastReceiver fcmMessageNotificationReceiver;

    private SwipeRefreshLayout swipeRefreshLayout;

    @Inject
    PreferencesHelper preferencesHelper;

    @Inject
    CookieJarForAuth cookieJarForAuth;

    @Inject
    SessionCookieManager sessionCookieManager;

    @Inject
    ApiConfig apiConfig;

    private MainViewModel mainViewModel;

    private boolean showingProfileLetter = false;

    /**
     * onPostCreate fills these four from the launching intent's extras. An empty string means the
     * extra was absent, which is how notificationPayload picks its branch.
     */
    private String senderId= "";
    private String senderName = "";
    private String notificationType = "";
    private String notificationOenURL = "";
    public static String channelName;

    /**
     * Registered while fields are initialised, because activity-result launchers must be
     * registered before the activity starts. The lambda ANDs every grant in the result map. For
     * example, {POST_NOTIFICATIONS: false} gives false and opens the settings dialog. An empty map
     * leaves the value true and shows nothing.
     */
    private final ActivityResultLauncher<String[]> mNotificationPermissionResult = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
        // Defining Variable to store boolean value
        Boolean isPermitted = true;
        for (Map.Entry<String, Boolean> e : result.entrySet())
            isPermitted = isPermitted && e.getValue();
        if (!isPermitted) {
            showPermissionDialog("Allow " + getString(R.string.app_name) + " to send notifications. Tap Settings > Notifications and \"Allow\" ");
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Session cookies are restored only when a connection exists. Offline start-up skips the
        // session request completely.
        if (NetworkHelper.isOnline(this)) {
            initCookies();
        }
        // The layout must be inflated before ButterKnife.bind and initView look up views, and
        // initToolbar relies on mToolbar, which initView sets.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initView();
        initToolbar();
        // Clears the shared static deep-link URL that onResume loads into LearningFragment when
        // ApiUtils.MANAGE_DEEP_LINK is set.
        ApiUtils.DEEP_LINK_URL = "";



        // Pulling to refresh only stops the spinner again; no data is reloaded here.
        swipeRefreshLayout.setOnRefreshListener(
                () -> {
                    swipeRefreshLayout.setRefreshing(false);
                }
        );

        // Handles "CONTENT_NOTIFICATION" broadcasts. Only a "content" extra that is a
        // UserNotificationObject produces a notification. A missing extra or any other Parcelable
        // type leaves userNotificationObject null, and nothing is shown.
        fcmContentNotificationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Parcelable content = intent.getParcelableExtra("content");
                NotificationModel notificationModel = new NotificationModel();
                if (content instanceof UserNotificationObject) {
                    notificationModel.userNotificationObject = ((UserNotificationObject) content);
                }
                if (notificationModel.userNotificationObject != null) {
                    NotificationHelper.showNotification(notificationModel);
                }
            }
        };


        // Handles "NOTIFICATION_MESSAGE" broadcasts. They are shown only when the session allows
        // notifications and the messaging section is not the current destination. requireNonNull
        // throws if the NavController has no current destination yet. A null string-list extra
        // means nothing is shown.
        fcmMessageNotificationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (session.getReceiveNotifications()) {
                    if (Objects.requireNonNull(mNavController.getCurrentDestination()).getId() != R.id.messagingSectionFragment) {
                        ArrayList<String> data = intent.getStringArrayListExtra("data");
                        long id = intent.getLongExtra("data", 0);
                        if (data != null) {
                            MessageNotification notification = new MessageNotification(data, id);
                            NotificationModel notificationModel = new NotificationModel();
                            notificationModel.messageNotification = notification;
                            NotificationHelper.showNotification(notificationModel);
                        }

                    }
                }
            }
        };

        // A registration failure is only logged, and onDestroy tolerates unregistering receivers
        // in the same way.
        try {
            registerReceiver(fcmMessageNotificationReceiver, new IntentFilter("NOTIFICATION_MESSAGE"));
            registerReceiver(fcmContentNotificationReceiver, new IntentFilter("CONTENT_NOTIFICATION"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        session.setComplianceUrl(apiConfig.getComplianceUrl());


        registerNetworkListener();

        showSpinner();

        // The bottom bar starts visible only when online. onRetryClicked shows it again once a
        // connection returns.
        if (NetworkHelper.isOnline(this)) {
            showBottomNavigation();

        } else {
            hideBottomNavigation();

        }


        // Initialize AppCenter
        AppCenterHelper.Instance(getApplication());

        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so the request
        // is made only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkNotificationPermission();
        }

    }
    /**
     * The user's answer arrives in the mNotificationPermissionResult callback.
     */
    private void checkNotificationPermission() {
        String[] arrayPermission = new String[]{android.Manifest.permission.POST_NOTIFICATIONS};
        mNotificationPermissionResult.launch(arrayPermission);
    }


    /**
     * The Settings button opens this app's system details screen, addressed by a "package" URI
     * built from the package name. "Not Now" only dismisses the dialog.
     */
    public void showPermissionDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Permission denied");
        builder.setMessage(msg);
        builder.setPositiveButton("Settings", (dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        });
        builder.setNegativeButton("Not Now", (dialog, which) -> {
            dialog.dismiss();
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        // The button colors are applied in the show listener because the dialog's buttons are
        // available only once it is shown.
        dialog.setOnShowListener(arg0 -> {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#203bda"));
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(Color.parseColor("#203bda"));
        });
        dialog.show();
    }


    /**
     * Must run after setContentView. Toolbar children are searched inside mToolbar instead of the
     * whole layout.
     */
    private void initView() {
        mBottomNavigation = findViewById(R.id.nav_view);
        mToolbar = findViewById(R.id.toolbar);
        swipeRefreshLayout = findViewById(R.id.main_navigation_swipe_refresh);
        profileLetter = mToolbar.findViewById(R.id.toolbar_profile_text);
        bottomLine = findViewById(R.id.main_bottom_line);
        toolbarIcon = mToolbar.findViewById(R.id.toolbar_icon);
        profileImage = mToolbar.findViewById(R.id.toolbar_profile_image);
        toolbarTitle = mToolbar.findViewById(R.id.toolbar_title);
        videoLayout = findViewById(R.id.videoLayout);
        mCoordinatorLayout = findViewById(R.id.mCoordinatorLayout);
    }


    /**
     * For every tap it shows the spinner, hides the back arrow, asks the view model to refresh the
     * new-content state, and records the menu id before routing. Extras, learning and news disable
     * swipe refresh. Messaging navigates only when online and hides the spinner itself. Returning
     * true marks the item selected even when the messaging navigation was skipped.
     */
    private NavigationBarView.OnItemSelectedListener mOnNavigationItemSelectedListener = new NavigationBarView.OnItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            showSpinner();
            hideBackArrow();
            mainViewModel.updateNavigationBar();
            currentDestination = item.getItemId();
            if (currentDestination == R.id.navigation_extras) {
                gotoExtras();
                swipeRefreshLayout.setEnabled(false);
            } else if (currentDestination == R.id.navigation_learning) {
                gotoLearning(null, false);
                swipeRefreshLayout.setEnabled(false);
            } else if (currentDestination == R.id.navigation_messaging) {

                if (NetworkHelper.isOnline(MainActivity.this)) {
                    initHidingBottomBar();
                    mNavController.navigate(R.id.messagingSectionFragment);
                }

                hideSpinner();
            } else if (currentDestination == R.id.navigation_news) {
                gotoNewsFeed();
                swipeRefreshLayout.setEnabled(false);
            }

            return true;

        }
    };


    /**
     * Maps the upper-cased short copy to a badge drawable. Names not in the switch keep the star
     * default. For example, "Tier 2" becomes "TIER 2" and selects badges_tier_2.
     */
    public void showBadgeMessage(UserNotificationObject notificationObject) {
        Resources resources = getResources();
        String badgeName = notificationObject.getNotificationShortCopy().toUpperCase();
        int resId = R.drawable.badges_star;
        switch (badgeName) {
            case "CHATTERBOX":
                resId = R.drawable.badges_chatbot;
                break;
            case "BADGER":
                resId = R.drawable.badges_badger;
                break;
            case "KNOWLEDGE":
                resId = R.drawable.badges_knowledge;
                break;
            case "TOP TEAM":
                resId = R.drawable.badges_top_store;
                break;
            case "MR MOTIVATOR":
                resId = R.drawable.badges_motivator;
                break;
            case "PC PRO":
                resId = R.drawable.badge_pc_pro;
                break;
            case "TIER 2":
                resId = R.drawable.badges_tier_2;
                break;
            case "TIER 3":
                resId = R.drawable.badges_tier_3;
                break;
            case "TIER 4":
                resId = R.drawable.badges_tier_4;
                break;
            case "KNOX_ASSOCIATE":
                resId = R.drawable.ic_knox_associate;
                break;
            case "KNOX_PROFESSIONAL":
                resId = R.drawable.ic_knox_certificate_professional;
                break;
        }

        // The dialog's action button opens the profile web page through showProfileDialog.
        // Cancelling does nothing.
        MessageBottomSheetDialogFragment.Builder builder = MessageBottomSheetDialogFragment.newBuilder(mainViewModel, new MessageBottomSheetDialogFragment.MessageDialogListener() {
            @Override
            public void onDialogAction() {
                showProfileDialog(currentProfile);
            }

            @Override
            public void onCancel() {

            }
        });

        builder.setBadge(resId)
                .setHasHeader(true)
                .setDialogHeader(notificationObject.getNotificationName())
                .setMessageText(notificationObject.getNotificationLongCopy(), null)
                .setActionButtonText(resources.getString(R.string.notification_badge_action_text));

        // Positive points produce a sub-header such as "50 " followed by the points string. The
        // badge-specific checks below run afterwards, so for those badges their setSubHeaderText
        // call comes last.
        if(notificationObject.getNotificationPoints()>0) {
            builder.setSubHeaderText(String.format("%d %s", notificationObject.getNotificationPoints(), resources.getString(R.string.notification_header_points)));
        }

        if(badgeName.equals("PC PRO")){
            builder.setSubHeaderText(notificationObject.getNotificationShortCopy());
        }

        if(badgeName.equals("KNOX_PROFESSIONAL") || badgeName.equals("KNOX_ASSOCIATE")) {
            builder.setSubHeaderText(notificationObject.getNotificationCappingInfo());
        }

        MessageBottomSheetDialogFragment dialogFragment = builder.build();
        dialogFragment.show(getSupportFragmentManager(), "");
    }

    /**
     * Strike dialog: the notification's points value is passed as the strike count, and the
     * sub-header is a fixed string resource.
     */
    public void showStrikeMessage(UserNotificationObject notificationObject) {
        Resources resources = getResources();

        MessageBottomSheetDialogFragment dialogFragment = MessageBottomSheetDialogFragment.newBuilder(mainViewModel, new MessageBottomSheetDialogFragment.MessageDialogListener() {
            @Override
            public void onDialogAction() {
                showProfileDialog(currentProfile);
            }

            @Override
            public void onCancel() {

            }
        }).setStrikes(notificationObject.getNotificationPoints())
                .setHasHeader(true)
                .setDialogHeader(notificationObject.getNotificationName())
                .setSubHeaderText(resources.getString(R.string.notification_strike_one))
                .setMessageText(notificationObject.getNotificationLongCopy(), null)
                .setActionButtonText(resources.getString(R.string.notification_strike_action_text))
                .build();
        dialogFragment.show(getSupportFragmentManager(), "");
    }

    /**
     * Each receiver is unregistered in its own try block, so a failure on one does not skip the
     * other. super.onDestroy runs last.
     */
    @Override
    protected void onDestroy() {

        try {
            unregisterReceiver(fcmContentNotificationReceiver);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            unregisterReceiver(fcmMessageNotificationReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    /**
     * Asks SessionCookieManager for a session, passing the WebView's current cookie for the portal
     * host. On success the session is stored in three places so HTTP calls and web views share it:
     * cookieJarForAuth, the WebView CookieManager, and preferences under session_domain,
     * session_id and session_name. On failure the message receiver is unregistered when
     * notifications are on, the cookie jar is reset, and the view model logs out. The LOGGED_OUT
     * observer in onPostCreate then opens LoginActivity.
     */
    private void initCookies() {
        sessionCookieManager.getUserSession(new SessionCookieManager.SessionRetrievedListener() {
            @Override
            public void onSessionRetrieved(SessionResponse sessionResponse) {
                cookieJarForAuth.saveSessionCookie(sessionResponse.getDomain(),
                        sessionResponse.getSessionId(), sessionResponse.getSessionName());

                CookieManager cookieManager = CookieManager.getInstance();
                // The WebView cookie is written as name=id. For example, name "SESS" and id "abc"
                // give "SESS=abc" for the session domain.
                cookieManager.setCookie(sessionResponse.getDomain(),
                        sessionResponse.getSessionName() + "=" + sessionResponse.getSessionId());

                SamsungOnePreferences.setStringValue(MainActivity.this, "session_domain", sessionResponse.getDomain());
                SamsungOnePreferences.setStringValue(MainActivity.this, "session_id", sessionResponse.getSessionId());
                SamsungOnePreferences.setStringValue(MainActivity.this, "session_name", sessionResponse.getSessionName());
            }

            @Override
            public void onSessionFailed(Throwable throwable) {

                throwable.printStackTrace();

                if (session.getReceiveNotifications()) {
                    try {
                        unregisterReceiver(fcmMessageNotificationReceiver);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                cookieJarForAuth.reset();
                mainViewModel.logOut();
            }
        }, CookieManager.getInstance().getCookie("https://www.portal.example"));
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The view model is created here, after onCreate has finished. callOnResumeCalls therefore
        // checks it for null.
        mainViewModel = new ViewModelProvider(this, viewModelFactory).get(MainViewModel.class);
        mainViewModel.setSession(session);
        mainViewModel.getCohorts();

        long value = getIntent().getLongExtra("id", 0);

        //Notification arguments
        if (getIntent().hasExtra("senderId")) {
            senderId = getIntent().getStringExtra("senderId");
        }
        if (getIntent().hasExtra("senderName")) {
            senderName = getIntent().getStringExtra("senderName");
        }
        if (getIntent().hasExtra("type")) {
            notificationType = getIntent().getStringExtra("type");
        }
        if (getIntent().hasExtra("openURL")) {
            notificationOenURL = getIntent().getStringExtra("openURL");
        }

        // Each local profile emission replaces currentProfile and re-subscribes the dependent
        // observers. Removing the old observers first stops them from stacking up on repeated
        // emissions.
        mainViewModel.getMyLocalProfile().observe(this, profile -> {
            currentProfile = profile;
            session.setCurrentProfileId(currentProfile.getId());

            mainViewModel.getUserDetailsResponseMutableLiveData().removeObservers(MainActivity.this);
            // Copies server user data into currentProfile and saves the deal registration code and
            // URL when the code is non-null. Any exception, such as one from null user details, is
            // caught so the notification and token steps below still run.
            mainViewModel.getUserDetailsResponseMutableLiveData().observe(MainActivity.this, userDetailsResponse -> {


                try {
                    if (userDetailsResponse.getUserDataResponse() != null) {
                        if (userDetailsResponse.getUserDataResponse().getUserData() != null) {
                            UserData userData = userDetailsResponse.getUserDataResponse().getUserData();
                            currentProfile.setUserData(userData);

                            UserDetails userDetails = userData.getUserDetails();
                            String dealRegCode = userDetails.getDealregistration();
                            if (dealRegCode != null) {
                                String dealRegURL = userDetails.getDealregurl();
                                PreferencesHelper preferencesHelper = new PreferencesHelper(this);
                                preferencesHelper.putDealRegistrationValue(dealRegCode);
                                preferencesHelper.putDealRegistrationURLValue(dealRegURL);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Keeps the stored FCM-registered flag equal to the profile's consent. For
                // example, a stored true with consent false sets the flag to false and unregisters
                // the device. When consent turns on, only the flag changes here.
                boolean receiveNotifications = currentProfile.getNotificationConsent();
                session.setReceiveNotifications(receiveNotifications);
                if(SamsungOnePreferences.isFCMRegistered(this) != receiveNotifications) {
                    SamsungOnePreferences.setIsFCMRegistered(this, receiveNotifications);
                    if(!receiveNotifications){
                        mainViewModel.unregisterDevice();
                    }
                }

                // With no FCM token in the session, the view model fetches tokens and registers
                // the device.
                if (session.getFcmToken() == null) {
                    mainViewModel.processTokensAndDeviceRegistration();
                }

                // Only a reload started from the profile icon opens the profile sheet. The flag is
                // reset afterwards.
                if (updatingProfile) {
                    hideSpinner();
                    ProfileBottomSheetDialogFragment dialogFragment =
                            ProfileBottomSheetDialogFragment.newBuilder(apiConfig, currentProfile,
                                    session.getToken()).setProfileDialogListener(MainActivity.this)
                                    .build();
                    dialogFragment.show(getSupportFragmentManager(), "");
                    updatingProfile = false;
                }
                updateView();

                initToolbarTitleColor();
            });

            // Requests profile details, whose answer reaches the user-details observer above.
            mainViewModel.getProfileDetails();


            mainViewModel.getSessionStateMutableLiveData().removeObservers(this);
            // LOGGED_OUT replaces this screen with LoginActivity. LOGGED_IN opens the news feed
            // only while currentDestination is still zero, that is, on the first login or
            // start-up.
            mainViewModel.getSessionStateMutableLiveData().observe(this, responseData -> {
                if (responseData == MainViewModel.SessionState.LOGGED_OUT) {
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                    finish();
                }

                //On start up or login create data set
                if (responseData == MainViewModel.SessionState.LOGGED_IN) {
                    if (currentDestination == 0) {
                        currentDestination = R.id.navigation_news;
                        gotoNewsFeed();


                    }
                }
            });

            mainViewModel.getBalanceMutableLiveData().removeObservers(this);
            // A null balance response or any exception leaves the profile balance at "0".
            mainViewModel.getBalanceMutableLiveData().observe(this, balanceResponse -> {

                try {
                    if (balanceResponse == null) {
                        currentProfile.setBalance("0");
                    } else {
                        currentProfile.setBalance(balanceResponse.getBalance());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    currentProfile.setBalance("0");
                }
            });
        });

        // Saves the cohort result from getCohorts as the show-discount-link preference.
        mainViewModel.getCohortsObserver().observe(this, discountLink -> {
            PreferencesHelper preferencesHelper = new PreferencesHelper(this);
            preferencesHelper.putShowDiscountLink(discountLink);
        });

        // Navigation must be set up before notificationPayload selects tabs, since each selection
        // navigates through mNavController.
        setupNavigation();
        mainViewModel.getCredits();

        // Adds or removes the dot on each tab from the new-content flags. updateNavigationBar
        // below and on each tab tap refreshes these flags.
        mainViewModel.getNewContentStatus().observe(this, newContentAvailable -> {
            if (newContentAvailable.hasExtras()) {
                showNewContentDot(EXTRAS_INDEX);
            } else {
                removeNewContentDot(EXTRAS_INDEX);
            }
            if (newContentAvailable.hasLatest()) {
                showNewContentDot(LATEST_INDEX);
            } else {
                removeNewContentDot(LATEST_INDEX);
            }
            if (newContentAvailable.hasLearning()) {
                showNewContentDot(LEARN_INDEX);
            } else {
                removeNewContentDot(LEARN_INDEX);
            }
            if (newContentAvailable.hasNewsfeed()) {
                showNewContentDot(NEWSFEED_INDEX);
            } else {
                removeNewContentDot(NEWSFEED_INDEX);
            }
        });
        mainViewModel.updateNavigationBar();


        //Notification call
        notificationPayload();


        // Success of the roadblock check reloads profile and config. A failure opens
        // RoadblockActivity with header, sub-header and URL extras, in a new task.
        mainViewModel.successResponseLiveData.observe(this, responseData -> {
            callOnResumeCalls();
        });
        mainViewModel.errorResponseLiveData.observe(this, responseData -> {
            Intent intent = new Intent(this, RoadblockActivity.class);
            intent.putExtra("EXTRA_HEADER", responseData.getHeader());
            intent.putExtra("EXTRA_SUB_HEADER", responseData.getSubHeader());
            intent.putExtra("EXTRA_URL", responseData.getUrl());

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Restores the normal layout and hides the container returned by getVideoView.
        mCoordinatorLayout.setVisibility(View.VISIBLE);
        videoLayout.setVisibility(View.GONE);
        // The deep-link flag is cleared before use so the link is handled once. The first fragment
        // is taken as the nav host and its first child as the visible screen, and the URL loads
        // only when that screen is a LearningFragment. get(0) throws if either list is empty.
        if (ApiUtils.MANAGE_DEEP_LINK) {
            ApiUtils.MANAGE_DEEP_LINK = false;
            Fragment matchingFragment = getSupportFragmentManager().getFragments().get(0);
            Fragment navHost = matchingFragment.getChildFragmentManager().getFragments().get(0);

            if (navHost instanceof LearningFragment) {
                ((LearningFragment) navHost).webView.loadUrl(ApiUtils.DEEP_LINK_URL);
            }
        }

        // When coming back from the roadblock screen, the check is skipped and data reloads
        // directly. The extra is reset so the next resume checks again.
        if (getIntent().getBooleanExtra("fromRoadblock", false)) {
            getIntent().putExtra("fromRoadblock", false);
            callOnResumeCalls();
        } else {
            mainViewModel.checkRoadBlock();
        }
    }

    /**
     * Reloads navigation state, profile and local config, but only when the view model exists and
     * a connection is available.
     */
    public void callOnResumeCalls() {
        if (mainViewModel != null) {
            if (NetworkHelper.isOnline(this)) {
                mainViewModel.updateNavigationBar();
                mainViewModel.getProfile(cookieJarForAuth);
                mainViewModel.getLocalConfig();
            }
        }
    }

    /**
     * Must run after initView. The toolbar's navigation icon routes to onBackPressed.
     */
    public void initToolbar() {
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        hideBackArrow();
        initToolbarTitleColor();
    }

    /**
     * Tapping the icon navigates to the news feed and selects the news tab. Setting the selected
     * tab also runs the item listener, which calls gotoNewsFeed.
     */
    public void showToolbarIcon() {

        Resources resources = getResources();
        toolbarIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.one_header));
        toolbarIcon.setOnClickListener(v -> {
            mNavController.navigate(R.id.newsfeedFragment);
            mBottomNavigation.setSelectedItemId(R.id.navigation_news);
        });
        toolbarIcon.setVisibility(View.VISIBLE);
    }

    public void hideToolbarIcon() {
        toolbarIcon.setVisibility(View.GONE);
    }

    /**
     * getSupportActionBar is non-null only after initToolbar has called setSupportActionBar.
     */
    public void showBackArrow() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.left_chevron_light);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    public void hideBackArrow() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
    }

    private void initToolbarTitleColor() {
        Resources resources = getResources();
        toolbarTitle.setTextColor(resources.getColor(R.color.cloud_4));
        mToolbar.setBackgroundColor(getResources().getColor(R.color.primary_dark));
    }

    /**
     * The first child of the bottom bar is the menu view, and its child at tabIndex is the tab. A
     * dot is inflated only when none is found by navigation_new_dot, so repeated calls add one dot
     * at most. This relies on the inflated navigation_dot layout carrying that id.
     */
    private void showNewContentDot(int tabIndex) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) mBottomNavigation.getChildAt(0);
        BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(tabIndex);
        View dotView = itemView.findViewById(R.id.navigation_new_dot);
        if (dotView == null) {
            dotView = LayoutInflater.from(this).inflate(R.layout.navigation_dot, itemView, false);
            itemView.addView(dotView);

        }
    }

    /**
     * Removes the dot found by navigation_new_dot. Nothing happens if the tab has none.
     */
    private void removeNewContentDot(int tabIndex) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) mBottomNavigation.getChildAt(0);
        BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(tabIndex);
        View dotView = itemView.findViewById(R.id.navigation_new_dot);
        if (dotView != null) {
            itemView.removeView(dotView);
        }
    }

    /**
     * Refreshes the toolbar avatar and applies the dark background to the bottom bar and the line
     * above it, plus the icon tint selector.
     */
    private void updateView() {
        updateToolbarProfileImage();

        Resources resources = getResources();
        int backgroundColor = resources.getColor(R.color.primary_dark);

        mBottomNavigation.setBackgroundColor(backgroundColor);
        bottomLine.setBackgroundColor(backgroundColor);

        mBottomNavigation.setItemIconTintList(resources.getColorStateList(R.color.bottom_nav_icon_selector));
    }

    /**
     * Both avatar views open the profile flow. The image shows when the profile has an image URL;
     * otherwise the first letter of the full name shows.
     */
    private void updateToolbarProfileImage() {
        profileImage.setOnClickListener(v -> {
            profileIconClick();
        });

        profileLetter.setOnClickListener(v -> {
            profileIconClick();
        });

        if (!TextUtils.isEmpty(currentProfile.getProfileImageUrl())) {
            profileImage.setVisibility(View.VISIBLE);
            profileLetter.setVisibility(View.GONE);
        } else {
            profileImage.setVisibility(View.GONE);
            profileLetter.setVisibility(View.VISIBLE);
        }
        profileLetter.setText(currentProfile.getFullName().substring(0, 1));

        // Disk caching is off, so each load asks for the image again instead of reusing a stored
        // copy. If the load fails, the letter replaces the image. Both listener methods return
        // false, so Glide still applies its own target handling.
        GlideApp.with(this)
                .load(currentProfile.getProfileImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new RoundedCorners(getResources().getDimensionPixelSize(R.dimen.profile_radius_small)))
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.drawable.empty_placeholder_white)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<Drawable> target, boolean isFirstResource) {
                        profileImage.setVisibility(View.GONE);
                        profileLetter.setVisibility(View.VISIBLE);
                        profileLetter.setText(currentProfile.getFullName().substring(0, 1));
                        showingProfileLetter = true;

                        return false;
                    }


                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                                                   Target<Drawable> target, DataSource dataSource,
                                                   boolean isFirstResource) {
                        return false;
                    }
                }).into(profileImage);
    }

    /**
     * Online only. Sets updatingProfile so the profile-details reply opens the profile sheet, and
     * fetches credits alongside.
     */
    private void profileIconClick() {
        if (NetworkHelper.isOnline(MainActivity.this)) {
            updatingProfile = true;
            mainViewModel.getCreditsProfileClick();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showSpinner();
                    mainViewModel.getProfileDetails();
                }
            });
        }
    }

    /**
     * Builds the URL from base URL, profile path and profile id with "%s%s%d". For example, "B",
     * "p/" and 42 give "Bp/42". The web view is told whether a token exists.
     */
    private void showProfileDialog(Profile profile) {
        if (NetworkHelper.isOnline(MainActivity.this)) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("loggedIn", session.getToken() != null);
            String url = String.format(Locale.getDefault(), "%s%s%d", apiConfig.getBaseUrl(), getResources().getString(R.string.profile_base_url),
                    session.getCurrentProfileId());
            intent.putExtra("url_link", url);
            resultLauncher.launch(intent);
        }
    }

    /**
     * NavigationUI binds the bar first, then the custom listener replaces its item handling. The
     * destination listener sets titles from NavController destination ids, and reaching messaging
     * fixes the bar in place.
     */
    private void setupNavigation() {
        mNavController = Navigation.findNavController(this, R.id.nav_host_fragment);
        mNavController.setGraph(R.navigation.main_navigation);
        NavigationUI.setupWithNavController(mBottomNavigation, mNavController);

        mBottomNavigation.setOnItemSelectedListener(mOnNavigationItemSelectedListener);

        initHidingBottomBar();

        mNavController.addOnDestinationChangedListener((controller, destination, arguments) -> {
            if (destination.getId() == R.id.newsfeedFragment) {
                setToolbarTitle(R.string.navigation_newsfeed_header);
            } else if (destination.getId() == R.id.learningFragment) {
                setToolbarTitle(R.string.navigation_learning_header);
            } else if (destination.getId() == R.id.extrasFragment) {
                setToolbarTitle(R.string.navigation_community_header);
            } else if (destination.getId() == R.id.messagingSectionFragment) {
                goToMessaging();
            }
        });


        mBottomNavigation.setOnItemSelectedListener(mOnNavigationItemSelectedListener);
    }

    private void setToolbarTitle(int stringId) {
        toolbarTitle.setText(stringId);
    }

    /**
     * Html.fromHtml removes markup, and the result is trimmed before display.
     */
    private void setToolbarTitle(String title) {
        toolbarTitle.setText(Html.fromHtml(title).toString().trim());
    }
    /**
     * Selecting the news tab runs the item listener, which navigates to the feed.
     */
    public void navigateToNewsFeed(){
        mBottomNavigation.setSelectedItemId(R.id.navigation_news);
    }

    /**
     * The newsfeed URL goes to the fragment as the "url" argument, and the bar is set to hide as
     * the page scrolls.
     */
    public void gotoNewsFeed() {
        Bundle args = new Bundle();
        args.putString("url", apiConfig.getNewsfeedUrl());

        setToolbarTitle(R.string.navigation_newsfeed_header);
        initHidingBottomBar();
            mNavController.navigate(R.id.newsfeedFragment, args);

    }

    /**
     * Messaging keeps the bar fixed by clearing its CoordinatorLayout behavior.
     */
    private void goToMessaging() {
        setToolbarTitle(R.string.navigation_messaging_header);
        initFixedBottomBar();
    }

    private void goToOnboarding() {
        Intent intent = new Intent(this, OnboardingActivity.class);
        startActivity(intent);
    }

    /**
     * Attaches WebviewBottomNavigationBehaviour to the bar's CoordinatorLayout params, and
     * requestLayout applies the change.
     */
    private void initHidingBottomBar() {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams)
                mBottomNavigation.getLayoutParams();
        params.setBehavior(new WebviewBottomNavigationBehaviour());
        mBottomNavigation.requestLayout();
    }

    private void initFixedBottomBar() {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams)
                mBottomNavigation.getLayoutParams();
        params.setBehavior(null);
    }

    /**
     * The link is relative and is appended to the base URL. menu_option false is passed to the web
     * view.
     */
    @Override
    public void onProfileLinkClicked(String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        String link = url;
        intent.putExtra("url_link", apiConfig.getBaseUrl() + link);
        intent.putExtra("loggedIn", session.getToken() != null);
        intent.putExtra("menu_option", false);
        resultLauncher.launch(intent);
    }

    /**
     * Saves the edited profile and, when the news tab is current, reloads the feed.
     */
    @Override
    public void onProfileUpdated(Profile profile) {
        mainViewModel.updateProfile(profile);
        if (currentDestination == R.id.navigation_news) {
            gotoNewsFeed();
        }
    }


    /**
     * An open notification dialog takes the back press first. Otherwise the visible screen, the
     * first child of the first fragment, handles back itself when it is a WebViewFragment; any
     * other screen asks before exiting.
     */
    @Override
    public void onBackPressed() {

        if (NotificationHelper.isNotificationDialogShown()) {
            NotificationHelper.dismissAllNotifications();
        } else {
            Fragment matchingFragment = getSupportFragmentManager().getFragments().get(0);
            Fragment navHost = matchingFragment.getChildFragmentManager().getFragments().get(0);

            if (navHost instanceof WebViewFragment) {
                ((WebViewFragment) navHost).onBackNavigation();
            } else {
                showExitDialog();
            }
        }
    }

    public void exitOrNavigate(){
        showExitDialog();
    }

    /**
     * finishAffinity closes every activity in this task, not only this one.
     */
    protected void showExitDialog() {
        new AlertDialog.Builder(this, R.style.AlertDialog)
                .setMessage("Are you sure you want to exit the app?")
                .setPositiveButton("Exit", (dialog, which) -> {
                    dialog.dismiss();
                    finishAffinity();
                })
                .setNegativeButton(("Cancel"), (dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * Opens the same profile URL that showProfileDialog builds, without the online check.
     */
    @Override
    public void onProfileImageClick() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("loggedIn", session.getToken() != null);
        String url = String.format(Locale.getDefault(), "%s%s%d", apiConfig.getBaseUrl(), getResources().getString(R.string.profile_base_url),
                session.getCurrentProfileId());
        intent.putExtra("url_link", url);
        resultLauncher.launch(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 2384 leads to the same logout steps as a failed session request.
        if (resultCode == 2384) {
            if (session.getReceiveNotifications()) {
                try {
                    unregisterReceiver(fcmMessageNotificationReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            cookieJarForAuth.reset();
            mainViewModel.logOut();
        }
    }

    /**
     * Swipe refresh ends up disabled for every tab index.
     */
    @Override
    public void onTabChanged(int index) {
        if (index == 1) {
            swipeRefreshLayout.setEnabled(false);
        } else {
            swipeRefreshLayout.setEnabled(false);
        }
    }

    /**
     * Off the home page, the toolbar gets a 16 dp right margin (32 px at density 2.0), a back
     * arrow and no logo. The title is the text between the first '>' and the last '<': for
     * "<h1>Quiz</h1>" that is indices 4 to 8, giving "Quiz". An empty result falls back to the
     * tab's header.
     */
    @Override
    public void onHeaderDetected(String header, boolean inHomePage) {
        if (!inHomePage) {
            ActionBar actionBar = getSupportActionBar();
            SamsungTextView toolbarTitle = mToolbar.findViewById(R.id.toolbar_title);
            float density = getResources().getDisplayMetrics().density;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                    toolbarTitle.getLayoutParams();
            params.rightMargin = (int) (16 * density);
            toolbarTitle.setLayoutParams(params);
            hideToolbarIcon();
            showBackArrow();
            int startIndex = header.indexOf(">") + 1;
            int endIndex = header.lastIndexOf("<");
            header = header.substring(startIndex, endIndex);
            if (TextUtils.isEmpty(header)) {
                header = getCurrentHeader();
            }
            toolbarTitle.setText(Html.fromHtml(header).toString().trim());
        } else {
            hideBackArrow();
            showToolbarIcon();
            setToolbarTitle(getCurrentHeader());
        }
    }

    /**
     * Maps currentDestination's menu id to a header string. Zero or any other id gives "".
     */
    private String getCurrentHeader() {
        int id = currentDestination;
        String header = "";

        if (id == R.id.navigation_extras) {
            header = getString(R.string.navigation_community_header);
        } else if (id == R.id.navigation_learning) {
            header = getString(R.string.navigation_learning_header);
        } else if (id == R.id.navigation_messaging) {
            header = getString(R.string.navigation_messaging_header);
        } else if (id == R.id.navigation_news) {
            header = getString(R.string.navigation_newsfeed_header);
        }

        return header;
    }

    @Override
    protected void onConnectivityLost() {
        // Keeps the session's offline flag in step with connectivity changes.
        session.setOffline(true);
    }

    @Override
    protected void onConnectivityRestored() {
        session.setOffline(false);
    }

    /**
     * The id here is a fragment destination id, unlike the menu ids in currentDestination. Online,
     * the bar returns and the profile reloads. The matching screen is then reopened, and any other
     * id leaves navigation unchanged.
     */
    @Override
    public void onRetryClicked(int id) {
        if (NetworkHelper.isOnline(MainActivity.this)) {
            showBottomNavigation();
            mainViewModel.getProfile(cookieJarForAuth);
        } else {
            hideBottomNavigation();
        }
        if (id == R.id.newsfeedFragment) {
            gotoNewsFeed();
        } else if (id == R.id.learningFragment) {
            gotoLearning(null, false);
        } else if (id == R.id.extrasFragment) {
            gotoExtras();
        }
    }

    /**
     * Passes the extras URL to the fragment and sets the community title after navigating.
     */
    private void gotoExtras() {
        Bundle args = new Bundle();
        String url = apiConfig.getExtrasUrl();
        args.putString("url", url);

        initHidingBottomBar();

            mNavController.navigate(R.id.extrasFragment, args);
        setToolbarTitle(getString(R.string.navigation_community_header));
    }

    /**
     * The listener is detached while the learning tab is selected, so the selection does not run
     * routing again and replace the given URL with the default. currentDestination is set by hand
     * because the listener was skipped. A null url falls back to the configured learning URL.
     */
    public void gotoLearning(String url, boolean originHome) {
        Bundle args = new Bundle();
        args.putBoolean("ORIGIN_HOME", originHome);
        mBottomNavigation.setOnItemSelectedListener(null);
        mBottomNavigation.setSelectedItemId(R.id.navigation_learning);
        mBottomNavigation.setOnItemSelectedListener(mOnNavigationItemSelectedListener);

        initHidingBottomBar();
        currentDestination = R.id.navigation_learning;



            if (url == null) {
                args.putString("url", apiConfig.getLearningUrl());
            } else {
                args.putString("url", url);
            }
            mNavController.navigate(R.id.learningFragment, args);

    }

    /**
     * Same pattern as gotoLearning for the extras tab. A null url uses the configured extras URL.
     */
    public void goToBonus(String url, boolean originHome) {
        Bundle args = new Bundle();
        args.putBoolean("ORIGIN_HOME", originHome);
        mBottomNavigation.setOnItemSelectedListener(null);
        mBottomNavigation.setSelectedItemId(R.id.navigation_extras);
        mBottomNavigation.setOnItemSelectedListener(mOnNavigationItemSelectedListener);

        initHidingBottomBar();
        currentDestination = R.id.navigation_extras;

            if (url == null) {
                args.putString("url", apiConfig.getExtrasUrl());
            } else {
                args.putString("url", url);
            }
            mNavController.navigate(R.id.extrasFragment, args);

    }


    /**
     * Guarded because onCreate can call this before or without a bound bar.
     */
    public void hideBottomNavigation() {
        if (mBottomNavigation != null) {
            mBottomNavigation.setVisibility(View.GONE);
        }
    }

    public void showBottomNavigation() {
        if (mBottomNavigation != null) {
            mBottomNavigation.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onApiError(int clickedDestinationId) {
        // Acts only when offline: the bar hides and the error screen opens with the clicked
        // destination as "origin". onRetryClicked routes on such a destination id.
        if (!NetworkHelper.isOnline(this)) {
            hideBottomNavigation();
            Bundle args = new Bundle();
            args.putInt("origin", clickedDestinationId);
            mNavController.navigate(R.id.errorFragment, args);
        }
    }

    /**
     * Chooses the start tab from the notification extras. A sender id selects news. Otherwise the
     * type is matched by substring, in order: "Elite chat", "compliance_notification",
     * "trainingcompetition", "learn". Anything else, or no type, selects news.
     */
    private void notificationPayload(){

        if (!TextUtils.isEmpty(senderId)) {
            mBottomNavigation.setSelectedItemId(R.id.navigation_news);
        } else if (!TextUtils.isEmpty(notificationType)) {
            if (notificationType.contains("Elite chat")) {
                mBottomNavigation.setSelectedItemId(R.id.navigation_extras);
                // For an openURL containing "local", the path from "local" onward is appended to
                // the base URL. For example, "x/local/page" gives the base URL plus "local/page".
                if (this.notificationOenURL.indexOf("local") != -1) {

                    String path = notificationOenURL.substring(notificationOenURL.indexOf("local"));

                    Intent intent = new Intent(this, WebViewActivity.class);
                    String link = path;
                    intent.putExtra("url_link", apiConfig.getBaseUrl() + link);
                    intent.putExtra("eliteManage", "eliteManage");
                    startActivity(intent);
                }
            } else if (notificationType.contains("compliance_notification")) {
                Intent intent = new Intent(this, WebViewActivity.class);
                String link = notificationOenURL;
                intent.putExtra("url_link", link);
                intent.putExtra("eliteManage", "eliteManageCompliance");
                // The compliance page is opened with the raw openURL. An OK result is handled by
                // eliteComplianceResultLauncher.
                eliteComplianceResultLauncher.launch(intent);
            } else if (notificationType.contains("trainingcompetition")) {
                mBottomNavigation.setSelectedItemId(R.id.navigation_learning);
            } else if (notificationType.contains("learn")) {
                mBottomNavigation.setSelectedItemId(R.id.navigation_news);
                // Splits off the showcontent prefix, then takes the text after "url=" from the
                // piece that starts with "url". For example, prefix followed by "url=X" gives the
                // pieces "" and "url=X", and the link becomes "X".
                String[] split = this.notificationOenURL.split("backstage://showcontent\\?");
                String link = "";
                for (String s : split) {
                    if (s.startsWith("url")) {
                        link = s.split("url=")[1];
                    }
                }
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url_link", link);
                intent.putExtra("eliteManage", "learn");
                intent.putExtra("menu_option", false);
                intent.putExtra("", false);
                intent.putExtra("", false);
                intent.putExtra("menu_back", true);
                startActivity(intent);
            } else {
                mBottomNavigation.setSelectedItemId(R.id.navigation_news);
            }
        } else {
            mBottomNavigation.setSelectedItemId(R.id.navigation_news);
        }
    }

    /**
     * Used for the profile and profile-link web view launches.
     */
    ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                }
            });

    /**
     * On OK, selects the messaging tab (running the item listener), fixes the bar, and opens
     * messaging with goToMessageTab false.
     */
    ActivityResultLauncher<Intent> eliteComplianceResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            mBottomNavigation.setSelectedItemId(R.id.navigation_messaging);
            goToMessaging();
            Bundle args = new Bundle();
            args.putBoolean("goToMessageTab", false);
            mNavController.navigate(R.id.messagingSectionFragment, args);

        }
    });

    /**
     * On OK, fixes the bar and opens messaging with goToMessageTab true, without changing the
     * selected tab.
     */
    ActivityResultLauncher<Intent> searchCodeResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            goToMessaging();
            Bundle args = new Bundle();
            args.putBoolean("goToMessageTab", true);
            mNavController.navigate(R.id.messagingSectionFragment, args);
        }
    });


    /**
     * The container used while a video plays. onResume hides it again and shows the coordinator
     * layout returned by getNonVideoView.
     */
    @Override
    public ViewGroup getVideoView() {
        return videoLayout;
    }

    @Override
    public View getNonVideoView() {
        return mCoordinatorLayout;
    }
}
