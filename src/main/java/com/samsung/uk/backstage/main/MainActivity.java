/*
 * Runs the app's main screen: a toolbar, a bottom navigation bar and a navigation host whose
 * destinations are web-backed sections, messaging and a short-video section. onCreate binds views
 * and the floating button. onPostCreate builds MainViewModel, subscribes to its LiveData and wires
 * the NavController. onResume loads any pending deep link, then either reloads the profile or asks
 * the view model to check for a roadblock. The profile observer is the hub: it fills the session,
 * redraws the toolbar and colours, and only then consumes the launch intent. Tab taps, shortcuts,
 * push actions and fragment callbacks all end in the goto methods, which navigate and move the
 * arrow marker to the matching bar position, shifted by bitesizePositionIncrease when the extra
 * tab exists.
 */
package com.samsung.uk.backstage.main;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationBarView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.WelcomeActivity;
import com.samsung.uk.backstage.bitesized.BitesizedFragment;
import com.samsung.uk.backstage.bitesized.filter.BitesizedFilterDialogFragment;
import com.samsung.uk.backstage.bitesized.player.kotlin.cache.PreloadManager;
import com.samsung.uk.backstage.common.APIErrorListener;
import com.samsung.uk.backstage.common.YoutubeViewGroup;
import com.samsung.uk.backstage.common.base.ui.BaseActivity;
import com.samsung.uk.backstage.common.main.viewmodel.MainViewModel;
import com.samsung.uk.backstage.common.network.ApiConfig;
import com.samsung.uk.backstage.common.network.ApiUtils;
import com.samsung.uk.backstage.common.network.AuthApi;
import com.samsung.uk.backstage.common.network.CookieJarForAuth;
import com.samsung.uk.backstage.common.service.BS20FirebaseService;
import com.samsung.uk.backstage.common.ui.ErrorFragment;
import com.samsung.uk.backstage.common.ui.GlideApp;
import com.samsung.uk.backstage.common.ui.WebviewBottomNavigationBehaviour;
import com.samsung.uk.backstage.common.ui.components.ProfileBottomSheetDialogFragment;
import com.samsung.uk.backstage.common.ui.components.SamsungTextView;
import com.samsung.uk.backstage.common.utils.BackStagePreferences;
import com.samsung.uk.backstage.common.utils.NetworkHelper;
import com.samsung.uk.backstage.common.utils.PreferencesHelper;
import com.samsung.uk.backstage.data.model.Profile;
import com.samsung.uk.backstage.learning.LearningFragment;
import com.samsung.uk.backstage.login.LoginActivity;
import com.samsung.uk.backstage.messaging.MessagingSectionFragment;
import com.samsung.uk.backstage.messaging.conversations.adapters.ConversationAdapter;
import com.samsung.uk.backstage.messaging.messages.ConversationMessagesActivity;
import com.samsung.uk.backstage.model.EliteTierResponse;
import com.samsung.uk.backstage.model.marketconfig.Navigation;
import com.samsung.uk.backstage.newsfeed.NewsFeedFragment;
import com.samsung.uk.backstage.roadblock.RoadblockActivity;
import com.samsung.uk.backstage.search.SearchUserActivity;
import com.samsung.uk.backstage.utils.ShortcutConstants;
import com.samsung.uk.backstage.utils.Shortcuts;
import com.samsung.uk.backstage.webview.WebViewActivity;
import com.samsung.uk.backstage.webview.fragments.WebViewFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Implements the callback interfaces of its child fragments and dialogs, so they can reach back
 * into this activity. Through them it handles navigation, logout, filter results, web page
 * headers, performance trace events and the full-screen video container.
 */
public class MainActivity extends BaseActivity implements ProfileBottomSheetDialogFragment.ProfileDialogListener,
                                                          MessagingSectionFragment.TabLayoutStateListener,
                                                          WebViewFragment.WebviewHeaderListener,
                                                          ErrorFragment.OnRetryClickedListener,
                                                          APIErrorListener, YoutubeViewGroup,
                                                          WebViewFragment.FirebasePerformanceListener,
                                                          BitesizedFilterDialogFragment.FilterResultListener,
                                                          BitesizedFragment.BitesizeClosed {
  private static final int WEB_URL = 64586;
  /**
   * Request code that onActivityResult matches to reopen the messaging section on its message tab.
   */
  public static final int SEARCH_REQUEST_CODE = 1111;
  public static String channelName;
  /**
   * Bottom-bar child positions. NEWSFEED and LEARN are used as they are. EXTRAS and LATEST always
   * have bitesizePositionIncrease added at their use sites: with the extra tab, extras is 1+2=3
   * and latest is 1+3=4; without it they are 2 and 3. BITESIZE_INDEX 2 only refers to a real tab
   * when that tab exists.
   */
  private final int NEWSFEED_INDEX = 0;
  private final int LEARN_INDEX = 1;
  private final int BITESIZE_INDEX = 2;
  private final int EXTRAS_INDEX = 2;
  private final int LATEST_INDEX = 3;
  @Inject ApiConfig apiConfig;
  @Inject public AuthApi authApi;
  @Inject
  CookieJarForAuth cookieJarForAuth;
  @Inject
  PreferencesHelper preferencesHelper;
  public BottomNavigationView mBottomNavigation;
  /**
   * Launcher shared by the web view, profile and search screens started from this activity. It is
   * registered in a field initializer so that registration happens before the activity reaches
   * STARTED, which the Activity Result API requires.
   */
  ActivityResultLauncher<Intent> openProfileResultLauncher = registerForActivityResult(
      new ActivityResultContracts.StartActivityForResult(), (result) -> {
        if (result.getResultCode() == RESULT_OK) {
          result.getData();
        }
      });
  /* Init components */
  private ImageView profileImage;
  private SamsungTextView profileLetter;
  private Toolbar mToolbar;
  private ImageView toolbarIcon, toolbarIconSone;
  private TextView toolbarTitle;
  private FloatingActionButton mFloatingAction;
  private MainViewModel mainViewModel;
  private FragmentContainerView mControllerView;
  private NavController mNavController;
  /**
   * Menu item id of the selected tab. It stays 0 until the first tab selection or the first
   * LOGGED_IN event, and getCurrentHeader maps it back to a toolbar title.
   */
  private int currentDestination;
  /**
   * Firebase Performance traces. The goto methods or urlLoaded start them, and urlLoaded stops
   * each one when its page reports that it has loaded.
   */
  private Trace myNewsFeedTrace, myLearnSectionTrace, myLiveLoadTrace, myBonusSectionTrace;
  private ViewGroup videoLayout;
  private CoordinatorLayout mCoordinatorLayout;
  /**
   * Copied from the loaded profile and mirrored into the session. isAdm decides whether channels
   * are observed.
   */
  private boolean isElite, isAdm;
  private RelativeLayout mRelativeEliteBackground;
  /**
   * Market navigation config from the view model. It is handed to the profile sheet in
   * profileIconClick.
   */
  private Navigation navigation;
  /**
   * Stays null until elite tiering arrives from the view model or from onEliteUpdate. It is read
   * by setEliteBackground and passed to the profile sheet.
   */
  private EliteTierResponse eliteTierResponse = null;

  /**
   * Registered as a field for the same lifecycle reason as the launcher above. The callback folds
   * every grant result with AND, so one denial is enough to show the settings dialog.
   */
  private final ActivityResultLauncher<String[]> mNotificationPermissionResult = registerForActivityResult(
      new ActivityResultContracts.RequestMultiplePermissions(), (result) -> {
        // An empty result map leaves this true, so no dialog appears.
        Boolean areAllGranted = true;
        for (final Boolean isGranted : result.values()) {
          areAllGranted = areAllGranted && isGranted;
        }

        if (!areAllGranted) {
          // Show a dialog for the user to tap settings and allow the permission for notifications
          showPermissionDialog("Allow " + getString(R.string.app_name) + " to send notifications. Tap Settings > " + "Notifications and \"Allow\" ");
        }
      });

  /**
   * Builds the dialog from getPermissionAlertBuilder. A tap outside cancels it. Button colours are
   * set in the show listener because AlertDialog only creates its buttons once the dialog is
   * shown.
   */
  public void showPermissionDialog(final String message) {
    final AlertDialog dialog = getPermissionAlertBuilder(message).create();
    dialog.setCanceledOnTouchOutside(true);
    // getButton returns the buttons only after show, which is why tinting waits for this callback.
    dialog.setOnShowListener(dialog1 -> {
      dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#203bda"));
      dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#203bda"));
    });
    dialog.show();
  }

  /**
   * Settings opens this app's details page in system settings, addressed with a package URI built
   * from the package name. Not Now only dismisses the dialog.
   */
  private AlertDialog.Builder getPermissionAlertBuilder(final String message) {
    final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
    builder.setTitle("Permission denied");
    builder.setMessage(message);
    builder.setPositiveButton("Settings", (dialog, which) -> {
      startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", mContext.getPackageName(), null)));
    });
    builder.setNegativeButton("Not Now", (dialog, which) -> dialog.dismiss());
    return builder;
  }

  /**
   * Locks portrait, binds views and the toolbar, then sets up the floating button, spinner, bar
   * visibility, permission request and shortcuts. The view model is not created yet; that happens
   * in onPostCreate.
   */
  @Override protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    setContentView(R.layout.activity_main);

    initView();
    initToolbar();

    // Cleared so that no deep link left from an earlier run is loaded. onResume reads this value
    // only when MANAGE_DEEP_LINK is set.
    ApiUtils.DEEP_LINK_URL = "";

    // On the bitesize section the button opens the filter dialog. The dialog gets the last filter
    // list, the FSM flag, the last selection and the saved flag. Anywhere else the button opens
    // user search with the profile's retailer as channel name. The section is recognised by
    // comparing the destination label with a string resource; requireNonNull throws if there is no
    // destination or no label.
    mFloatingAction.setOnClickListener(v -> {
      if (Objects.requireNonNull(Objects.requireNonNull(mNavController.getCurrentDestination()).getLabel()).toString().equals(getResources().
          getString(R.string.bitesizedsectionfragment))) {
        BitesizedFilterDialogFragment.newBuilder(MainActivity.this).setFilterContent(bitesizeFilter,session.isFSM(),bitesizeFilterSelected,bitesizeIsSaved).build()
                                     .show(getSupportFragmentManager(), BitesizedFilterDialogFragment.class.getCanonicalName());
      } else {
        Intent m = new Intent(mContext, SearchUserActivity.class);
        m.putExtra("ChannelName", currentProfile.getRetailer());
        openProfileResultLauncher.launch(m);
      }
    });
    // Copies the compliance URL from config into the session.
    session.setComplianceUrl(apiConfig.getComplianceUrl());

    // The spinner stays up until a later path hides it, for example gotoBitesized, the messaging
    // tab, profileIconClick or onApiError.
    showSpinner(mContext);

    // While offline the bar is hidden. onRetryClicked shows it again once a connection is back.
    if (NetworkHelper.isOnline(this)) {
      showBottomNavigation();
    } else {
      hideBottomNavigation();
    }

    // POST_NOTIFICATIONS is a runtime permission only from API 33 onwards.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      checkNotificationPermission();
    }

    // Launcher shortcuts exist only from API 25, which setShortcuts also declares.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
      setShortcuts();
    }
  }

  /**
   * Publishes one dynamic shortcut per entry of the shortcut list. Each shortcut opens
   * WelcomeActivity with that entry's action. The entry name serves as shortcut id and as both
   * labels, and pushDynamicShortcut updates an existing shortcut with the same id, so two entries
   * with the same name leave one shortcut.
   */
  @RequiresApi(api = Build.VERSION_CODES.N_MR1) private void setShortcuts() {
    final List<ShortcutInfoCompat> shortcutsList = new ArrayList<>();
    final List<Shortcuts> shortcutsArrayList = ShortcutConstants.soneShortcutsList;
    for (int index = 0; index < shortcutsArrayList.size(); index++) {

      final Shortcuts s = shortcutsArrayList.get(index);
      final Intent intent = new Intent(this, WelcomeActivity.class);
      intent.setAction(s.getAction());

      final ShortcutInfoCompat shortcutDynamic = new ShortcutInfoCompat.Builder(this, s.getName()).setShortLabel(s.getName()).setLongLabel(s.getName())
                                                                                                  .setIcon(IconCompat.createWithResource(this, s.getIcon()))
                                                                                                  .setIntent(intent).build();

      ShortcutManagerCompat.pushDynamicShortcut(this, shortcutDynamic);

    }
  }

  /**
   * The request is launched on every create. When the permission is already granted, the system
   * answers without a prompt, and the callback sees all grants true.
   */
  private void checkNotificationPermission() {
    final String[] notificationPermission = new String[]{Manifest.permission.POST_NOTIFICATIONS};
    mNotificationPermissionResult.launch(notificationPermission);
  }

  /**
   * Looks up every view used later; children of the toolbar are searched inside mToolbar. It then
   * tags Crashlytics reports with the session's profile id. Any exception there is swallowed so
   * that view setup still completes.
   */
  private void initView() {

    mBottomNavigation = findViewById(R.id.nav_view);

    mFloatingAction = findViewById(R.id.main_navigation_fab);
    mToolbar = findViewById(R.id.toolbar);
    profileLetter = findViewById(R.id.toolbar_profile_text);
    toolbarIcon = mToolbar.findViewById(R.id.toolbar_icon);
    toolbarIconSone = mToolbar.findViewById(R.id.toolbar_sone_icon);
    profileImage = mToolbar.findViewById(R.id.toolbar_profile_image);
    toolbarTitle = mToolbar.findViewById(R.id.toolbar_title);
    videoLayout = findViewById(R.id.videoLayout);
    mCoordinatorLayout = findViewById(R.id.mCoordinatorLayout);
    mRelativeEliteBackground = findViewById(R.id.relative_elite_background);
    try {
      if (session != null) {
        FirebaseCrashlytics.getInstance().setCustomKey("totara user id", session.getCurrentProfileId());
      }

    } catch (final Exception ex) {
      //no op
    }
  }

  /**
   * Consumes the launch intent. It runs from the profile observer after updateView, so the toolbar
   * and session flags are ready. It dispatches on the action string to a web page, conversation,
   * profile page or section, then wipes extras, action, data and flags so a later profile refresh
   * does not repeat the navigation.
   */
  private void handleIntent() {
    final String action = getIntent().getAction();
    final Bundle extras = getIntent().getExtras();

    if (action != null) {

      // Push to a thread. A URL containing "local" is cut to start at that segment, and
      // webview=true is appended after & when a query exists, otherwise after ?. For example
      // "prefix/local/app?a=1" becomes "local/app?a=1&webview=true".
      if (BS20FirebaseService.TO_THREAD.equals(action)) {
        if (extras.containsKey("url")) {
          String url = extras.getString("url");
          // This early return also skips the intent reset at the end of the method.
          if (url != null && url.equals("https://www.brand-portal.example")) {
            return;
          }

          if (url.contains("local")) {
            if (url.contains("?")) {
              url = url.substring(url.indexOf("local")) + "&webview=true";
            } else {
              url = url.substring(url.indexOf("local")) + "?webview=true";
            }
          }
          final Intent intent = new Intent(this, WebViewActivity.class);
          if (url.equals("https://www.brand-portal.example")) {
            mBottomNavigation.setSelectedItemId(R.id.navigation_news);
            intent.putExtra("eliteManage", "learn");
          } else {
            // Relative paths get the API base URL in front, and the extras tab is selected.
            // setSelectedItemId fires the item listener, so gotoExtras runs before the web view
            // opens.
            url = apiConfig.getBaseUrl() + url;
            mBottomNavigation.setSelectedItemId(R.id.navigation_extras);
            intent.putExtra("eliteManage", "eliteManage");
          }
          intent.putExtra("url_link", url);
          startActivity(intent);
        }
      } else if (BS20FirebaseService.TO_PROFILE.equals(action)) {
        String url = extras.getString("url");

        if (url != null) {
          if (url.contains("?")) {
            url = url + "&webview=true";
          } else {
            url = url + "?webview=true";
          }
        }
        final Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url_link", url);
        intent.putExtra("loggedIn", session.getToken() != null);
        intent.putExtra("menu_option", false);
        openProfileResultLauncher.launch(intent);
      } else if (BS20FirebaseService.TO_GROUP.equals(action)) {
        // Long.valueOf throws NumberFormatException when sender_id is absent or not numeric.
        final String senderId = extras.getString("sender_id");
        final String senderName = extras.getString("sender_name");
        final Intent intent = new Intent(mContext, ConversationMessagesActivity.class);
        intent.putExtra("conversationUserID", Long.valueOf(senderId));
        intent.putExtra("conversationHeader", senderName);
        startActivity(intent);
      } else if ("android.intent.action.profile".equals(action)) {
        onProfileImageClick();
      } else if ("android.intent.action.learn".equals(action)) {
        gotoLearning(null,false);
        showNavigationArrow(LEARN_INDEX);
      } else if ("android.intent.action.bs_live".equals(action)) {
        // The bs_live, compare and webinar actions build fixed pages under the base URL. These
        // paths already carry a query, so webview=true is appended with &.
        final String url = apiConfig.getBaseUrl() + "course/view.php?id=1013";
        final Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url_link", url + "&webview=true");
        intent.putExtra("loggedIn", session.getToken() != null);
        intent.putExtra("menu_option", false);
        openProfileResultLauncher.launch(intent);
      } else if ("android.intent.action.compare.products".equals(action)) {
        final String url = apiConfig.getBaseUrl() + "local/app/?app=compare";
        final Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url_link", url + "&webview=true");
        intent.putExtra("loggedIn", session.getToken() != null);
        intent.putExtra("menu_option", false);
        openProfileResultLauncher.launch(intent);
      } else if ("android.intent.action.sone.webinar".equals(action)) {
        final String url = apiConfig.getBaseUrl() + "course/view.php?id=1607";
        final Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url_link", url + "&webview=true");
        intent.putExtra("loggedIn", session.getToken() != null);
        intent.putExtra("menu_option", false);
        openProfileResultLauncher.launch(intent);
      }
    }

    // Reset handled intents
    getIntent().replaceExtras(new Bundle());
    getIntent().setAction("");
    getIntent().setData(null);
    getIntent().setFlags(0);
  }

  /**
   * Runs after onCreate has bound the views. It creates the view model, requests market config,
   * registers observers and only then sets up navigation. LiveData delivers values to the
   * observers once the activity is started, so responses arrive after setupNavigation.
   */
  @Override protected void onPostCreate(final Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);

    mainViewModel = new ViewModelProvider(this, viewModelFactory).get(MainViewModel.class);
    mainViewModel.setSession(session);

    mainViewModel.getMarketConfig();

    observeViews();

    setupNavigation();
  }

  /**
   * Registers every observer with this activity as lifecycle owner, so callbacks stop when it is
   * destroyed. Market config picks the bar menu. Session state routes to login or to the news
   * feed. Profile data drives the toolbar and intent handling. Success and session responses
   * reload the profile, and a roadblock opens its own screen.
   */
  private void observeViews() {
    mainViewModel.navigationResponseLiveData.observe(this, navigation -> {

      this.navigation = navigation;

      // Stops at the first primary entry with id bitesize_videos and switches the extra tab on.
      for (int i = 0; i < this.navigation.getPrimary().size(); i++) {

        if (this.navigation.getPrimary().get(i).getId().equals("bitesize_videos")) {

          bitesizeAvailable = true;
          break;

        }
      }

      try {
        // With the extra tab, every later position shifts by one. The arrow starts on the news
        // feed, and filters and the first video page are requested with the session token. Without
        // the tab the standard menu is used. An exception falls back to the standard menu but
        // keeps whatever bitesizePositionIncrease was already set.
        if (bitesizeAvailable) {

          bitesizePositionIncrease = 1;

          // The menu is cleared first because inflateMenu adds items to the existing menu.
          mBottomNavigation.getMenu().clear();
          mBottomNavigation.inflateMenu(R.menu.bitesized_bottom_nav_menu);

          showNavigationArrow(NEWSFEED_INDEX);

          mainViewModel.getFilter(session.getToken());

          mainViewModel.getVideo(session.getToken(), "0", "0", "20", "");
        } else {

          bitesizePositionIncrease = 0;

          mBottomNavigation.getMenu().clear();
          mBottomNavigation.inflateMenu(R.menu.bottom_nav_menu);

        }

      } catch (Exception ignored) {
        mBottomNavigation.getMenu().clear();
        mBottomNavigation.inflateMenu(R.menu.bottom_nav_menu);
      }
      if (NetworkHelper.isOnline(this)) {
        mainViewModel.updateNavigationBar();
      }

    });

    // LOGGED_OUT clears stored preferences and all WebView cookies, flushes them, opens login and
    // finishes this activity. LOGGED_IN opens the news feed only while no tab has been chosen
    // (currentDestination is 0), so a repeated LOGGED_IN keeps the user's current tab.
    mainViewModel.getSessionStateMutableLiveData().observe(this, sessionState -> {
      if (sessionState == MainViewModel.SessionState.LOGGED_OUT) {
        BackStagePreferences.logout(this);
        new PreferencesHelper(this).clearPreferences();
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
        finish();
      }
      if (sessionState == MainViewModel.SessionState.LOGGED_IN && currentDestination == 0) {
        currentDestination = R.id.navigation_news;
        gotoNewsFeed();
      }
    });

    // The response is always stored, even when null. The background is redrawn only when a tiering
    // level is present, because setEliteBackground switches on that string.
    mainViewModel.eliteTierLiveData.observe(this, eliteTierResponse -> {
      this.eliteTierResponse = eliteTierResponse;
      if (eliteTierResponse != null && eliteTierResponse.getTiering_level() != null) {
        setEliteBackground();
      }
    });

    // The order matters. Session flags are set before updateView, which reads isFSM and the
    // profile image. handleIntent runs after the toolbar is ready. Elite tiering is fetched last,
    // and only for elite users. Device registration for push runs only when the profile gives
    // notification consent.
    mainViewModel.getUserDetailsResponseMutableLiveData().observe(this, profileResponse -> {
      currentProfile = profileResponse;
      session.setCurrentProfileId(currentProfile.getId());

      isElite = currentProfile.isElite();
      isAdm = currentProfile.isADM();

      final boolean isAllowsNotification = currentProfile.getNotificationConsent();
      session.setReceiveNotifications(isAllowsNotification);
      // Allow users to receive notifications
      if (isAllowsNotification) {
        mainViewModel.processTokensAndDeviceRegistration();
      }
      if (isAdm) {
        // Old channel observers are removed first, so repeated profile loads do not stack them.
        // Channels are then written into this profile instance.
        mainViewModel.getChannelsMutableLiveData().removeObservers(this);
        mainViewModel.getChannelsMutableLiveData().observe(this, profileResponse::setAdmChannels);
      }

      session.setADM(isAdm);
      session.setElite(isElite);

      updateView();
      handleIntent();
      if (isElite) {
        mainViewModel.getEliteTiering();
      }
    });

    // Shows or removes the dot for each section. Extras and latest positions include the bitesize
    // offset, for example 1+2=3 for extras when the extra tab exists.
    mainViewModel.getNewContentStatus().observe(this, newContentAvailable -> {
      if (newContentAvailable.hasExtras()) {
        showNewContentDot(bitesizePositionIncrease+EXTRAS_INDEX);
      } else {
        removeNewContentDot(bitesizePositionIncrease+EXTRAS_INDEX);
      }

      if(newContentAvailable.hasLatest()){
        showNewContentDot(bitesizePositionIncrease+LATEST_INDEX);
      } else {
        removeNewContentDot(bitesizePositionIncrease+LATEST_INDEX);
      }

      if (newContentAvailable.hasLearning()) {
        showNewContentDot(LEARN_INDEX);
      } else {
        removeNewContentDot(LEARN_INDEX);
      }

      if (newContentAvailable.hasNewsfeed()){
        showNewContentDot(NEWSFEED_INDEX);
      }else {
        removeNewContentDot(NEWSFEED_INDEX);
      }

      // Without a bitesize tab, index 2 is extras, whose dot is set above.
      if(bitesizeAvailable && newContentAvailable.hasBitesize()){
        showNewContentDot(BITESIZE_INDEX);
      }else if (bitesizeAvailable) {
        removeNewContentDot(BITESIZE_INDEX);
      }

    });
    // A success response reloads the profile through callOnResumeCalls.
    mainViewModel.successResponseLiveData.observe(this, response -> callOnResumeCalls());

    // Every roadblock response opens RoadblockActivity with its header, sub-header and URL, in a
    // new task.
    mainViewModel.errorResponseLiveData.observe(this, errorRoadBlock -> {
      // Roadblock found - Navigate to activity
      final Intent intent = new Intent(mContext, RoadblockActivity.class);
      intent.putExtra("EXTRA_HEADER", errorRoadBlock.getHeader());
      intent.putExtra("EXTRA_SUB_HEADER", errorRoadBlock.getSubHeader());
      intent.putExtra("EXTRA_URL", errorRoadBlock.getUrl());
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(intent);
    });

    // A refreshed session is written to the auth cookie jar, to the WebView CookieManager as
    // name=id, and to preferences. doLogout and onActivityResult later read it back from
    // preferences to build the logout cookie. The profile is then reloaded.
    mainViewModel.sessionResponseLiveData.observe(this, response -> {
      if (response != null) {
        // Refresh session
        cookieJarForAuth.saveSessionCookie(response.getDomain(), response.getSessionId(), response.getSessionName());
        CookieManager.getInstance().setCookie(response.getDomain(), response.getSessionName() + "=" + response.getSessionId());

        BackStagePreferences.setStringValue(this, "session_domain", response.getDomain());
        BackStagePreferences.setStringValue(this, "session_id", response.getSessionId());
        BackStagePreferences.setStringValue(this, "session_name", response.getSessionName());

        callOnResumeCalls();
      }
    });

    // Keeps the latest filter list so the next filter dialog opens with it.
    this.mainViewModel.getFilterMutableLiveData().observe(this, s -> bitesizeFilter = s);

    // Queues every returned video URL for preloading, using its list index as position.
    mainViewModel.getBitesizeVideosMutableLiveData().observe(this, bitesizeVideoContentEntities -> {

      for (int i = 0; i < bitesizeVideoContentEntities.size(); i++){

        PreloadManager.getInstance(mContext).addPreloadTask(bitesizeVideoContentEntities.get(i).getVideourl(), i);

      }

    });
  }

  /**
   * Picks a background by tier. For tiers 1 to 5: green when an excelling level is present (even
   * if a danger level is also set), red when only a danger level is set, blue when neither is. VIP
   * uses its own drawable, and any other tier leaves the background unchanged. Callers check the
   * tier is non-null, since a switch on a null String throws.
   */
  private void setEliteBackground() {
    final String tier_level = eliteTierResponse.getTiering_level();
    switch (tier_level) {
      case "1":
        if (eliteTierResponse.getDanger_level() == null && eliteTierResponse.getExcelling_level() == null) {
          mRelativeEliteBackground.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.elite_profile_blue));
        } else if (eliteTierResponse.getExcelling_level() != null) {
          mRelativeEliteBackground.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.elite_profile_green));
        } else if (eliteTierResponse.getDanger_level() != null) {
          mRelativeEliteBackground.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.elite_profile_red));
        }
        break;
      case "2":
      case "3":
      case "4":
      case "5":
        if (eliteTierResponse.getDanger_level() == null && eliteTierResponse.getExcelling_level() == null) {
          mRelativeEliteBackground.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.elite_profile_blue));
        } else if (eliteTierResponse.getExcelling_level() != null) {
          mRelativeEliteBackground.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.elite_profile_green));
        } else if (eliteTierResponse.getDanger_level() != null) {
          mRelativeEliteBackground.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.elite_profile_red));
        }
        break;
      case "VIP":
        mRelativeEliteBackground.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.elite_profile_vip));
        break;
    }
  }

  /**
   * Shows the normal content again and hides the full-screen video container. It then loads any
   * pending deep link and either reloads the profile after a roadblock or checks for a roadblock.
   */
  @Override protected void onResume() {
    super.onResume();

    mCoordinatorLayout.setVisibility(View.VISIBLE);
    videoLayout.setVisibility(View.GONE);

    // For deep links
    if (ApiUtils.MANAGE_DEEP_LINK) {
      // The flag is cleared before use, so a link loads once. Fragment 0 is treated as the nav
      // host and its first child as the visible section. Links containing epp or check_your_email
      // are not loaded into a section here.
      ApiUtils.MANAGE_DEEP_LINK = false;

      if (getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0) {
        if (getSupportFragmentManager().getFragments().get(NEWSFEED_INDEX).getChildFragmentManager().getFragments() != null
            && getSupportFragmentManager().getFragments().get(NEWSFEED_INDEX).getChildFragmentManager().getFragments().size() > 0) {

          final Fragment fragment = getSupportFragmentManager().getFragments().get(NEWSFEED_INDEX).getChildFragmentManager().getFragments().get(0);
          if (fragment instanceof LearningFragment) {
            if (!ApiUtils.DEEP_LINK_URL.contains("epp") && !ApiUtils.DEEP_LINK_URL.contains("check_your_email")) {
              showSpinner(this);
              ((LearningFragment) fragment).webView.loadUrl(ApiUtils.DEEP_LINK_URL);
            }
          } else if (fragment instanceof NewsFeedFragment) {
            if (!ApiUtils.DEEP_LINK_URL.contains("epp") && !ApiUtils.DEEP_LINK_URL.contains("check_your_email")) {
              showSpinner(this);
              ((NewsFeedFragment) fragment).webView.loadUrl(ApiUtils.DEEP_LINK_URL);
            }
          }
        }
      }
    }

    // fromRoadblock is reset on the intent so the next resume checks for a roadblock again. On the
    // way back from a roadblock, the profile is reloaded and cookies are initialised instead of
    // checking.
    if (getIntent().getBooleanExtra("fromRoadblock", false)) {
      getIntent().putExtra("fromRoadblock", false);
      callOnResumeCalls();
      mainViewModel.initCookies();
    } else {
      mainViewModel.checkRoadBlock();
    }
  }

  /**
   * Creates the view model lazily in case a caller arrives before onPostCreate. The profile
   * request is sent only while online, and its response reaches the profile observer.
   */
  public void callOnResumeCalls() {
    if (mainViewModel == null) {
      mainViewModel = new ViewModelProvider(this, viewModelFactory).get(MainViewModel.class);
      mainViewModel.setSession(session);
    }

    if (NetworkHelper.isOnline(this)) {
      mainViewModel.getProfileDetails();
    }
  }

  /**
   * The toolbar's navigation icon routes to onBackPressed. The back arrow stays hidden until a web
   * page reports an inner header.
   */
  public void initToolbar() {
    setSupportActionBar(mToolbar);
    mToolbar.setNavigationOnClickListener(view -> onBackPressed());

    hideBackArrow();
  }

  public void showToolbarIcon() {
    if (!session.isElite()) {
      session.isADM();
    }
    // The alternative logo is shown and the other is hidden. Both logos navigate to the news feed
    // and select its tab, which also fires the item listener.
    toolbarIconSone.setVisibility(View.VISIBLE);
    toolbarIcon.setVisibility(View.GONE);

    toolbarIconSone.setOnClickListener(view -> {
      mNavController.navigate(R.id.newsfeedFragment);
      mBottomNavigation.setSelectedItemId(R.id.navigation_news);
    });

    toolbarIcon.setOnClickListener(view -> {
      mNavController.navigate(R.id.newsfeedFragment);
      mBottomNavigation.setSelectedItemId(R.id.navigation_news);
    });
  }

  public void hideToolbarIcon() {
    toolbarIcon.setVisibility(View.GONE);
    toolbarIconSone.setVisibility(View.GONE);
  }

  /**
   * Called when a web page reports an inner header. The arrow's click reaches onBackPressed
   * through the listener set in initToolbar.
   */
  public void showBackArrow() {
    final ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setHomeAsUpIndicator(ContextCompat.getDrawable(mContext, R.drawable.ic_back_vi));
      actionBar.setDisplayShowHomeEnabled(true);
      actionBar.setHomeButtonEnabled(true);
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  public void hideBackArrow() {
    final ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayShowHomeEnabled(false);
      actionBar.setHomeButtonEnabled(false);
      actionBar.setDisplayHomeAsUpEnabled(false);
    }
  }

  private void showNavigationArrow(final int position) {
    // Removes the arrow from every item, then adds one to the requested item. getChildAt returns
    // null for a position past the last item, which then gets no arrow.
    for (int index = 0; index < ((BottomNavigationMenuView) mBottomNavigation.getChildAt(0)).getChildCount(); index++) {
      final BottomNavigationItemView itemView = (BottomNavigationItemView) ((BottomNavigationMenuView) mBottomNavigation.getChildAt(0)).getChildAt(index);
      if (itemView != null) {
        final View badge = itemView.findViewById(R.id.navigation_new_arrow);
        if (badge != null) {
          itemView.removeView(badge);
        }
      }
    }
    final BottomNavigationItemView itemView = (BottomNavigationItemView) ((BottomNavigationMenuView) mBottomNavigation.getChildAt(0)).getChildAt(position);
    if (itemView != null) {
      if (itemView.findViewById(R.id.navigation_new_arrow) == null) {
        final View arrow = LayoutInflater.from(mContext).inflate(R.layout.navigation_bottom_arrow, itemView, false);
        if (arrow != null) {
          itemView.addView(arrow);
        }
      }
    }
  }

  /**
   * Adds at most one dot per item. With the extra tab the dot gets a right margin of -25 pixels,
   * which moves it right.
   */
  private void showNewContentDot(final int position) {
    final BottomNavigationItemView itemView = (BottomNavigationItemView) ((BottomNavigationMenuView) mBottomNavigation.getChildAt(0)).getChildAt(position);
    if (itemView.findViewById(R.id.navigation_new_dot) == null) {
      final View dot = LayoutInflater.from(mContext).inflate(R.layout.navigation_dot, itemView, false);

      if (bitesizeAvailable){
        setMargins(dot, 0, 5, -25, 0);
      } else {
        setMargins(dot, 0, 5, 0, 0);
      }

      itemView.addView(dot);
    }
  }

  /**
   * Changes only views whose layout params support margins and leaves others untouched. Values are
   * raw pixels; for example mBottomNavigation.getHeight() passes the bar height in pixels.
   */
  private void setMargins(final View view, final int left, final int top, final int right, final int bottom) {
    if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
      final ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
      p.setMargins(left, top, right, bottom);
      view.requestLayout();
    }
  }

  /**
   * Does nothing when the item has no dot.
   */
  private void removeNewContentDot(final int position) {
    final BottomNavigationItemView itemView = (BottomNavigationItemView) ((BottomNavigationMenuView) mBottomNavigation.getChildAt(0)).getChildAt(position);
    final View dot = itemView.findViewById(R.id.navigation_new_dot);
    if (dot != null) {
      itemView.removeView(dot);
    }
  }

  /**
   * Needs currentProfile to be set. The window is made to draw the system bar background so that
   * setStatusBarColor takes effect. FSM users get the primary colour; others get the elite colour
   * and the other-user theme. The colour is applied to the status bar, the bottom bar and the
   * toolbar.
   */
  private void updateView() {
    updateToolbarProfileImage();
    final Window window = getWindow();
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

    final int colorRes;
    if (session.isFSM()) {
      colorRes = getResources().getColor(R.color.color_vi_primary);
      window.setStatusBarColor(ContextCompat.getColor(this, R.color.color_vi_primary));
    } else {
      colorRes = getResources().getColor(R.color.elite_vi_primary);
      setTheme(R.style.Backstage_Other_User);
      window.setStatusBarColor(ContextCompat.getColor(this, R.color.elite_vi_primary));
    }
    mBottomNavigation.setBackgroundColor(colorRes);
    mToolbar.setBackgroundColor(colorRes);
  }

  /**
   * Loads the profile photo through Glide with rounded corners, a placeholder and a crossfade.
   * With no URL, or when loading fails, the first letter of the full name is shown instead. Both
   * paths publish a My Profile shortcut: the photo becomes its icon on success, and the default
   * drawable is used otherwise.
   */
  private void updateToolbarProfileImage() {

    profileImage.setOnClickListener(view -> profileIconClick());
    profileLetter.setOnClickListener(view -> profileIconClick());
    if (!TextUtils.isEmpty(currentProfile.getProfileImageUrl())) {
      profileImage.setVisibility(View.VISIBLE);
      profileLetter.setVisibility(View.GONE);
      GlideApp.with(this).load(currentProfile.getProfileImageUrl()).placeholder(R.drawable.empty_placeholder_white).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
               .transform(
                   new RoundedCorners(getResources().getDimensionPixelSize(R.dimen.profile_radius_small))).transition(DrawableTransitionOptions.withCrossFade())
               .addListener(new RequestListener<Drawable>() {
                 @Override public boolean onLoadFailed(@Nullable final GlideException e, final Object model, final Target<Drawable> target,
                     final boolean isFirstResource) {
                   //noinspection ConstantConditions
                   profileImage.setVisibility(View.GONE);
                   profileLetter.setVisibility(View.VISIBLE);
                   profileLetter.setText(currentProfile.getFullName().substring(0, 1));

                   setNormalShortcutProfileIcon();

                   // Returning false lets Glide continue with its normal failure handling.
                   return false;
                 }

                 @Override
                 public boolean onResourceReady(final Drawable resource, final Object model, final Target<Drawable> target, final DataSource dataSource,
                     final boolean isFirstResource) {

                   // On API 25 and up the loaded bitmap becomes the icon of the My Profile
                   // shortcut, which opens WelcomeActivity with the profile action.
                   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                     final Intent intent = new Intent(MainActivity.this, WelcomeActivity.class);
                     intent.setAction("android.intent.action.profile");


                     final Bitmap bimage = ((BitmapDrawable) resource).getBitmap();

                     final ShortcutInfoCompat shortcutDynamic = new ShortcutInfoCompat.Builder(MainActivity.this, "My Profile")
                         .setShortLabel("My Profile").setLongLabel("My Profile").setIcon(IconCompat.createWithBitmap(bimage)).setIntent(intent).build();

                     ShortcutManagerCompat.pushDynamicShortcut(MainActivity.this, shortcutDynamic);

                   }

                   // Returning false lets Glide still place the drawable into the view.
                   return false;
                 }
               })
               .into(profileImage);
    } else { /* No profile image: show the initial letter and the default profile shortcut icon */
      profileImage.setVisibility(View.GONE);
      profileLetter.setVisibility(View.VISIBLE);
      profileLetter.setText(currentProfile.getFullName().substring(0, 1));

      setNormalShortcutProfileIcon();
    }
  }

  /**
   * Publishes the My Profile shortcut with the default profile drawable. It uses the same id as
   * the photo shortcut, so addDynamicShortcuts updates that shortcut instead of adding a second
   * one.
   */
  private void setNormalShortcutProfileIcon() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
      final Intent intent = new Intent(this, WelcomeActivity.class);
      intent.setAction("android.intent.action.profile");

      final ShortcutInfoCompat shortcutDynamic = new ShortcutInfoCompat.Builder(this, "My Profile").setShortLabel("My Profile").setLongLabel("My Profile")
                                                                                                   .setIcon(IconCompat.createWithResource(this,
                                                                                                       R.drawable.ic_profile))
                                                                                                   .setIntent(intent).build();

      final List<ShortcutInfoCompat> shortcutDynamics = new ArrayList<>();
      shortcutDynamics.add(shortcutDynamic);
      ShortcutManagerCompat.addDynamicShortcuts(this, shortcutDynamics);
    }
  }

  /**
   * Opens the profile bottom sheet. The sheet gets the elite tier, market navigation and auth API,
   * plus the base URL, token and current profile as arguments. The sheet reports back through
   * listener methods this activity implements, such as onProfileLinkClicked, onProfileUpdated,
   * onEliteUpdate and doLogout.
   */
  private void profileIconClick() {
    hideSpinner();
    final ProfileBottomSheetDialogFragment profileBottomSheetDialogFragment = ProfileBottomSheetDialogFragment.newInstance(eliteTierResponse, navigation, authApi);
    final Bundle arguments = new Bundle();
    arguments.putString("baseURL", apiConfig.getBaseUrl());
    arguments.putString("token", session.getToken());
    arguments.putParcelable("CURRENT_PROFILE", currentProfile);
    profileBottomSheetDialogFragment.setArguments(arguments);
    profileBottomSheetDialogFragment.show(getSupportFragmentManager(), "ProfileBottomSheetDialogFragment");
  }

  /**
   * Binds the bar to the NavController, then replaces the item listener that NavigationUI
   * installed with mOnNavigationItemSelectedListener, so tab taps go through the goto methods. The
   * destination listener below only adjusts toolbar, title and floating button.
   */
  private void setupNavigation() {
    mControllerView = findViewById(R.id.nav_host_fragment);
    mNavController = androidx.navigation.Navigation.findNavController(this, R.id.nav_host_fragment);
    mNavController.setGraph(R.navigation.main_navigation);

    NavigationUI.setupWithNavController(mBottomNavigation, mNavController);
    initHidingBottomBar("");

    // Every destination shows the toolbar except the video player. Messaging setup is handed to
    // goToMessaging, and bitesize shows the button with the filter icon.
    mNavController.addOnDestinationChangedListener((controller, destination, arguments) -> {
      if (mainViewModel == null) {
        mainViewModel = new ViewModelProvider(this, viewModelFactory).get(MainViewModel.class);
        mainViewModel.setSession(session);
      }

      hideToolbar(false);

      if (destination.getId() == R.id.newsfeedFragment) {
        mFloatingAction.hide();
        setToolbarTitle(R.string.navigation_newsfeed_header);
      } else if (destination.getId() == R.id.learningFragment) {
        mFloatingAction.hide();
        setToolbarTitle(R.string.navigation_learning_header);
      } else if (destination.getId() == R.id.extrasFragment) {
        mFloatingAction.hide();
        setToolbarTitle(R.string.navigation_community_header);
      } else if (destination.getId() == R.id.messagingSectionFragment) {
        goToMessaging();
      } else if (destination.getId() == R.id.bitesizedSectionFragment) {
        hideToolbar(false);
        setToolbarTitle(R.string.navigation_bitesized_header);
        mFloatingAction.show();
        mFloatingAction.setImageResource(R.drawable.ic_filter);
      } else if (destination.getId() == R.id.videoPlayerFragment) {
        hideToolbar(true);
        mFloatingAction.hide();
      }
    });

        /* Set nav onChanged listener */
    mBottomNavigation.setOnItemSelectedListener(mOnNavigationItemSelectedListener);
  }

  private void hideToolbar(final boolean hide) {
    if (hide) {
      mToolbar.setVisibility(View.GONE);
    } else {
      mToolbar.setVisibility(View.VISIBLE);
    }
  }

  private void setToolbarTitle(@StringRes final int stringId) {
    toolbarTitle.setText(stringId);
  }

  /**
   * Blank titles are ignored and the previous title stays. getCurrentHeader returns an empty
   * string for bitesize or an unset tab.
   */
  private void setToolbarTitle(final String title) {
    if ((title == null) || title.isEmpty()) {
      return;
    }
    toolbarTitle.setText(title);
  }

  /**
   * Listener for new selected nav
   */
  private NavigationBarView.OnItemSelectedListener mOnNavigationItemSelectedListener = new NavigationBarView.OnItemSelectedListener() {
    // Returns false while offline, so the tab is not selected. Otherwise it shows the spinner,
    // records the tab id, navigates and moves the arrow. Messaging and bitesize hide the spinner
    // right away.
    @Override public boolean onNavigationItemSelected(@NonNull final MenuItem item) {

      if (!NetworkHelper.isOnline(mContext)) {
        return false;
      }
      showSpinner(mContext);
      hideBackArrow();

      currentDestination = item.getItemId();

      if (currentDestination == R.id.navigation_extras) {
        gotoExtras();
        showNavigationArrow(bitesizePositionIncrease+EXTRAS_INDEX);
      } else if (currentDestination == R.id.navigation_learning) {
        gotoLearning(null,false);
        showNavigationArrow(LEARN_INDEX);
      } else if (currentDestination == R.id.navigation_messaging) {

        if (NetworkHelper.isOnline(MainActivity.this)) {
          initHidingBottomBar("");
          mNavController.navigate(R.id.messagingSectionFragment);
        }

        hideSpinner();

        showNavigationArrow(bitesizePositionIncrease+LATEST_INDEX);

      } else if (currentDestination == R.id.navigation_news) {
        gotoNewsFeed();
        showNavigationArrow(NEWSFEED_INDEX);
      } else if (currentDestination == R.id.navigation_bitesized) {
          gotoBitesized("");
          showNavigationArrow(BITESIZE_INDEX);
      }
      return true;
    }
  };

  /**
   * Filter list from the view model for the filter dialog. It is empty until the first response.
   */
  private String bitesizeFilter = "";

  /**
   * Set by the market-config observer when a bitesize_videos entry exists.
   */
  boolean bitesizeAvailable = false;

  /**
   * 1 when the bitesize tab sits before extras and latest, otherwise 0. It is added to their bar
   * positions.
   */
  int bitesizePositionIncrease = 0;

  /**
   * Resets the saved filter state, so the next dialog opens without a selection. It then navigates
   * with the video id; tab taps pass an empty string. Finally it switches the bar behaviour to the
   * bitesize mode, which reserves a bottom margin equal to the bar height.
   */
  public void gotoBitesized(final String videoId) {

    bitesizeIsSaved = false;
    bitesizeFilterSelected = "";

    showNavigationArrow(BITESIZE_INDEX);

    Bundle bundle = new Bundle();

    if (videoId != null) {

      bundle.putString("video_id", videoId);

    }

    mNavController.navigate(R.id.bitesizedSectionFragment, bundle);

    hideSpinner();

    initHidingBottomBar("bitesize");

  }

  /**
   * Selecting the tab fires the item listener, which runs gotoNewsFeed and moves the arrow.
   */
  public void navigateToNewsFeed() {
    mBottomNavigation.setSelectedItemId(R.id.navigation_news);
  }

  /**
   * The first news feed load after login gets its own trace name, and fromLogin is reset so later
   * loads count as subsequent. The start time is recorded only from API 26, where Date.toInstant
   * is available, matching the stop check in urlLoaded.
   */
  public void gotoNewsFeed() {
    if (getIntent().getBooleanExtra("fromLogin", false)) {
      getIntent().putExtra("fromLogin", false);
      myNewsFeedTrace = FirebasePerformance.getInstance().newTrace("Initial home screen load");
    } else {
      myNewsFeedTrace = FirebasePerformance.getInstance().newTrace("Subsequent home screen load");
    }
    myNewsFeedTrace.start();

    // capture start timestamp of successful news feed events
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
      newsFeedStartTime = new Date().toInstant().toEpochMilli();
    }

    final Bundle bundle = new Bundle();
    bundle.putString("url", apiConfig.getNewsfeedUrl());
    mFloatingAction.hide();
    setToolbarTitle(R.string.navigation_newsfeed_header);
    initHidingBottomBar("");
    mNavController.navigate(R.id.newsfeedFragment, bundle);
  }

  /**
   * Sets messaging's title and bar mode without navigating; callers navigate themselves.
   */
  private void goToMessaging() {
    mFloatingAction.hide();
    setToolbarTitle(R.string.navigation_messaging_header);
    initHidingBottomBar("");
  }

  /**
   * An empty mode removes the nav host's bottom margin. Any other mode, used by bitesize, reserves
   * the bar's current height, which is 0 before the first layout. The bar's coordinator behaviour
   * is replaced on every call with one built from the mode.
   */
  private void initHidingBottomBar(final String isPress) {

    showBottomNavigation();
    if (isPress.isEmpty()) {
      setMargins(mControllerView, 0, 0, 0, 0);
    } else {
      setMargins(mControllerView, 0, 0, 0, mBottomNavigation.getHeight());
    }
    ((CoordinatorLayout.LayoutParams) mBottomNavigation.getLayoutParams()).setBehavior(new WebviewBottomNavigationBehaviour(isPress));
    mBottomNavigation.requestLayout();
  }

  private void sowBottomBar(final Boolean hide) {
    if (hide) {
      mBottomNavigation.setVisibility(View.GONE);
    } else {
      mBottomNavigation.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Appends the sheet's relative link to the base URL and opens it without menu options.
   */
  @Override public void onProfileLinkClicked(final String url) {
    final Intent m = new Intent(mContext, WebViewActivity.class);
    m.putExtra("url_link", apiConfig.getBaseUrl() + url);
    m.putExtra("loggedIn", session.getToken() != null);
    m.putExtra("menu_option", false);
    openProfileResultLauncher.launch(m);
  }

  /**
   * Saves the profile through the view model. The news feed is reloaded only when it is the
   * current tab.
   */
  @Override public void onProfileUpdated(final Profile profile) {
    mainViewModel.updateProfile(profile);

    if (currentDestination == R.id.navigation_news) {
      gotoNewsFeed();
    }
  }

  /**
   * The visible section is read as child 0 of the nav host. A web section handles back itself;
   * anything else asks whether to exit. super is not called, so back never closes the activity
   * directly.
   */
  @Override public void onBackPressed() {
    final Fragment currentFragment =
        getSupportFragmentManager().getFragments().get(NEWSFEED_INDEX).getChildFragmentManager().getFragments().get(0);
    if (currentFragment instanceof WebViewFragment) {
      ((WebViewFragment) currentFragment).onBackNavigation();
    } else {
      showExitDialog();
    }
  }

  public void exitOrNavigate() {
    // back from webview
    showExitDialog();
  }

  /**
   * Exit finishes this activity and every activity below it in the task.
   */
  protected void showExitDialog() {
    new AlertDialog.Builder(mContext, R.style.AlertDialog).setMessage("Are you sure you want to exit the app?")
                                                          .setPositiveButton("Exit", (dialog, id) -> {
                                                            dialog.dismiss();
                                                            finishAffinity();
                                                          })
                                                          .setNegativeButton("Cancel", (dialog, id) -> dialog.dismiss())
                                                          .show();
  }

  /**
   * ADM users get their own profile path. Both paths are string resources appended to the base
   * URL.
   */
  @Override public void onProfileImageClick() {
    final Intent m = new Intent(mContext, WebViewActivity.class);
    m.putExtra("loggedIn", session.getToken() != null);
    if (session.isADM()) {
      m.putExtra("url_link", String.format(Locale.getDefault(), "%s%s", apiConfig.getBaseUrl(), getResources().getString(R.string.profile_base_url_adm)));
    } else {
      m.putExtra("url_link", apiConfig.getBaseUrl() + getResources().getString(R.string.profile_base_url));
    }
    openProfileResultLauncher.launch(m);
  }

  @Override public void onEliteUpdate(final EliteTierResponse eliteTier) {
    eliteTierResponse = eliteTier;
    if (eliteTierResponse != null && eliteTierResponse.getTiering_level() != null) {
      setEliteBackground();
    }
  }

  private long newsFeedStartTime = 0;

  /**
   * Result codes are checked before request codes. A logout from a web view sends the stored
   * session as a name=id cookie and resets the cookie jar. A deleted thread or request 1001
   * reopens messaging off the message tab, and a search result reopens it on the message tab. A
   * chat result refreshes conversations on the visible fragment, which is cast to the messaging
   * section.
   */
  @Override protected void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == WebViewActivity.LOGGED_OUT_RESULT_CODE) {
      final String session_id = BackStagePreferences.getStringValue(mContext, "session_id");
      final String session_name = BackStagePreferences.getStringValue(mContext, "session_name");

      mainViewModel.logOut(session_name + "=" + session_id);
      cookieJarForAuth.reset();
      return;
    } else if (resultCode == ConversationMessagesActivity.THREAD_DELETED_CODE) {
      goToMessaging();
      final Bundle bundle = new Bundle();
      bundle.putBoolean("goToMessageTab", false);
      mNavController.navigate(R.id.messagingSectionFragment, bundle);
      return;

    } else if (requestCode == 1001) {
      mBottomNavigation.setSelectedItemId(R.id.navigation_messaging);
      goToMessaging();
      final Bundle bundle = new Bundle();
      bundle.putBoolean("goToMessageTab", false);
      mNavController.navigate(R.id.messagingSectionFragment, bundle);
      return;
    } else if (requestCode == SEARCH_REQUEST_CODE) {
      goToMessaging();
      final Bundle bundle = new Bundle();
      bundle.putBoolean("goToMessageTab", true);
      mNavController.navigate(R.id.messagingSectionFragment, bundle);

      return;

    } else if (requestCode == ConversationAdapter.MESSAGE_CHAT_REQUEST) {
      final Fragment fragment = getSupportFragmentManager().getFragments().get(NEWSFEED_INDEX).getChildFragmentManager().getFragments().get(0);
      ((MessagingSectionFragment) fragment).showConversations();
    }

  }

  /**
   * Tab position 1 shows the button with the edit icon; every other tab hides it.
   */
  @Override public void onTabChanged(final int position) {
    if (position == 1) {
      mFloatingAction.show();
      mFloatingAction.setImageResource(R.drawable.ic_edit);
    } else {
      mFloatingAction.hide();
    }
  }

  @Override public void onHeaderDetected(final String payload, final boolean isGoBackCase) {
    // Inner web page: show the page header with a back arrow, otherwise restore the section header
    if (!isGoBackCase) {
      final SamsungTextView textView = mToolbar.findViewById(R.id.toolbar_title);
      final float scale = getResources().getDisplayMetrics().density;
      final LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) textView.getLayoutParams();

      // 16dp converted to pixels with the display density, for example 48 at density 3.0.
      p.rightMargin = (int) (16.0f * scale);
      textView.setLayoutParams(p);

      hideToolbarIcon();
      showBackArrow();
      // The first six characters are skipped and the title runs up to the next '<'. For example,
      // six prefix characters followed by "Deals<br>" give "Deals".
      final String title = payload.substring(6).split("<")[0];
      if (TextUtils.isEmpty(title)) {
        // no header in the payload, fall back to the section header
        textView.setText(Html.fromHtml(getCurrentHeader()));
      } else {
        textView.setText(Html.fromHtml(title));
      }
    } else {
      hideBackArrow();
      showToolbarIcon();
      setToolbarTitle(getCurrentHeader());
    }
  }

  /**
   * Resets the cookie jar, then asks the view model to log out with the stored session as a
   * name=id cookie string.
   */
  @Override public void doLogout() {
    final String session_id = BackStagePreferences.getStringValue(mContext, "session_id");
    final String session_name = BackStagePreferences.getStringValue(mContext, "session_name");

    cookieJarForAuth.reset();
    mainViewModel.logOut(session_name + "=" + session_id);
  }

  /**
   * Bitesize and an unset tab map to an empty string, which setToolbarTitle(String) ignores.
   */
  private String getCurrentHeader() {
    if (currentDestination == R.id.navigation_extras) {
      return getString(R.string.navigation_community_header);
    } else if (currentDestination == R.id.navigation_learning) {
      return getString(R.string.navigation_learning_header);
    } else if (currentDestination == R.id.navigation_messaging) {
      return getString(R.string.navigation_messaging_header);
    } else if (currentDestination == R.id.navigation_news) {
      return getString(R.string.navigation_newsfeed_header);
    } else {
      return "";
    }
  }

  /**
   * Only updates the session's offline flag; the bar is not changed here.
   */
  @Override protected void onConnectivityLost() {
    session.setOffline(true);
  }

  @Override protected void onConnectivityRestored() {
    session.setOffline(false);
  }

  /**
   * Reloads the profile and shows the bar when online, otherwise hides it. It then re-opens news
   * feed, learning or extras; any other destination only gets the bar update.
   */
  @Override public void onRetryClicked(final int destination) {
    if (NetworkHelper.isOnline(this)) {
      showBottomNavigation();
      mainViewModel.getProfileDetails();
    } else {
      hideBottomNavigation();
    }
    if (destination == R.id.newsfeedFragment) {
      gotoNewsFeed();
    } else if (destination == R.id.learningFragment) {
      gotoLearning(null,false);
    } else if (destination == R.id.extrasFragment) {
      gotoExtras();
    }
  }

  /**
   * Starts the bonus trace that urlLoaded("bonus") stops, then loads the configured extras page.
   */
  private void gotoExtras() {
    myBonusSectionTrace = FirebasePerformance.getInstance().newTrace("Bonus section load");
    myBonusSectionTrace.start();

    // capture start timestamp of successful bonus section events
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
      bonusSectionStartTime = new Date().toInstant().toEpochMilli();
    }

    final Bundle bundle = new Bundle();
    bundle.putString("url", apiConfig.getExtrasUrl());
    initHidingBottomBar("");
    mNavController.navigate(R.id.extrasFragment, bundle);
    mFloatingAction.hide();
    setToolbarTitle(getString(R.string.navigation_community_header));
  }

  /**
   * The item listener is removed while the tab is selected, so setSelectedItemId does not re-enter
   * the listener; it is restored right after. A null url loads the configured learning page.
   * origin_home is passed as the ORIGIN_HOME argument.
   */
  public void gotoLearning(final String url,final boolean origin_home) {
    myLearnSectionTrace = FirebasePerformance.getInstance().newTrace("Learn section load");
    myLearnSectionTrace.start();

    // capture start timestamp of successful learn section events
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
      learnSectionStartTime = new Date().toInstant().toEpochMilli();
    }

    Bundle args = new Bundle();
    args.putBoolean("ORIGIN_HOME", origin_home);

    mBottomNavigation.setOnItemSelectedListener(null);
    mBottomNavigation.setSelectedItemId(R.id.navigation_learning);
    mBottomNavigation.setOnItemSelectedListener(mOnNavigationItemSelectedListener);
    initHidingBottomBar("");
    currentDestination = R.id.navigation_learning;
    if (url == null) {
      args.putString("url", apiConfig.getLearningUrl());
      mNavController.navigate(R.id.learningFragment, args);
    } else {
      args.putString("url", url);
      mNavController.navigate(R.id.learningFragment, args);
    }

    mFloatingAction.hide();
  }

  /**
   * Same pattern as gotoLearning, applied to the extras tab, without starting a performance trace.
   */
  public void goToBonus(final String url,final boolean origin_home) {
    Bundle args = new Bundle();
    args.putBoolean("ORIGIN_HOME", origin_home);
    mBottomNavigation.setOnItemSelectedListener(null);
    mBottomNavigation.setSelectedItemId(R.id.navigation_extras);
    mBottomNavigation.setOnItemSelectedListener(mOnNavigationItemSelectedListener);
    initHidingBottomBar("");
    currentDestination = R.id.navigation_extras;
    if (url == null) {
      args.putString("url", apiConfig.getExtrasUrl());
      mNavController.navigate(R.id.extrasFragment, args);
    } else {
      args.putString("url", url);
      mNavController.navigate(R.id.extrasFragment, args);
    }

    mFloatingAction.hide();
  }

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

  /**
   * Hides both spinners after a failed request.
   */
  @Override public void onApiError(final int responseCode) {
    hideSpinner();
    hideMessagingSpinner();
    NetworkHelper.isOnline(this);
  }

  /**
   * videoLayout holds full-screen video while the coordinator layout holds the normal content.
   * onResume swaps them back.
   */
  @Override public ViewGroup getVideoView() {
    return ((ViewGroup) videoLayout);
  }

  @Override public View getNonVideoView() {
    return mCoordinatorLayout;
  }

  /**
   * Start times in epoch milliseconds. They stay 0 below API 26.
   */
  private long learnSectionStartTime = 0;
  private long bonusSectionStartTime = 0;
  private long liveLoadStartTime = 0;

  /**
   * Pairs trace starts and stops by header. initial_newsfeed_start and live_init start traces;
   * newsfeed, learn, bonus and live stop them after adding a metric. Example: a start at 10,000 ms
   * and a stop at 12,500 ms give (12,500 − 10,000) / 1000 = 2 after integer division.
   */
  @Override public void urlLoaded(final String header) {
    if (header.equals("newsfeed")) {
      // A null trace means none was started, so nothing is recorded.
      if (myNewsFeedTrace != null) {
        // capture stop timestamp of successful news feed events
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
          final long diffTime = (new Date().toInstant().toEpochMilli() - newsFeedStartTime) / 1000;
          myNewsFeedTrace.putMetric("successful_news_feed_load_duration_in_ms", diffTime);
        }
        myNewsFeedTrace.stop();
      }
    } else if (header.equals("initial_newsfeed_start")) {
      myNewsFeedTrace = FirebasePerformance.getInstance().newTrace("Initial home screen load");
      myNewsFeedTrace.start();

      // capture start timestamp of successful news feed events
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
        newsFeedStartTime = new Date().toInstant().toEpochMilli();
      }
    } else if (header.equals("learn")) {
      if (myLearnSectionTrace != null) {
        // capture stop timestamp of successful learn section events
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
          final long diffTime = (new Date().toInstant().toEpochMilli() - learnSectionStartTime) / 1000;
          myLearnSectionTrace.putMetric("successful_learn_section_load_duration_in_ms", diffTime);
        }
        myLearnSectionTrace.stop();
      }
    } else if (header.equals("bonus")) {
      if (myBonusSectionTrace != null) {
        // capture stop timestamp of successful bonus section events
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
          final long diffTime = (new Date().toInstant().toEpochMilli() - bonusSectionStartTime) / 1000;
          myBonusSectionTrace.putMetric("successful_bonus_section_load_duration_in_ms", diffTime);
        }
        myBonusSectionTrace.stop();
      }
    } else if (header.equals("live_init")) {
      myLiveLoadTrace = FirebasePerformance.getInstance().newTrace("Initial Live Webinar load");
      myLiveLoadTrace.start();
      // capture start timestamp of successful live load events
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
        liveLoadStartTime = new Date().toInstant().toEpochMilli();
      }
    } else if (header.equals("live")) {
      if (myLiveLoadTrace != null) {
        // capture stop timestamp of successful live section events
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
          final long diffTime = (new Date().toInstant().toEpochMilli() - liveLoadStartTime) / 1000;
          myLiveLoadTrace.putMetric("successful_live_webinar_load_duration_in_ms", diffTime);
        }
        myLiveLoadTrace.stop();
      }
    } else if (header.equals("notification")) {

      try {
        // The cast only succeeds when messaging is the visible section; otherwise the exception is
        // caught.
        MessagingSectionFragment messagingSectionFragment = ((MessagingSectionFragment) getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0));

        if (messagingSectionFragment != null) {

          messagingSectionFragment.updateNotificationPerformance();

        }

      } catch (Exception exception) {
        // current fragment is not the messaging section
      }
    }
  }

  /**
   * Runs only when bitesize is the visible section. It remembers the filter and saved flag for the
   * next dialog and forwards both to that fragment.
   */
  @Override
  public void onSendResultClicked(@NonNull String filterResult, boolean isSaved) {
    if(getSupportFragmentManager().getFragments().get(0) != null && getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0) != null){
      Fragment fragment = getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0);
      if (fragment instanceof BitesizedFragment) {
        bitesizeIsSaved = isSaved;
        bitesizeFilterSelected = filterResult;

        ((BitesizedFragment) fragment).onSendResultClicked(filterResult, isSaved);
      }
    }
  }

  /**
   * Last filter selection and saved flag, passed to the dialog and reset by gotoBitesized.
   */
  private boolean bitesizeIsSaved = false;
  private String bitesizeFilterSelected = "";

  /**
   * Handles route names from child fragments. An unknown name only shows the spinner. Learning is
   * opened with ORIGIN_HOME true, unlike a tab tap.
   */
  @Override
  public void navigate(String string) {
    showSpinner(mContext);
    switch (string) {
      case "newsfeed":
        gotoNewsFeed();
        showNavigationArrow(NEWSFEED_INDEX);
        break;
      case "learning":
        gotoLearning(null,true);
        showNavigationArrow(LEARN_INDEX);
        break;
      case "bitesized":
          gotoBitesized("");
          showNavigationArrow(BITESIZE_INDEX);
          break;
      // Extras and messaging positions add bitesizePositionIncrease, as in the tab listener.
      case "extras":
        gotoExtras();
        showNavigationArrow(bitesizePositionIncrease+EXTRAS_INDEX);
        break;
      case "messaging":
        if (NetworkHelper.isOnline(this)) {
          initHidingBottomBar("");
          mNavController.navigate(R.id.messagingSectionFragment);
        }
        showNavigationArrow(bitesizePositionIncrease+LATEST_INDEX);
        break;
      default:
        break;
    }
  }
}
