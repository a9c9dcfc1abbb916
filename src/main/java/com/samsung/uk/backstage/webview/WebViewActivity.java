/*
 * Shows a WebViewFragment inside a screen whose chrome and starting URL are chosen from the
 * launching Intent's extras. onCreate works through the extras in a fixed order: a game bundle,
 * then the elite-manage values, then a channel compliance link, then a plain URL. It sets up the
 * matching toolbar, commits the fragment synchronously and restores a MoodleSession cookie into
 * the WebView cookie store. Back presses and toolbar navigation are passed to the fragment instead
 * of finishing the activity. The fragment calls back through listener interfaces to retitle the
 * toolbars, close Firebase Performance traces, report API errors and log out, and a ViewModel's
 * LOGGED_OUT state finishes the activity.
 */
package com.samsung.uk.backstage.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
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
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.samsung.uk.backstage.BackstageApplication;
import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.common.APIErrorListener;
import com.samsung.uk.backstage.common.YoutubeViewGroup;
import com.samsung.uk.backstage.common.base.ui.BaseActivity;
import com.samsung.uk.backstage.common.network.ApiUtils;
import com.samsung.uk.backstage.common.network.AuthApi;
import com.samsung.uk.backstage.common.network.CookieJarForAuth;
import com.samsung.uk.backstage.common.ui.components.MessageBottomSheetDialogFragment;
import com.samsung.uk.backstage.common.ui.components.SamsungTextView;
import com.samsung.uk.backstage.common.utils.BackStagePreferences;
import com.samsung.uk.backstage.webview.fragments.WebViewFragment;
import com.samsung.uk.backstage.webview.viewmodel.WebViewViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Besides the fragment callbacks, the class implements YoutubeViewGroup by exposing a video
 * container and the view that holds everything else, through getVideoView and getNonVideoView.
 */
public class WebViewActivity extends BaseActivity implements WebViewFragment.WebviewHeaderListener,
        APIErrorListener, YoutubeViewGroup, WebViewFragment.FirebasePerformanceListener {

    public static final String IS_ADM = "";
    public static final String IS_ELITE = "";
    /**
     * Used as a dp value for the toolbar title's right margin in onCreate: at density 2.0 it
     * becomes 16 * 2.0 = 32 px.
     */
    private final int WIDTH_RATIO = 16;
    private WebViewFragment webViewFragment;
    private WebViewViewModel webViewViewModel;

    public static final String MENU_OPTION = "menu_option";
    public static final String BACK_NAVIGATION = "menu_back";
    public static final String URL_LINK = "url_link";
    public static final String IS_GAME = "IS_GAME";
    /**
     * Serves both as the extra's key and as one of the values it is compared against: an extra
     * "eliteManage" holding "eliteManage" (any case) selects the branch that hides both toolbars.
     */
    public static final String ELITE_MANAGE = "eliteManage";

    /**
     * Both flags default to true when the extra is absent, and only onCreateOptionsMenu reads
     * them.
     */
    private boolean hasMenu;
    private boolean hasBackArrow;

    /**
     * Set to true in onCreate when a game bundle arrives, and set back to false by onResume.
     */
    public boolean isGame = false;
    private String eliteManage = "";
    private boolean isAdm = false;
    private boolean isElite = false;


    public Toolbar mToolbar;

    LinearLayout gameToolbar;

    AppBarLayout webAppBar;

    public SamsungTextView gameTitle;

    AppCompatImageView gameClose;

    AppCompatImageView gameCloseAlt;

    ProgressBar progressBar;

    RelativeLayout rlBack;

    ImageView imgBack;

    SamsungTextView tvTitle;

    private ViewGroup videoLayout;

    private CoordinatorLayout mCoordinatorLayout;

    @Override
    protected void onConnectivityRestored() {
        // Do nothing.
    }

    @Override
    protected void onConnectivityLost() {
        // Do nothing.
    }

    @Inject
    public AuthApi authApi;

    @Inject
    CookieJarForAuth cookieJarForAuth;

    /**
     * Copies a stored session cookie into both the auth cookie jar and the WebView CookieManager,
     * but only when a session domain is stored and the WebView has no MoodleSession cookie for it
     * yet. If a cookie is already present, nothing is written, so repeated onCreate calls do not
     * overwrite it.
     */
    private void setMoodleSession() {
        try {
            String sessionDomain = BackStagePreferences.getStringValue(this, "session_domain");
            CookieManager cookieManager = CookieManager.getInstance();
            // getCookie returns null when no cookie is stored for the domain yet
            if (sessionDomain != null && (cookieManager.getCookie(sessionDomain) == null
                    || !cookieManager.getCookie(sessionDomain).contains("MoodleSession"))) {
                String sessionName = BackStagePreferences.getStringValue(this, "session_name");
                String sessionId = BackStagePreferences.getStringValue(this, "session_id");
                // Both parts are required; with name "MoodleSession" and id "abc" the WebView
                // receives the cookie string "MoodleSession=abc" for the stored domain.
                if (sessionName != null && sessionId != null) {
                    cookieJarForAuth.saveSessionCookie(sessionDomain, sessionId, sessionName);
                    cookieManager.acceptCookie();
                    cookieManager.setCookie(sessionDomain, sessionName + "=" + sessionId);
                }
            }
        } catch (Exception e) {
        }
    }

    private ActionBar supportActionBar;

    private Disposable quizQuitDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_activity);
        ButterKnife.bind(this);
        // initView assigns mToolbar and every other view field, so it must run before
        // setSupportActionBar and before any branch below touches those views.
        initView();
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_back_vi);
        BackstageApplication.mApplicationActivity = this;

        Intent intent = getIntent();
        String url = "";
        // The title view is looked up inside the toolbar, and onHeaderDetected and the quiz branch
        // below later retitle it.
        toolbarTitle = mToolbar.findViewById(R.id.toolbar_title);

        final float scale = this.getResources().getDisplayMetrics().density;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) toolbarTitle.getLayoutParams();
        params.rightMargin = (int) (WIDTH_RATIO * scale);
        toolbarTitle.setLayoutParams(params);

        // With no Intent, url stays "" and the fragment is created with an empty URL.
        if (intent != null) {
            hasMenu = intent.getBooleanExtra(MENU_OPTION, true);
            hasBackArrow = intent.getBooleanExtra(BACK_NAVIGATION, true);
            eliteManage = intent.getStringExtra(ELITE_MANAGE);

            try {
                isElite = intent.getBooleanExtra(IS_ELITE, false);
                isAdm = intent.getBooleanExtra(IS_ADM, false);
            } catch (java.lang.Exception e) {
                // Do nothing.
            }
            // A game bundle takes priority: when it is present, none of the eliteManage or channel
            // branches are considered.
            GameBundle bundle = intent.getParcelableExtra("bundle");
            if (bundle != null) {
                // Game data was passed in
                isGame = true;
                // Set full screen
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_IMMERSIVE
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

                // Special options here, depending on game
                if (bundle.getGameType() > 1) {
                    gameCloseAlt.setVisibility(View.VISIBLE);
                    if (bundle.getGameType() == 3) {
                        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) gameCloseAlt.getLayoutParams();
                        layoutParams.gravity = Gravity.END | Gravity.TOP;
                        layoutParams.setMargins(10, 20, 10, 10);
                        gameCloseAlt.setLayoutParams(layoutParams);
                        url = bundle.getUrl() + "&webview=true";
                    } else {
                        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) gameCloseAlt.getLayoutParams();
                        layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
                        gameCloseAlt.setLayoutParams(layoutParams);
                        url = bundle.getUrl();
                    }

                    // Blanks the page before running the same back handling as the system back
                    // button, which the fragment decides.
                    gameCloseAlt.setOnClickListener(view -> {
                        if (webViewFragment != null && webViewFragment.webView != null)
                            webViewFragment.webView.loadUrl("about:blank");
                        onBackPressed();
                    });
                    webAppBar.setVisibility(View.GONE);
                } else {
                    webAppBar.setVisibility(View.VISIBLE);
                    mToolbar.setVisibility(View.GONE);
                    gameToolbar.setVisibility(View.VISIBLE);
                    gameTitle.setText(bundle.getTitle());
                    gameClose.setOnClickListener(view -> onBackPressed());
                    url = bundle.getUrl();
                }
            } else if (!TextUtils.isEmpty(eliteManage) &&
                    eliteManage.equalsIgnoreCase(ELITE_MANAGE)) {
                mToolbar.setVisibility(View.GONE);
                gameToolbar.setVisibility(View.GONE);
                gameClose.setOnClickListener(view -> onBackPressed());
                url = intent.getStringExtra(URL_LINK);
            } else if (!TextUtils.isEmpty(eliteManage) &&
                    eliteManage.equalsIgnoreCase("eliteManageCompliance")) {
                // Unlike the other close handlers, this one finishes directly and skips the
                // fragment's back navigation.
                gameClose.setOnClickListener(view -> finish());
                mToolbar.setVisibility(View.GONE);
                gameToolbar.setVisibility(View.VISIBLE);
                gameTitle.setText("Compliance");
                url = intent.getStringExtra(URL_LINK);
            } else if (!TextUtils.isEmpty(eliteManage) &&
                    eliteManage.equalsIgnoreCase("learn")) {
                mToolbar.setVisibility(View.GONE);
                gameToolbar.setVisibility(View.GONE);
                gameCloseAlt.setVisibility(View.GONE);
                rlBack.setVisibility(View.VISIBLE);
                imgBack.setOnClickListener(view -> onBackPressed());
                url = intent.getStringExtra(URL_LINK);

                //here need to handle to is admin
                session.setADM(isAdm);
                session.setElite(isElite);

                // Both branches set the same icon, tint and title colour; only the bar background
                // differs, charcoal grey for a logged-in non-FSM session and the primary colour
                // otherwise.
                if (!session.isFSM() && session.getToken() != null) {
                    imgBack.setImageResource(R.drawable.ic_back_vi);
                    imgBack.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                    rlBack.setBackgroundColor(getResources().getColor(R.color.charcoal_grey));
                    tvTitle.setTextColor(getResources().getColor(R.color.white));
                } else {
                    imgBack.setImageResource(R.drawable.ic_back_vi);
                    imgBack.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                    rlBack.setBackgroundColor(getResources().getColor(R.color.color_vi_primary));
                    tvTitle.setTextColor(getResources().getColor(R.color.white));
                }


            } else {
                // With no eliteManage match, a "channel" extra builds a compliance URL from the
                // session. For example, a base of "base?a=1", token "T" and channel "s" give
                // "base?a=1&wstoken=T&channel=s", and a "create" extra of "Create" appends a
                // string resource to that.
                String slug = intent.getStringExtra("channel");

                String isCreate = intent.getStringExtra("create");

                if (slug != null) {
                    gameClose.setOnClickListener(view -> finish());
                    mToolbar.setVisibility(View.GONE);
                    rlBack.setVisibility(View.GONE);
                    gameToolbar.setVisibility(View.VISIBLE);
                    gameToolbar.setGravity(Gravity.CENTER);
                    gameTitle.setText("Compliance");
                    if (!TextUtils.isEmpty(isCreate) && isCreate.equalsIgnoreCase("Create")) {
                        url = session.getComplianceUrl() + "&wstoken=" + session.getToken() + "&channel=" + slug + getResources().getString(R.string.compliance_has_code);
                    } else {
                        url = session.getComplianceUrl() + "&wstoken=" + session.getToken() + "&channel=" + slug;
                    }
                } else {
                    gameToolbar.setVisibility(View.GONE);
                    rlBack.setVisibility(View.GONE);
                    url = intent.getStringExtra(URL_LINK);
                }
            }
        }
        // Despite its name, this applies the theme, the up indicator, the overflow tint and the
        // toolbar colour, not a title.
        setToolbarTitle();

        // The fragment is only created on first launch; after recreation the FragmentManager
        // restores the existing fragment, so no new instance is added on top of it.
        if (savedInstanceState == null) {
            showSpinner(this);

            // The profile trace starts here and stops when the fragment reports "profile" through
            // urlLoaded. The start time is only recorded on API 26 and above because
            // Date.toInstant needs it, and urlLoaded applies the same guard before it computes a
            // duration.
            if (url != null && (url.contains(getResources().getString(R.string.profile_base_url_adm)) || url.contains(getResources().getString(R.string.profile_base_url)))) {
                myProfileSectionTrace = FirebasePerformance.getInstance().newTrace("User profile load");
                myProfileSectionTrace.start();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    profileSectionStartTime = new Date().toInstant().toEpochMilli();
                }
            }

            webViewFragment = WebViewFragment.newInstance(url, getIntent().getBooleanExtra(IS_GAME, false));
            // commitNow attaches the fragment synchronously, so webViewFragment is in place before
            // the listeners below and setMoodleSession run.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, webViewFragment).commitNow();
        }

        // A quiz title overrides the toolbar title, falling back to "Quiz" when the extra is
        // missing or empty; onHeaderDetected leaves it unchanged for quizzes.
        if (getIntent().getBooleanExtra("quiz", false)) {
            String title = getIntent().getStringExtra("title");
            if (title == null || title.isEmpty()) {
                title = "Quiz";
            }
            toolbarTitle.setText(title);
        }

        // Toolbar navigation goes through the fragment, like onBackPressed, and does nothing if no
        // fragment was created.
        mToolbar.setNavigationOnClickListener(view -> {
            if (webViewFragment != null) {
                webViewFragment.onBackNavigation();
            }
        });

        setMoodleSession();
    }

    private void initView() {
        mToolbar = findViewById(R.id.toolbar);
        gameToolbar = findViewById(R.id.game_toolbar);
        webAppBar = findViewById(R.id.web_app_bar);
        gameTitle = findViewById(R.id.game_title);
        gameClose = findViewById(R.id.game_close);
        gameCloseAlt = findViewById(R.id.game_close_alt);
        progressBar = findViewById(R.id.progress);
        rlBack = findViewById(R.id.rlBack);
        imgBack = findViewById(R.id.imgBack);
        tvTitle = findViewById(R.id.tvTitle);
        videoLayout = findViewById(R.id.wv_videoLayout);
        mCoordinatorLayout = findViewById(R.id.wv_coordinatorLayout);

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set, and the translucent status flag cleared,
        // for setStatusBarColor to have any effect.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The game toolbar and status bar use the primary colour for FSM sessions and the elite
        // primary colour otherwise.
        if (session.isFSM()) {
            int color = getResources().getColor(R.color.color_vi_primary);
            gameToolbar.setBackgroundColor(color);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.color_vi_primary));
        } else {
            int color = getResources().getColor(R.color.elite_vi_primary);
            gameToolbar.setBackgroundColor(color);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.elite_vi_primary));
        }
    }


    public SamsungTextView toolbarTitle;

    /**
     * Both branches tint the overflow icon white and paint the toolbar with the session colour
     * picked above; they differ only in the theme applied (dark for a logged-in non-FSM session,
     * light otherwise) and in how the up indicator is supplied.
     */
    @SuppressLint("RestrictedApi")
    public void setToolbarTitle() {
        int color;

        if (session.isFSM()) {
            color = getResources().getColor(R.color.color_vi_primary);
        } else {
            color = getResources().getColor(R.color.elite_vi_primary);
        }

        if (!session.isFSM() && session.getToken() != null) {
            setTheme(R.style.Backstage_Dark);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_vi);
            }
            if (mToolbar.getOverflowIcon() != null) {
                mToolbar.getOverflowIcon().setTint(getResources().getColor(R.color.white));
            }
            mToolbar.setBackgroundColor(color);
        } else {
            setTheme(R.style.Backstage_Light);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_back_vi));
            }
            if (mToolbar.getOverflowIcon() != null) {
                mToolbar.getOverflowIcon().setTint(getResources().getColor(R.color.white));
            }
            mToolbar.setBackgroundColor(color);
        }
    }

    /**
     * The ViewModel is created here, after onCreate has finished, so webViewViewModel is still
     * null during onCreate; doLogout and the logout menu item check it for null.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        webViewViewModel = new ViewModelProvider(this, viewModelFactory).get(WebViewViewModel.class);
        webViewViewModel.setSession(session);

        webViewViewModel.getWebViewStateMutableLiveData().observe(this, interactionState -> {
            // Any LOGGED_OUT state ends the screen with LOGGED_OUT_RESULT_CODE, so the caller can
            // tell a logout apart from a normal close.
            if (interactionState == WebViewViewModel.WebViewInteractionState.LOGGED_OUT) {
                setResult(LOGGED_OUT_RESULT_CODE);
                finish();
            }
        });
    }

    /**
     * The fragment owns back behaviour, such as history navigation or closing; the default
     * handling only runs when no fragment was created.
     */
    @Override
    public void onBackPressed() {
        if (webViewFragment != null) {
            webViewFragment.onBackNavigation();
        } else
            super.onBackPressed();
    }

    public void callingAfterUserSession() {
        if (webViewFragment != null)
            webViewFragment.callAfterGetUserSession();
    }

    /**
     * The menu appears only with a session token and hasMenu. Quizzes get a tinted close item and
     * no back arrow. Other screens get the profile overflow menu, whose titles are recoloured dark
     * grey with a span over the whole text, plus the back arrow. Without a token or without
     * hasMenu, only the back arrow is shown, and only when hasBackArrow is set. Returning true
     * displays the menu even when nothing was inflated.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (session.getToken() != null && hasMenu) {
            MenuInflater inflater = getMenuInflater();
            if (getIntent().getBooleanExtra("quiz", false)) {
                inflater.inflate(R.menu.close_menu, menu);
                hideBackArrow();
                tintIconButton(menu, R.id.close_window, R.color.white);
            } else {
                inflater.inflate(R.menu.profile_overflow, menu);
                for (int i = 0; i < menu.size(); i++) {
                    MenuItem mi = menu.getItem(i);
                    String title = mi.getTitle().toString();
                    Spannable spannable = new SpannableString(title);
                    spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dark_grey)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mi.setTitle(spannable);
                }
                showBackArrow();
            }
        } else if (hasBackArrow) {
            showBackArrow();
        }
        return true;
    }

    private void showBackArrow() {
        // getSupportActionBar is non-null here because onCreate installs mToolbar as the support
        // action bar before any menu is built.
        supportActionBar = getSupportActionBar();
        supportActionBar.setHomeButtonEnabled(true);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setDisplayShowHomeEnabled(true);
        mToolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_back_vi));
    }

    private void hideBackArrow() {
        supportActionBar = getSupportActionBar();
        supportActionBar.setHomeButtonEnabled(false);
        supportActionBar.setDisplayHomeAsUpEnabled(false);
        supportActionBar.setDisplayShowHomeEnabled(false);
    }

    /**
     * The icon is wrapped so DrawableCompat can tint it on every API level, then set back on the
     * item so the tinted copy is shown.
     */
    private void tintIconButton(@NonNull Menu menu, int id, int drawableColor) {
        Drawable icon = DrawableCompat.wrap((menu.findItem(id).getIcon()));
        DrawableCompat.setTint(icon, ContextCompat.getColor(this, drawableColor));
        menu.findItem(id).setIcon(icon);
    }

    /**
     * The request runs on the IO scheduler and its result is handled on the main thread. On
     * success the activity sets the deep-link flag and URL, returns RESULT_OK and finishes. An
     * unsuccessful response shows a toast, while an error only logs; in both cases the activity
     * stays open. The subscription is disposed in onDestroy.
     */
    public void callQuizQuitAPI(String quizId) {
        showSpinner(this);
        quizQuitDisposable = authApi.blockPopQuiz(session.getUtilitiesToken(), quizId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    hideSpinner();
                    if (response.getSuccess()) {
                        ApiUtils.MANAGE_DEEP_LINK = true;
                        if (webViewFragment != null && webViewFragment.currentQuizUrl != null) {
                            ApiUtils.DEEP_LINK_URL = webViewFragment.currentQuizUrl;
                        }
                        setResult(Activity.RESULT_OK, new Intent());
                        finish();
                    } else {
                        Toast.makeText(this, "Unable to click quiz, try again later.", Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> {
                    hideSpinner();
                    Timber.tag("POP QUIZ BLOCK").e("Error: %s", throwable.getMessage());
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.close_window) {
            // Only URLs containing "popquiz=true" ask for confirmation; any other close marks the
            // current quiz URL for deep-link handling and finishes straight away.
            String quizUrl = getIntent().getStringExtra("url_link");
            if (getIntent().getStringExtra("url_link") != null && getIntent().getStringExtra("url_link").contains("popquiz=true")) {
                showQuitDialog(quizUrl);
            } else {
                ApiUtils.MANAGE_DEEP_LINK = true;
                if (webViewFragment != null && webViewFragment.currentQuizUrl != null) {
                    ApiUtils.DEEP_LINK_URL = webViewFragment.currentQuizUrl;
                }
                finish();
            }
        } else if (item.getItemId() == R.id.logout_overflow) {
            // Does the same as doLogout: the fragment logs out first, then the ViewModel, whose
            // LOGGED_OUT state finishes the activity.
            if (webViewFragment != null) {
                webViewFragment.logout();
            }
            currentProfile = null;
            if (webViewViewModel != null) {
                webViewViewModel.logOut();
            }
        }
        return true;
    }

    /**
     * The listener's cancel path is the "Leave Quiz" button and is the only one that acts: it
     * reads the "id" query parameter and quits the quiz, so "x?id=42&popquiz=true" sends "42". The
     * "STAY QUIZZING" action runs no code in this listener.
     */
    public void showQuitDialog(String quizUrl) {
        MessageBottomSheetDialogFragment messageBottomSheetDialogFragment = MessageBottomSheetDialogFragment.newBuilder(new MessageBottomSheetDialogFragment.MessageDialogListener() {
            @Override
            public void onDialogAction(String actionText) {
            }

            @Override
            public void onCancel() {
                Uri uri = Uri.parse(quizUrl);
                String quizId = uri.getQueryParameter("id");
                callQuizQuitAPI(quizId);
            }
        }).setHasCancel(true)
                .setHasHeader(true)
                .showCloseIcon(false)
                .setDialogHeader("Are you sure?")
                .setMessageText("This is a one-time pop quiz.\nYou won't see it again if you leave this page.", null)
                .setActionButtonText("STAY QUIZZING")
                .setCancelText("Leave Quiz")
                .build();
        messageBottomSheetDialogFragment.show(getSupportFragmentManager(), "");
    }


    @Override
    public void onHeaderDetected(String header, boolean headerFlag) {
        // Drops the first six characters, then keeps everything before the first '<'. For example,
        // "abcdefHello &amp; more<br>" becomes "Hello &amp; more", and Html.fromHtml shows it as
        // "Hello & more". A header shorter than six characters throws
        // StringIndexOutOfBoundsException.
        String subStr = header.substring(6).split("<")[0];
        // Quiz screens keep the title set in onCreate, so header detection is ignored for them.
        if (!getIntent().getBooleanExtra("quiz", false)) {
            // The title change is posted with runOnUiThread because the callback may arrive off
            // the main thread; it updates both the toolbar title and the title in the back bar.
            runOnUiThread(() -> {
                SamsungTextView toolbarTitle = mToolbar.findViewById(R.id.toolbar_title);
                toolbarTitle.setText(Html.fromHtml(subStr));
                tvTitle.setText(Html.fromHtml(subStr));
            });
        }
    }

    @Override
    public void doLogout() {
        if (webViewFragment != null) {
            webViewFragment.logout();
        }
        currentProfile = null;
        if (webViewViewModel != null) {
            webViewViewModel.logOut();
        }
    }

    /**
     * errorCode is not consulted: every API error resets the screen to portrait with no system-UI
     * flags, applies the fullscreen theme and finishes with result code 203947.
     */
    @Override
    public void onApiError(int errorCode) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().getDecorView().setSystemUiVisibility(0);
        setTheme(R.style.Backstage_Fullscreen);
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
        // Registers this activity as the application's current activity before the superclass
        // resume, and clears isGame.
        BackstageApplication.mApplicationActivity = this;
        super.onResume();
        isGame = false;
    }

    @Override
    public ViewGroup getVideoView() {
        // Used through YoutubeViewGroup as the container that receives full-screen video, while
        // getNonVideoView returns the layout that holds the rest of the screen.
        return videoLayout;
    }

    @Override
    public View getNonVideoView() {
        return mCoordinatorLayout;
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a pending quiz-quit response from hiding the spinner or finishing an
        // activity that has already been destroyed.
        if (quizQuitDisposable != null) {
            quizQuitDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Each trace is paired with a start time in epoch milliseconds. Start times stay 0 below API
     * 26, where no duration metric is written.
     */
    private long eliteChatStartTime = 0;
    private long legalStartTime = 0;
    private long profileSectionStartTime = 0;
    private Trace myEliteChatTrace;
    private Trace myLegalTrace;
    private Trace myProfileSectionTrace;

    /**
     * The fragment reports progress with marker strings: "_init" markers create and start a trace,
     * and "_loaded" markers add a duration metric and stop it. For example, a start time of 1000
     * and a load at 3500 record 2500 ms. A "loaded" marker without a started trace is ignored
     * because of the null checks, and unknown markers match no case. The profile trace is started
     * in onCreate instead of by an init marker.
     */
    @Override
    public void urlLoaded(String url) {
        switch (url) {
            case "legal_loaded":
                if (myLegalTrace != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        long legalDuration = (new Date().toInstant().toEpochMilli()) - legalStartTime;
                        myLegalTrace.putMetric("successful_elite_chat_load_duration_in_ms", legalDuration);
                    }
                    myLegalTrace.stop();
                }
                break;

            case "elite_chat_init":
                myEliteChatTrace = FirebasePerformance.getInstance().newTrace("Initial elite chat load");
                myEliteChatTrace.start();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    eliteChatStartTime = new Date().toInstant().toEpochMilli();
                }
                break;
            case "legal_init":
                myLegalTrace = FirebasePerformance.getInstance().newTrace("Initial legal load");
                myLegalTrace.start();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    legalStartTime = new Date().toInstant().toEpochMilli();
                }
                break;
            case "elite_chat_loaded":
                if (myEliteChatTrace != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        long eliteChatDuration = (new Date().toInstant().toEpochMilli()) - eliteChatStartTime;
                        myEliteChatTrace.putMetric("successful_elite_chat_load_duration_in_ms", eliteChatDuration);
                    }
                    myEliteChatTrace.stop();
                }
                break;

            case "profile":
                if (myProfileSectionTrace != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        long profilesectionDuration = (new Date().toInstant().toEpochMilli()) - profileSectionStartTime;
                        myProfileSectionTrace.putMetric("successful_profile_section_load_duration_in_ms", profilesectionDuration);
                    }
                    myProfileSectionTrace.stop();
                }
                break;
        }
    }

    public static final String ORIGIN_HOME = "ORIGIN_HOME";
    public static final String CURRENT_URL_LINK = "current_url_link";
    /**
     * Set as the activity result by the ViewModel observer when a logout completes.
     */
    public static final int LOGGED_OUT_RESULT_CODE = 2384;
}
