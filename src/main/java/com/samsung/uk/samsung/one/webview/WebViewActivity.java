/*
 * Hosts a WebViewFragment full-screen and sets up the chrome around it from the launching Intent.
 * A GameBundle extra selects one of two game layouts, and otherwise the eliteManage extra selects
 * one of three toolbar styles or the default toolbar. The chosen URL goes to the fragment once, on
 * first creation. Back presses, toolbar navigation and menu actions are routed into that fragment.
 * A view model created in onPostCreate finishes the activity with LOGGED_OUT_RESULT_CODE when it
 * reports a logout. Badge and strike notifications are shown as bottom sheets whose action opens
 * the profile page in a new WebViewActivity.
 */
package com.samsung.uk.samsung.one.webview;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.uk.samsung.one.R;
import com.samsung.uk.samsung.one.SamsungOneApplication;
import com.samsung.uk.samsung.one.common.APIErrorListener;
import com.samsung.uk.samsung.one.common.YoutubeViewGroup;
import com.samsung.uk.samsung.one.common.base.ui.BaseActivity;
import com.samsung.uk.samsung.one.common.network.ApiConfig;
import com.samsung.uk.samsung.one.common.network.ApiUtils;
import com.samsung.uk.samsung.one.common.ui.components.MessageBottomSheetDialogFragment;
import com.samsung.uk.samsung.one.common.ui.components.SamsungTextView;
import com.samsung.uk.samsung.one.common.utils.NetworkHelper;
import com.samsung.uk.samsung.one.common.utils.PreferencesHelper;
import com.samsung.uk.samsung.one.common.utils.SamsungOnePreferences;
import com.samsung.uk.samsung.one.data.model.Profile;
import com.samsung.uk.samsung.one.model.UserNotificationObject;
import com.samsung.uk.samsung.one.notification.NotificationHelper;
import com.samsung.uk.samsung.one.webview.fragments.WebViewFragment;
import com.samsung.uk.samsung.one.webview.viewmodel.WebViewViewModel;

import java.util.Locale;

import javax.inject.Inject;

public class WebViewActivity extends BaseActivity implements WebViewFragment.WebviewHeaderListener,
		APIErrorListener, YoutubeViewGroup {

	/**
	 * Result code set just before finishing when the view model reports LOGGED_OUT, so the caller
	 * can tell a logout apart from a normal close.
	 */
	public static final int LOGGED_OUT_RESULT_CODE = 2384;
	/**
	 * Used as a dp value and converted to pixels in onCreate for the toolbar title's right margin.
	 */
	private final int WIDTH_RATIO = 16;
	public SamsungTextView toolbarTitle;
	public boolean isGame = false;
	@Inject
	ApiConfig apiConfig;
	/**
	 * Mode string read from the ELITE_MANAGE extra; it chooses the toolbar layout in onCreate and
	 * may be null when the extra is absent.
	 */
	private String eliteManage = "";
	private boolean isAdm = false;
	private boolean isElite = false;
	public static final String URL_LINK = "url_link";
	public static final String ELITE_MANAGE = "eliteManage";
	public static final String MENU_OPTION = "menu_option";
	public static final String BACK_NAVIGATION = "menu_back";
	public static final String IS_ADM = "";
	public static final String IS_ELITE = "";
	public Toolbar mToolbar;
	public static final String CURRENT_URL_LINK = "current_url_link";
	private static final int WEB_URL = 64586;
	public static final String ORIGIN_HOME = "ORIGIN_HOME";
	private LinearLayout gameToolbar;
	public SamsungTextView gameTitle;
	private ImageView gameClose;
	private ImageView gameCloseAlt;
	private WebViewFragment webViewFragment;
	private AppBarLayout webAppBar;
	public static final String IS_GAME = "IS_GAME";
	private WebViewViewModel webViewViewModel;
	private ActionBar supportActionBar;
	/**
	 * Both flags come from Intent extras that default to true, and onCreateOptionsMenu reads them.
	 */
	private boolean hasMenu;
	private boolean hasBackArrow;

	private ProgressBar progressBar;
	private FrameLayout loadingView;
	private RelativeLayout rlBack;
	private ImageView imgBack;
	private SamsungTextView tvTitle;

	/**
	 * Registered as a field initializer because the Activity Result API requires registration
	 * before the activity is started; showProfileDialog launches through it.
	 */
	ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(),
			result -> {
				if (result.getResultCode() == Activity.RESULT_OK) {
					Intent intent = result.getData();
				}
			});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// initView needs the inflated layout, and every later step uses the views it finds, so
		// these three calls must stay in this order.
		setContentView(R.layout.web_view_activity);

		initView();

		// Must come before setToolbarTitle and the menu callbacks, which read
		// getSupportActionBar().
		setSupportActionBar(mToolbar);

		// Static reference to the activity currently in front; onResume sets it again when this
		// screen returns.
		SamsungOneApplication.mApplicationActivity = this;

		Intent intent = getIntent();

		String url = "";

		toolbarTitle = mToolbar.findViewById(R.id.toolbar_title);
		final float scale = getResources().getDisplayMetrics().density;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) toolbarTitle.getLayoutParams();
		// Converts the 16 dp value to pixels, for example 16 × 2.0 density = 32 px.
		lp.rightMargin = (int) (WIDTH_RATIO * scale);
		toolbarTitle.setLayoutParams(lp);

		if (intent != null) {
			hasMenu = intent.getBooleanExtra(MENU_OPTION, true);
			hasBackArrow = intent.getBooleanExtra(BACK_NAVIGATION, true);
			eliteManage = intent.getStringExtra(ELITE_MANAGE);
			//get the game type condition
			GameBundle gameBundle = (GameBundle) intent.getParcelableExtra("bundle");

			if (gameBundle != null) {
				isGame = true;
				getWindow().getDecorView().setSystemUiVisibility(
						View.SYSTEM_UI_FLAG_FULLSCREEN
								// Hide the toolbars.
								| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
								| View.SYSTEM_UI_FLAG_IMMERSIVE);
				// Game types above 1 use the floating close button and hide the app bar entirely,
				// while types 0 and 1 keep the app bar but swap the normal toolbar for the game
				// toolbar with a title.
				if (gameBundle.getGameType() > 1) {
					gameCloseAlt.setVisibility(View.VISIBLE);
					if (gameBundle.getGameType() == 3) {
						//if 3 is game type bundle condition
						CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) gameCloseAlt.getLayoutParams();
						params.gravity = Gravity.END | Gravity.TOP;
						params.setMargins(10, 20, 10, 10);
						gameCloseAlt.setLayoutParams(params);
						// Type 3 pins the close button to the top-right and appends
						// "&webview=true" to the game URL, which assumes the URL already has a
						// query string.
						url = gameBundle.getUrl() + "&webview=true";
					} else {
						//if other than 3 is game type bundle condition
						CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) gameCloseAlt.getLayoutParams();
						params.gravity = Gravity.END | Gravity.BOTTOM;
						gameCloseAlt.setLayoutParams(params);
						url = gameBundle.getUrl();
					}
					gameCloseAlt.setOnClickListener((v) -> {
						// Blanks the page before going back, so the game content is torn down
						// rather than left loading in the WebView.
						webViewFragment.webView.loadUrl("about:blank");
						onBackPressed();
					});
					webAppBar.setVisibility(View.GONE);
				} else {
					url = gameBundle.getUrl();
					webAppBar.setVisibility(View.VISIBLE);
					mToolbar.setVisibility(View.GONE);
					gameToolbar.setVisibility(View.VISIBLE);
					gameTitle.setText(gameBundle.getTitle());

					gameClose.setOnClickListener(v -> this.onBackPressed());

				}
			} else {
				// Three eliteManage values are matched case-insensitively, and any other value,
				// including null, falls through to the default toolbar.
				if (!TextUtils.isEmpty(eliteManage) && eliteManage.equalsIgnoreCase(ELITE_MANAGE)) {
					url = intent.getStringExtra(URL_LINK);
					mToolbar.setVisibility(View.GONE);
					gameToolbar.setVisibility(View.GONE);
					gameClose.setOnClickListener(v -> this.onBackPressed());
				} else if (!TextUtils.isEmpty(eliteManage) && eliteManage.equalsIgnoreCase("eliteManageCompliance")) {
					url = intent.getStringExtra(URL_LINK);
					mToolbar.setVisibility(View.GONE);
					gameToolbar.setVisibility(View.VISIBLE);
					gameTitle.setText("Compliance");
					gameClose.setOnClickListener(v -> this.finish());
				} else if (!TextUtils.isEmpty(eliteManage) && eliteManage.equalsIgnoreCase("learn")) {
					url = intent.getStringExtra(URL_LINK);
					mToolbar.setVisibility(View.GONE);
					gameToolbar.setVisibility(View.GONE);
					gameCloseAlt.setVisibility(View.GONE);
					rlBack.setVisibility(View.VISIBLE);
					imgBack.setOnClickListener(v -> this.onBackPressed());
					imgBack.setImageResource(R.drawable.left_chevron_light);
					imgBack.setColorFilter(ContextCompat.getColor(this, R.color.hover_very_light), PorterDuff.Mode.MULTIPLY);

					int colorDrawable = getResources().getColor(R.color.primary_dark);
					rlBack.setBackgroundColor(colorDrawable);
					tvTitle.setTextColor(getResources().getColor(R.color.hover_very_light));

				} else {
					// Default path: the normal toolbar stays, and the URL comes straight from
					// URL_LINK.
					url = intent.getStringExtra(URL_LINK);
					gameToolbar.setVisibility(View.GONE);
					rlBack.setVisibility(View.GONE);
				}
			}
		}
		// Runs for every path, so the normal toolbar is styled even when it is hidden.
		setToolbarTitle();

		// The fragment is created only on first launch. On recreation the fragment manager
		// restores it and this field is looked up from the container.
		if (savedInstanceState == null) {
			webViewFragment = WebViewFragment.newInstance(url,
					getIntent().getBooleanExtra(IS_GAME, false));
			// commitNow attaches the fragment synchronously, so it is in place before onCreate
			// returns and the listeners below run.
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.container, webViewFragment)
					.commitNow();
		} else {
			// May be null if nothing was restored into the container, which is why each caller
			// null-checks it.
			webViewFragment = (WebViewFragment) getSupportFragmentManager().findFragmentById(R.id.container);
		}
		mToolbar.setNavigationOnClickListener((vw) -> {
			if (webViewFragment != null) {
				webViewFragment.onBackNavigation();
			}
		});
	}


	private void initView() {
		mToolbar = findViewById(R.id.toolbar);
		gameToolbar = findViewById(R.id.game_toolbar);
		webAppBar = findViewById(R.id.web_app_bar);
		gameTitle = gameToolbar.findViewById(R.id.game_title);
		gameClose = gameToolbar.findViewById(R.id.game_close);
		gameCloseAlt = findViewById(R.id.game_close_alt);
		loadingView = findViewById(R.id.loading_view);
		progressBar = findViewById(R.id.progress);
		rlBack = findViewById(R.id.rlBack);
		imgBack = findViewById(R.id.imgBack);
		tvTitle = findViewById(R.id.tvTitle);
	}

	/**
	 * Forwards the session-ready callback to the fragment, and does nothing if no fragment is
	 * attached.
	 */
	public void callingAfterUserSession() {
		if (webViewFragment != null)
			webViewFragment.callAfterGetUserSession();
	}

	public void setToolbarTitle() {
		// Depends on setSupportActionBar having run, because getSupportActionBar() is dereferenced
		// directly.
		setTheme(R.style.SamsungOne_Dark);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.left_chevron_light);
		mToolbar.getOverflowIcon().setTint(getResources().getColor(R.color.hover_very_light));
		int colorDrawable = getResources().getColor(R.color.primary_dark);
		mToolbar.setBackgroundColor(colorDrawable);

		toolbarTitle.setTextColor(getResources().getColor(R.color.hover_very_light));
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Built here rather than in onCreate. viewModelFactory and session are the fields that
		// BaseActivity injects.
		webViewViewModel = new ViewModelProvider(this, viewModelFactory).get(WebViewViewModel.class);
		webViewViewModel.setSession(session);
		webViewViewModel.getWebViewStateMutableLiveData().observe(
				this, (interactionState) -> {
					// Only the LOGGED_OUT state is acted on, and any other state is ignored.
					if (interactionState == WebViewViewModel.WebViewInteractionState.LOGGED_OUT) {
						setResult(LOGGED_OUT_RESULT_CODE);
						finish();
					}
				});
	}

	@Override
	public void onBackPressed() {
		// Priority order: an open notification dialog is dismissed first, then the fragment
		// handles back, and the activity handles it only when no fragment is attached.
		if (NotificationHelper.isNotificationDialogShown()) {
			NotificationHelper.dismissAllNotifications();
		} else if (webViewFragment != null) {
			webViewFragment.onBackNavigation();
		} else {
			super.onBackPressed();
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// With no session token or with menus disabled, no items are inflated and only the
		// optional back arrow is shown.
		if (session.getToken() == null || !hasMenu) {
			if (hasBackArrow) {
				showBackArrow();
			}
		} else {
			MenuInflater inflater = getMenuInflater();
			// Quiz mode replaces the overflow with a single white close icon and removes the back
			// arrow.
			if (getIntent().getBooleanExtra("quiz", false)) {
				inflater.inflate(R.menu.close_menu, menu);
				hideBackArrow();
				tintIconButton(menu, R.id.close_window, R.color.pure_white);
			} else {
				inflater.inflate(R.menu.profile_overflow, menu);
				// Each overflow title is rebuilt as a span so it shows in the hover_dark colour
				// instead of the theme default.
				for (int i = 0; i < menu.size(); i++) {
					MenuItem item = menu.getItem(i);
					String menuItemName = item.getTitle().toString();
					Spannable spannable = new SpannableString(menuItemName);
					spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.hover_dark)),
							0,
							spannable.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					item.setTitle(spannable);
				}
				showBackArrow();
			}
		}
		// Always true, so the menu is displayed even when nothing was inflated.
		return true;
	}

	private void showBackArrow() {
		supportActionBar = getSupportActionBar();
		supportActionBar.setHomeButtonEnabled(true);
		supportActionBar.setDisplayHomeAsUpEnabled(true);
		supportActionBar.setDisplayShowHomeEnabled(true);
	}

	private void hideBackArrow() {
		supportActionBar = getSupportActionBar();
		supportActionBar.setHomeButtonEnabled(false);
		supportActionBar.setDisplayHomeAsUpEnabled(false);
		supportActionBar.setDisplayShowHomeEnabled(false);
	}

	/**
	 * Wraps the icon with DrawableCompat so the tint works on older API levels, then sets the
	 * wrapped drawable back on the item.
	 */
	private void tintIconButton(Menu menu, int menuItemId, int color) {
		Drawable drawable = menu.findItem(menuItemId).getIcon();
		drawable = DrawableCompat.wrap(drawable);
		DrawableCompat.setTint(drawable, ContextCompat.getColor(this, color));
		menu.findItem(menuItemId).setIcon(drawable);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for every item, including ones not matched here.
		if (item.getItemId() == R.id.close_window) {
			// Stores the fragment's current quiz URL in ApiUtils static fields before finishing.
			ApiUtils.MANAGE_DEEP_LINK = true;
			ApiUtils.DEEP_LINK_URL = webViewFragment.currentQuizUrl;
			finish();
		} else if (item.getItemId() == R.id.logout_overflow) {
			// Clears the fragment, stored preferences, the cached profile and WebView cookies
			// first. Finishing does not happen here, and only follows through the observer in
			// onPostCreate if the view model reports LOGGED_OUT.
			webViewFragment.logout();
			SamsungOnePreferences.logout(this);
			new PreferencesHelper(this).clearPreferences();
			currentProfile = null;
			CookieManager.getInstance().removeAllCookies(null);
			CookieManager.getInstance().flush();
			webViewViewModel.logOut();
		}
		return true;
	}

	@Override
	public void onHeaderDetected(String header, boolean loginSuccessFull) {
		// Drops the first six characters and keeps text up to the next '<'. For example
		// "<span>Title</span>" becomes "Title</span>" and then "Title"; Html.fromHtml then decodes
		// entities.
		String splitHaeder = header.substring(6);
		splitHaeder = splitHaeder.split("<")[0];
		// Copied into an effectively final local so the lambda can capture it.
		String finalSplitHaeder = splitHaeder;
		// Both titles are updated through runOnUiThread.
		runOnUiThread(() -> {
			SamsungTextView tv = mToolbar.findViewById(R.id.toolbar_title);
			tv.setText(Html.fromHtml(finalSplitHaeder).toString().trim());
			tvTitle.setText(Html.fromHtml(finalSplitHaeder).toString().trim());
		});
	}

	@Override
	public void onApiError(int status) {
		// Restores portrait orientation and normal system UI, which a game layout may have
		// changed, before finishing with a distinct result code.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
		setTheme(R.style.SamsungOne_Fullscreen);
		setResult(203947);
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (isGame) {
			isGame = true;
		}
	}

	@Override
	protected void onResume() {
		// Re-registers this activity as the current one before super.onResume(); isGame is then
		// cleared.
		SamsungOneApplication.mApplicationActivity = WebViewActivity.this;
		super.onResume();
		isGame = false;
	}

	public void showBadgeMessage(UserNotificationObject userNotificationObject) {
		Resources res = getResources();
		int drawableId;
		// Matching uses the upper-cased short copy, so "Badger" and "BADGER" both select the
		// badger drawable.
		String badgeType = userNotificationObject.getNotificationShortCopy().toUpperCase();
		switch (badgeType) {
			case "CHATTERBOX":
				drawableId = R.drawable.badges_chatbot;
				break;
			case "KNOWLEDGE":
				drawableId = R.drawable.badges_knowledge;
				break;
			case "MR MOTIVATOR":
				drawableId = R.drawable.badges_motivator;
				break;
			case "BADGER":
				drawableId = R.drawable.badges_badger;
				break;
			case "TOP TEAM":
				drawableId = R.drawable.badges_top_store;
				break;
			case "PC PRO":
				drawableId = R.drawable.badge_pc_pro;
				break;
			case "KNOX_PROFESSIONAL":
				drawableId = R.drawable.ic_knox_certificate_professional;
				break;
			case "KNOX_ASSOCIATE":
				drawableId = R.drawable.ic_knox_associate;
				break;
			case "TIER 2":
				drawableId = R.drawable.badges_tier_2;
				break;
			case "TIER 3":
				drawableId = R.drawable.badges_tier_3;
				break;
			case "TIER 4":
				drawableId = R.drawable.badges_tier_4;
				break;
			// Unknown badge names fall through to the star drawable, the same one STAR PERFORMER
			// uses.
			case "STAR PERFORMER":
			default:
				drawableId = R.drawable.badges_star;
				break;

		}
		MessageBottomSheetDialogFragment.Builder messageBuilder = MessageBottomSheetDialogFragment.newBuilder(webViewViewModel,
				new MessageBottomSheetDialogFragment.MessageDialogListener() {
					@Override
					public void onDialogAction() {
						// The action on both dialogs opens the profile page through
						// showProfileDialog.
						showProfileDialog(currentProfile);
					}

					@Override
					public void onCancel() {

					}
				});

		messageBuilder.setBadge(drawableId)
				.setHasHeader(true)
				.setDialogHeader(userNotificationObject.getNotificationName())
				.setMessageText(userNotificationObject.getNotificationLongCopy(), null)
				.setActionButtonText(res.getString(R.string.notification_badge_action_text));
		// A points value above zero produces a sub-header such as "50 " followed by the points
		// string, for example 50 points.
		if (userNotificationObject.getNotificationPoints() > 0)
			messageBuilder.setSubHeaderText(String.format("%d %s", userNotificationObject.getNotificationPoints(), res.getString(R.string.notification_header_points)));
		// These checks run after the points line, so PC PRO and Knox badges get their sub-header
		// set again with the short copy or the capping info.
		if (badgeType.equals("PC PRO")) {
			messageBuilder.setSubHeaderText(userNotificationObject.getNotificationShortCopy());
		}
		if (badgeType.equals("KNOX_PROFESSIONAL") || badgeType.equals("KNOX_ASSOCIATE"))
			messageBuilder.setSubHeaderText(userNotificationObject.getNotificationCappingInfo());

		messageBuilder
				.build()
				.show(getSupportFragmentManager(), "");

	}

	public void showStrikeMessage(UserNotificationObject userNotificationObject) {
		Resources res = getResources();
		MessageBottomSheetDialogFragment.newBuilder(webViewViewModel,
				new MessageBottomSheetDialogFragment.MessageDialogListener() {
					@Override
					public void onDialogAction() {
						showProfileDialog(currentProfile);
					}

					@Override
					public void onCancel() {

					}
				})
				.setStrikes(userNotificationObject.getNotificationPoints())
				.setHasHeader(true)
				.setDialogHeader(userNotificationObject.getNotificationName())
				.setSubHeaderText(res.getString(R.string.notification_strike_one))
				.setMessageText(userNotificationObject.getNotificationLongCopy(), null)
				.setActionButtonText(res.getString(R.string.notification_strike_action_text))
				.build()
				.show(getSupportFragmentManager(), "");
	}

	@Override
	protected void onConnectivityLost() {

	}

	@Override
	protected void onConnectivityRestored() {

	}
	private void showProfileDialog(Profile profile) {
		// Does nothing when offline, so a tap on the dialog action has no visible effect then.
		if (!NetworkHelper.isOnline(this))
			return;

		Intent intent = new Intent(WebViewActivity.this, WebViewActivity.class);
		intent.putExtra("loggedIn", session.getToken() != null);
		// Concatenates the base URL, the profile path string and the numeric profile id; for id 42
		// the URL ends in "42". It opens in a new WebViewActivity through resultLauncher.
		String buildQueryParams = String.format(Locale.getDefault(), "%s%s%d",
				apiConfig.getBaseUrl(),
				getResources().getString(R.string.profile_base_url),
				session.getCurrentProfileId());
		intent.putExtra(URL_LINK, buildQueryParams);
		resultLauncher.launch(intent);
	}

	/**
	 * Both video hooks return null, so this activity supplies no separate video or non-video
	 * views.
	 */
	@Override
	public View getNonVideoView() {
		return null;
	}

	@Override
	public ViewGroup getVideoView() {
		return null;
	}

}
