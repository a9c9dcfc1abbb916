package com.samsung.uk.backstage.webview.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.samsung.uk.backstage.BackstageApplication;
import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.common.AttachmentView;
import com.samsung.uk.backstage.common.YoutubeViewGroup;
import com.samsung.uk.backstage.common.network.ApiConfig;
import com.samsung.uk.backstage.common.network.ApiUtils;
import com.samsung.uk.backstage.common.network.CookieJarForAuth;
import com.samsung.uk.backstage.common.ui.components.NestedScrollWebView;
import com.samsung.uk.backstage.common.ui.components.VideoEnabledWebChromeClient;
import com.samsung.uk.backstage.common.utils.BackStagePreferences;
import com.samsung.uk.backstage.common.utils.ImageUtils;
import com.samsung.uk.backstage.common.utils.NetworkHelper;
import com.samsung.uk.backstage.common.utils.PreferencesHelper;
import com.samsung.uk.backstage.common.utils.WebViewUtils;
import com.samsung.uk.backstage.community.ExtrasFragment;
import com.samsung.uk.backstage.learning.LearningFragment;
import com.samsung.uk.backstage.main.MainActivity;
import com.samsung.uk.backstage.messaging.messages.ConversationMessagesActivity;
import com.samsung.uk.backstage.model.Session;
import com.samsung.uk.backstage.newsfeed.NewsFeedFragment;
import com.samsung.uk.backstage.webview.GameBundle;
import com.samsung.uk.backstage.webview.WebViewActivity;

import dagger.android.support.DaggerFragment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;
import javax.net.ssl.HttpsURLConnection;

/**
 * Supplies the video-capable chrome client (AttachmentView) and answers its file-picking requests
 * (FileChooser). getFragmentId tests this instance against NewsFeedFragment, ExtrasFragment and
 * LearningFragment, so those types extend this one.
 */
public class WebViewFragment extends DaggerFragment implements AttachmentView, VideoEnabledWebChromeClient.FileChooser {

    /**
     * Assigned in onViewCreated and null before it, which is why onStop, callAfterGetUserSession
     * and logout check it before use.
     */
    public NestedScrollWebView webView;
    /**
     * Last ordinary in-page URL seen by shouldOverrideUrlLoading. It is passed to quiz screens as
     * "current_url_link" and becomes the deep-link target on closeAndRefresh.
     */
    public String currentQuizUrl;
    /**
     * Starting page, taken from the "url" argument. onBackNavigation also checks it for "quiz" and
     * "popquiz=true" to decide whether to show the quit dialog.
     */
    public String currentUrl;
    /**
     * Holds the last custom-scheme URL or URL containing "quiz" that went through
     * shouldOverrideUrlLoading.
     */
    public String mQuizUrl;
    public static final String QUIZ = "quiz";
    public static final String TITLE = "title";
    private static final String IMAGE_TYPE = "image/*";
    private static final String VIDEO_TYPE = "video/*";
    /**
     * Handles the result of the write-storage request made for downloads below API 33. The
     * callback runs after launch returns, so fileToDownload, which is set just after launch, is
     * already filled in when it arrives.
     */
    private final ActivityResultLauncher<String> mPermissionResult = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            result -> {
                if (result) {

                    // Relative paths get the API base URL in front. For example, "/files/a.pdf"
                    // becomes base + "/files/a.pdf". Anything starting with "http", including
                    // "https", is used as it is.
                    if (!this.fileToDownload.startsWith("http")) {
                        downloadFile(this.apiConfig.getBaseUrl() + this.fileToDownload);
                    } else {
                        downloadFile(this.fileToDownload);
                    }
                    // Clearing the pending file means a later grant cannot download the same file
                    // again.
                    fileToDownload = null;
                    this.chromeClient.onFileChoosed(null);
                } else {
                    // On denial, explains why the permission is needed and offers a Settings
                    // button that opens this app's system details page.
                    new AlertDialog.Builder(this.mContext)
                            .setTitle("Permission denied")
                            .setMessage("To download media, allow " + getString(R.string.app_name) + " access to your device's files. Tap Settings > Permissions, and turn \"Files and media\" on")
                            .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                                // Builds a package: Uri from the app's own package name so the
                                // settings screen opens for this app.
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton("Not Now", null)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
            }
    );
    /**
     * Handles the camera request, which asks for two permissions at once. The photo is taken only
     * if every entry in the result map is true.
     */
    private final ActivityResultLauncher<String[]> mOpenCameraPermissionResult = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            result -> {
                // Starts at true and is ANDed with each result. {CAMERA=true,
                // READ_MEDIA_IMAGES=false} gives false, which leads to the dialog; an empty map
                // stays true.
                boolean manageGranted = true;
                for (Boolean value : result.values()) {
                    manageGranted = manageGranted && value;
                }

                if (manageGranted) {
                    takePhoto();
                } else {
                    showPermissionDialog();
                    this.chromeClient.onFileChoosed(null);
                }
            }
    );
    /**
     * Gallery permission result, with the same all-granted rule as the camera. On denial,
     * showPermissionDialog itself reports null to the chrome client.
     */
    private final ActivityResultLauncher<String[]> mOpenGalleryPermissionResult = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            granted -> {

                boolean manageGranted = true;
                for (Boolean value : granted.values()) {
                    manageGranted = manageGranted && value;
                }

                if (manageGranted) {
                    openGallery();
                } else {
                    showPermissionDialog();
                }
            });
    /**
     * Comes from the "ORIGIN_HOME" argument. When the WebView has no history, back goes to the
     * news feed instead of exitOrNavigate.
     */
    private boolean originHome = false;
    /**
     * File path or URL waiting while the write permission is requested; the permission callback
     * uses it and then sets it back to null.
     */
    private String fileToDownload = null;
    /**
     * Host context, saved in onAttach before super runs. It is used for dialogs, permission checks
     * and the instanceof tests in back navigation.
     */
    private Context mContext;
    private WebviewHeaderListener webviewHeaderListener;
    private FirebasePerformanceListener firebasePerformanceListener;
    private VideoEnabledWebChromeClient chromeClient;
    private boolean isVideo;
    /**
     * Holds "file:" plus the absolute path of the file made in takePhoto, so the camera result can
     * turn it back into a Uri.
     */
    private String currentPhotoPath = "";
    @Inject
    Session session;
    @Inject
    ApiConfig apiConfig;
    @Inject
    PreferencesHelper preferencesHelper;
    @Inject
    CookieJarForAuth cookieJarForAuth;
    /**
     * Last URL whose load started and which is not the login page; loadUrlWithCookie reloads it
     * when a link points to the login page.
     */
    private String startUrl = "";
    /**
     * Comes from the "IS_GAME" argument or is set when a showgame link opens. While true,
     * onPageFinished does not inject the header-reading script.
     */
    private boolean loadingGame = false;
    /**
     * Set when a "/mod/url/view.php?id=" page is opened, so that the next
     * onPageFinished skips the session refresh and the loaded callback once.
     */
    boolean stopOnce = false;

    /**
     * Used for the edit-profile and quiz screens. The page reloads only when that screen returns
     * RESULT_OK, so changes made there show up here.
     */
    ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) webView.reload();
    });

    /**
     * After a successful capture, the photo file is normalized in place and then handed to the
     * page. Any other result code reports null.
     */
    ActivityResultLauncher<Intent> cameraResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // Parses the "file:" path saved by takePhoto back into a Uri.
                    Uri photoUri = Uri.parse(currentPhotoPath);
                    ImageUtils.normalizeImageForUri(requireActivity(), photoUri);
                    chromeClient.onFileChoosed(photoUri);
                } else {
                    chromeClient.onFileChoosed(null);
                }
            }
    );

    /**
     * Returns the picked content Uri, taken from the result intent's data, to the chrome client; a
     * cancelled pick reports null.
     */
    ActivityResultLauncher<Intent> galleryResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Uri uri = result.getData().getData();
                    chromeClient.onFileChoosed(uri);
                } else {
                    chromeClient.onFileChoosed(null);
                }
            }
    );

    /**
     * Stores "url" and "IS_GAME", which setupView and onResume read back from the arguments.
     */
    public static WebViewFragment newInstance(String url, boolean isGame){
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putBoolean("IS_GAME", isGame);
        WebViewFragment webViewFragment = new WebViewFragment();
        webViewFragment.setArguments(args);
        return webViewFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.web_view_fragment, container, false);
    }

    /**
     * setupView has to run first, because it sets currentUrl, which setupWebView reads to build
     * the first load.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.webview);

        setupView();
        setupWebView(webView);
    }

    @Override
    public void onResume() {
        // Fills currentUrl only if it is still empty. The fallback here is base_url +
        // "/?webview=true", while setupView's fallback has no slash before the "?".
        if (TextUtils.isEmpty(currentUrl)) {
            currentUrl = getArguments() != null ? getArguments().getString("url")
                    : requireActivity().getString(R.string.base_url) + "/?webview=true";
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the host WebViewActivity as being in game mode while paused;
        // callAfterGetUserSession sets it back to false.
        if (getActivity() instanceof WebViewActivity) ((WebViewActivity) getActivity()).isGame = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (webView != null){
            // Calls the page's webinarsPlayerEndPingBSLive script function through WebViewUtils
            // each time the fragment stops.
            WebViewUtils.callJavaScript(webView,"webinarsPlayerEndPingBSLive");
        }
    }

    /**
     * Resumes the WebView after the user session is fetched. In a WebViewActivity it also leaves
     * game mode, resumes on currentUrl and reloads so the page uses the new session.
     */
    public void callAfterGetUserSession() {
        if (webView != null){
            webView.onResume();
            if (getActivity() instanceof WebViewActivity) {
                ((WebViewActivity)getActivity()).isGame = false;
                webView.resumeWebView(currentUrl);
                webView.reload();
            }
        }
    }

    @Override
    public VideoEnabledWebChromeClient getChromeClient(YoutubeViewGroup mYoutubeLayout) {
        VideoEnabledWebChromeClient chromeClient;
        if (mYoutubeLayout != null && mYoutubeLayout.getNonVideoView() != null && mYoutubeLayout.getVideoView() != null) {
            chromeClient = new VideoEnabledWebChromeClient(mYoutubeLayout.getNonVideoView(), mYoutubeLayout.getVideoView(), this, session.getToken());
        } else {
            chromeClient = new VideoEnabledWebChromeClient(this, session.getToken());
        }
        chromeClient.setupWebViewChromeClient(requireActivity());
        return chromeClient;
    }

    @Override
    public void chooseFile(boolean isVideo) {
        this.isVideo = isVideo;
        if (isVideo) {
            checkGallery();
        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
            arrayAdapter.add(getString(R.string.take_a_photo));
            arrayAdapter.add(getString(R.string.choose_from_gallery));

            builder.setAdapter(arrayAdapter, (dialog, which) -> {
                if (which == 0) {
                    /* Check Permissions for Camera */
                    checkCamera();
                } else {
                    /* Check Permissions for Gallery */
                    checkGallery();
                }
                dialog.dismiss();
            });
            builder.setPositiveButton(R.string.cancel, (dialog, which) -> {
                chromeClient.onFileChoosed(null);
                dialog.dismiss();
            });
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnCancelListener(dialogInterface -> chromeClient.onFileChoosed(null));
            // The positive button exists only after the dialog is shown, so its colour is set in
            // the show listener.
            dialog.setOnShowListener(dialogInterface -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                    getResources().getColor(R.color.color_vi_primary)));
            dialog.show();
        }
    }

    /**
     * On API 33 (TIRAMISU) and above, READ_MEDIA_IMAGES is requested with CAMERA; older versions
     * ask for READ_EXTERNAL_STORAGE instead. The callback takes the photo only if both are
     * granted.
     */
    public void checkCamera() {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES};
        } else {
            permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        mOpenCameraPermissionResult.launch(permissions);
    }

    /**
     * Chooses the media-read permission for the running API level, with the same split as
     * checkCamera, and passes it on to checkGalleryAndLaunch.
     */
    public void checkGallery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkGalleryAndLaunch(Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            checkGalleryAndLaunch(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * If the permission is missing it is requested, and the grant path opens the gallery through
     * openGallery's chooser. If it is already granted, an ACTION_GET_CONTENT intent is launched
     * directly, typed by isVideo.
     */
    private void checkGalleryAndLaunch(String permission) {
        if (!(ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED)) {
            mOpenGalleryPermissionResult.launch(new String[]{permission});
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            if (isVideo) {
                intent.setType(VIDEO_TYPE);
            } else {
                intent.setType(IMAGE_TYPE);
            }
            galleryResultLauncher.launch(intent);
        }
    }

    /**
     * Reads the launch options from the arguments; with no arguments, both URLs fall back to
     * base_url + "?webview=true" and the "initial_newsfeed_start" milestone is reported.
     * currentQuizUrl prefers the "current_url_link" argument and falls back to currentUrl.
     */
    protected void setupView() {
        if (getArguments() == null) {
            firebasePerformanceListener.urlLoaded("initial_newsfeed_start");
        }
        currentUrl = getArguments() != null ? getArguments().getString("url")
                : requireActivity().getString(R.string.base_url) + "?webview=true";
        currentQuizUrl = getArguments() != null ? getArguments().getString("current_url_link", currentUrl)
                : requireActivity().getString(R.string.base_url) + "?webview=true";

        originHome = getArguments() != null && getArguments().getBoolean("ORIGIN_HOME", false);

        loadingGame = getArguments() != null && getArguments().getBoolean("IS_GAME", false);

        // A non-empty "current_url_link" extra on the host activity's intent overrides the value
        // from the arguments. Any exception while reading it is ignored.
        Bundle bundle = requireActivity().getIntent().getExtras();
        if (bundle != null) {
            try {
                if (!TextUtils.isEmpty(bundle.getString("current_url_link"))) {
                    currentQuizUrl = bundle.getString("current_url_link");
                }
            } catch (Exception ignored) {
            }
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webResourceRequest) {

                if (!NetworkHelper.isOnline(mContext)) return true;
                // The raw query string, used further down only by the showgame branch, which needs
                // it to be non-null.
                String str = webResourceRequest.getUrl().getQuery();
                String url = webResourceRequest.getUrl().toString();

                // Checked before anything else, so a login link never loads and the host is told
                // to log out instead.
                if (url.contains("login/index.php")) {
                    if (webviewHeaderListener != null) webviewHeaderListener.doLogout();
                    return true;
                }

                if (url.startsWith("backstage://bitesize")) {
                    String id = webResourceRequest.getUrl().getQueryParameter("id");
                    if (requireActivity() instanceof MainActivity) {
                        ((MainActivity) requireActivity()).gotoBitesized(id);
                    }
                    return true;
                }
                if (url.startsWith("backstage://editprofile")) {
                    // Builds base URL + edit_profile_base_url + "?webview=true" and opens it in a
                    // WebViewActivity through resultLauncher, so a RESULT_OK from that screen
                    // reloads this page.
                    String profileUrl = String.format(Locale.getDefault(), "%s%s",
                            apiConfig.getBaseUrl(),
                            getResources().getString(R.string.edit_profile_base_url)) + "?webview=true";
                    Intent intent = new Intent(requireContext(), WebViewActivity.class);
                    intent.putExtra("url_link", profileUrl);
                    resultLauncher.launch(intent);

                    return true;
                } else if (!url.startsWith("backstage://") && !url.contains(QUIZ)) {
                    currentQuizUrl = url;
                    loadUrlWithCookie(url);
                } else {
                    // Custom-scheme links and any URL containing "quiz" are only remembered here.
                    // The branches below decide what happens to them.
                    mQuizUrl = url;
                }

                if (url.startsWith("backstage://elitechat?")) {
                    // Opens the "url" query value in a new WebViewActivity with the "eliteManage"
                    // extra; elitechatclose finishes the host activity.
                    Intent intent = new Intent(requireContext(), WebViewActivity.class);
                    intent.putExtra("url_link", webResourceRequest.getUrl().getQueryParameter("url"));
                    intent.putExtra("eliteManage", "eliteManage");
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("backstage://elitechatclose")) {
                    requireActivity().finish();
                    return true;
                } else if (url.startsWith("backstage://download")) {
                    // Reads the "file" query parameter. From API 33 the download starts at once
                    // with no write permission. Below that, the permission is requested if
                    // missing, and the file is kept for the permission callback.
                    String file = Uri.parse(url).getQueryParameter("file");
                    if (Build.VERSION.SDK_INT >= 33) {
                        checkFileAndDownload(file);
                    } else {
                        if (ContextCompat.checkSelfPermission(mContext,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            mPermissionResult.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            fileToDownload = file;
                        } else {
                            checkFileAndDownload(file);
                        }
                    }

                    return true;
                } else if (url.startsWith("backstage://messageuser") || (url.contains("eliteprofile"))) {
                    try {
                        String[] splittedUrl = url.split("/");
                        Long id = Long.valueOf(splittedUrl[3]);
                        Intent intent = new Intent(mContext, ConversationMessagesActivity.class);
                        intent.putExtra("conversationUserID", id);
                        intent.putExtra("DEEP_LINK", true);
                        mContext.startActivity(intent);
                        // Steps the WebView back after the conversation screen opens.
                        webView.goBack();
                    } catch (NumberFormatException e) {
                    }
                    return true;
                } else if (url.startsWith("backstage://learn")) {
                    if (requireActivity() instanceof MainActivity) {
                        ((MainActivity) requireActivity()).gotoLearning(webResourceRequest.getUrl().getQueryParameter("url"), true);
                    }
                    return true;
                } else if (url.startsWith("backstage://bonus")) {
                    // Keeps the decoded query text after the first "url=". For the query
                    // "url=/x/?id=5&a=1", the link is "/x/?id=5&a=1", so any parameters of the
                    // target stay with it.
                    String link = webResourceRequest.getUrl().getQuery().split("url=")[1];
                    if (requireActivity() instanceof MainActivity) {
                        ((MainActivity) requireActivity()).goToBonus(link, true);
                    }
                    return true;
                }
                if (url.startsWith("backstage://quiz")) {
                    // Opens the quiz in a WebViewActivity with its url, title, the page to return
                    // to and whether a session token exists. Launching through resultLauncher
                    // reloads this page when the quiz returns RESULT_OK.
                    Bundle bundle = new Bundle();
                    bundle.putString("url", webResourceRequest.getUrl().getQueryParameter("url"));
                    Intent intent = new Intent(requireContext(), WebViewActivity.class);
                    intent.putExtra("url_link", webResourceRequest.getUrl().getQueryParameter("url"));
                    intent.putExtra("current_url_link", currentQuizUrl);
                    intent.putExtra("loggedIn", session.getToken() != null ? true : false);
                    intent.putExtra(QUIZ, true);
                    intent.putExtra(TITLE, webResourceRequest.getUrl().getQueryParameter("title"));
                    intent.putExtras(bundle);
                    resultLauncher.launch(intent);
                    return true;
                } else if (url.startsWith("backstage://showgame") && str != null) {
                    // The query is split on "&" into a GameBundle. Only a game type above zero
                    // opens the game activity; otherwise the link falls through and returns false.
                    GameBundle bundle = new GameBundle(str.split("&"));
                    if (bundle.getGameType() > 0) {
                        loadingGame = true;
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        intent.putExtra("bundle", bundle);
                        intent.putExtra("IS_GAME", true);
                        startActivity(intent);
                        return true;
                    }
                } else if (url.startsWith("backstage://closeAndRefresh")) {
                        // Only a WebViewActivity host handles this: the static deep-link fields
                        // are set to currentQuizUrl before finishing. In other hosts the link
                        // falls through.
                        if (getActivity() instanceof WebViewActivity) {
                            ApiUtils.MANAGE_DEEP_LINK = true;
                            ApiUtils.DEEP_LINK_URL = currentQuizUrl;
                            getActivity().finish();
                            return true;
                        }
                }
                // Any URL that reaches this point shows the MainActivity spinner before the
                // WebView loads it.
                if (getActivity() instanceof MainActivity)
                    ((MainActivity) getActivity()).showSpinner(mContext);

                if (url.contains("/mod/url/view.php?id=")) {
                    stopOnce = true;
                    return false;
                }
                return false;
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                // HTTP authentication challenges are always cancelled, so no credential prompt is
                // shown.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                webviewHeaderListener.onLoading(mContext);
                if (url.contains("course/view.php?id=1013")) {

                    firebasePerformanceListener.urlLoaded("live_init");
                } else if (url.contains("pluginfile.php/128856/mod_resource/content") && url.contains("elite-chat")) {

                    firebasePerformanceListener.urlLoaded("elite_chat_init");
                } else if (url.contains("local/content/?id=legal")) {
                    firebasePerformanceListener.urlLoaded("legal_init");
                }

                if (!url.contains("login/index.php")) {
                    startUrl = url;
                }

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    if (firebasePerformanceListener != null) {
                        if (url.equals(apiConfig.getBaseUrl() +  "?webview=true&theme=" + getTheme())) {
                            firebasePerformanceListener.urlLoaded("newsfeed");
                        } else if (url.contains(apiConfig.getLearningUrl())) {
                            firebasePerformanceListener.urlLoaded("learn");
                        } else if (url.contains(apiConfig.getExtrasUrl())) {
                            firebasePerformanceListener.urlLoaded("bonus");
                        } else if (url.contains(apiConfig.getNotificationUrl())) {
                            firebasePerformanceListener.urlLoaded("notification");
                        } else if (url.contains(getResources().getString(R.string.profile_base_url_adm)) ||
                                url.contains(getResources().getString(R.string.profile_base_url))) {
                            firebasePerformanceListener.urlLoaded("profile");
                        } else if (url.contains("course/view.php?id=1013")) {
                            firebasePerformanceListener.urlLoaded("live");
                        } else if (url.contains("pluginfile.php/128856/mod_resource/content") && url.contains("elite-chat")) {
                            firebasePerformanceListener.urlLoaded("elite_chat_loaded");
                        } else if (url.contains("local/content/?id=legal")) {
                            firebasePerformanceListener.urlLoaded("legal_loaded");
                        }
                    }
                } catch (Exception ignored) {
                }
                if (webView != null) {
                    if (!loadingGame) {
                        // Asks the page to send its first h1 back through the HTMLOUT bridge,
                        // wrapped in "<html>" and "</h1>". A page without an h1 throws in the page
                        // script, so showHTML is not called.
                        webView.loadUrl("javascript:window.HTMLOUT.showHTML('<html>'+document.getElementsByTagName('h1')[0].innerHTML+'</h1>');");
                    }
                }
                // Uses up the flag set for "/mod/url/view.php?id=" links, so the cookie restore
                // and the onLoaded call are skipped for that one page only.
                if (stopOnce) {
                    stopOnce = false;
                    return;
                }
                // Puts the stored session cookie back if it is missing, then tells the host the
                // page has loaded.
                setMoodleSession();
                if (webviewHeaderListener != null) {
                    webviewHeaderListener.onLoaded();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) { }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                try {

                    String url = request.getUrl().toString();
                    if (url == null) return super.shouldInterceptRequest(view, request);

                    if (url.toLowerCase(Locale.ROOT).contains(".jpg") || url.toLowerCase(Locale.ROOT).contains(".jpeg")) {

                        Bitmap bitmap = Glide.with(webView)
                                .asBitmap()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .load(url)
                                .submit()
                                .get();

                        // Re-encodes the bitmap Glide returned as JPEG through
                        // getBitmapInputStream and serves it with the "image/jpg" type.
                        return new WebResourceResponse("image/jpg",
                                "UTF-8",
                                getBitmapInputStream(bitmap, Bitmap.CompressFormat.JPEG));
                    } else if (url.toLowerCase(Locale.ROOT).contains(".png")) {

                        Bitmap bitmap = Glide.with(webView)
                                .asBitmap()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .load(url)
                                .submit()
                                .get();

                        return new WebResourceResponse("image/png",
                                "UTF-8",
                                getBitmapInputStream(bitmap, Bitmap.CompressFormat.PNG));
                    } else if (url.toLowerCase(Locale.ROOT).contains(".webp")) {

                        Bitmap bitmap = Glide.with(webView)
                                .asBitmap()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .load(url)
                                .submit()
                                .get();

                    return new WebResourceResponse("image/webp",
                            "UTF-8",
                            getBitmapInputStream(bitmap, Bitmap.CompressFormat.WEBP));
                } else {

                        return super.shouldInterceptRequest(view, request);
                    }
                } catch (Exception e) {
                    // If the custom stuff fails, we want to load from the web as normal.
                    return super.shouldInterceptRequest(view, request);
                }
            }
        });
    }

    /**
     * Runs only when a session domain is stored and that domain's cookies lack "MoodleSession". It
     * then writes the stored name and id both to cookieJarForAuth and to CookieManager; name "S"
     * with id "abc" becomes the cookie "S=abc". Failures, such as a detached fragment, are
     * ignored.
     */
    private void setMoodleSession() {
        try {
            String sessionDomain = BackStagePreferences.getStringValue(requireContext(), "session_domain");
            CookieManager cookieManager = CookieManager.getInstance();
            String domainCookies = sessionDomain != null ? cookieManager.getCookie(sessionDomain) : null;
            if (sessionDomain != null && (domainCookies == null || !domainCookies.contains("MoodleSession"))) {
                String sessionName = BackStagePreferences.getStringValue(requireContext(), "session_name");
                String sessionId = BackStagePreferences.getStringValue(requireContext(), "session_id");

                if (sessionName != null && sessionId != null) {
                    cookieManager.setAcceptThirdPartyCookies(webView, false);
                    cookieManager.acceptCookie();
                    cookieJarForAuth.saveSessionCookie(sessionDomain, sessionId, sessionName);
                    cookieManager.setCookie(sessionDomain, sessionName + "=" + sessionId);
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * The same relative-to-absolute rule as the permission callback: without an "http" prefix, the
     * API base URL is put in front.
     */
    private void checkFileAndDownload(String file) {
        if (!file.startsWith("http")) {
            downloadFile(apiConfig.getBaseUrl() + file);
        } else {
            downloadFile(file);
        }
    }

    /**
     * Compresses at quality 80 into memory and wraps the bytes in a new stream. PNG is lossless,
     * so the quality value has no effect for that format.
     */
    private InputStream getBitmapInputStream(Bitmap bmp, Bitmap.CompressFormat format) {
        ByteArrayOutputStream byteArrayInputStream = new ByteArrayOutputStream();
        bmp.compress(format, 80, byteArrayInputStream);
        byte[] bitmapdata = byteArrayInputStream.toByteArray();
        return new ByteArrayInputStream(bitmapdata);
    }

    /**
     * Public entry point that loads a URL into this fragment's WebView through
     * WebViewUtils.loadUrlWithAuthCookies.
     */
    public void deliverResult(String url) {
        WebViewUtils.loadUrlWithAuthCookies(webView, url, "https://www.portal.example");
    }

    /**
     * Instead of showing the login page, reloads the last non-login page that started (startUrl).
     */
    private void loadUrlWithCookie(String url) {
        if (url.contains("login/index.php")) {
            deliverResult(startUrl);
        } else {
            deliverResult(url);
        }
    }

    /**
     * Runs on the UI thread because it touches the WebView. The HTMLOUT interface must be added
     * here, since onPageFinished calls it by that name. The session cookie is set before the first
     * load, and "&theme=" plus the saved theme is added unless currentUrl already has it.
     */
    private void setupWebView(final WebView web) {
        requireActivity().runOnUiThread(() -> {

            setupWebViewCookies(web);

            // Builds the chrome client from the application's current activity cast to
            // YoutubeViewGroup. A null value goes to the plain-client branch of getChromeClient.
            chromeClient = getChromeClient((YoutubeViewGroup) BackstageApplication.mApplicationActivity);
            webView.setWebChromeClient(chromeClient);
            webView.addJavascriptInterface(new HeaderCheckJSInterface(), "HTMLOUT");
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            webView.getSettings().setDefaultTextEncodingName("UTF-8");
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setDatabaseEnabled(true);
            webView.getSettings().setAllowFileAccess(true);
            webView.setVerticalScrollBarEnabled(false);
            webView.requestFocus(View.FOCUS_DOWN);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setSupportMultipleWindows(true);
            setMoodleSession();

            if (currentUrl.contains("&theme=")) {
                webView.loadUrl(currentUrl);
            } else {
                webView.loadUrl(currentUrl + "&theme=" + getTheme());
            }
        });
    }

    /**
     * Reads the "theme" string from the "backstage" preferences, or null if none is saved.
     */
    private String getTheme() {
        return BackstageApplication.getApplication().getSharedPreferences("backstage", Context.MODE_PRIVATE)
                .getString("theme", null);
    }

    /**
     * Turns off third-party cookies for this WebView before any page loads.
     */
    private void setupWebViewCookies(WebView web) {
        CookieManager.getInstance().setAcceptThirdPartyCookies(web, false);
        CookieManager.getInstance().acceptCookie();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        mContext = context;
        super.onAttach(context);
        if (context instanceof WebviewHeaderListener) {
            webviewHeaderListener = (WebviewHeaderListener) context;
        }
        if (context instanceof FirebasePerformanceListener) {
            firebasePerformanceListener = (FirebasePerformanceListener) context;
        }
    }

    /**
     * Stops loading, clears the cache including disk files, and destroys the WebView.
     */
    public void logout() {
        if (webView != null) {
            webView.stopLoading();
            webView.clearCache(true);
            webView.destroy();
        }
    }

    /**
     * Exposed to page script as HTMLOUT. The bridge calls in on a background thread, so the
     * callback moves to the UI thread before it reads the WebView. The page counts as the root
     * page when the WebView has no back history.
     */
    class HeaderCheckJSInterface {
        @JavascriptInterface
        public void showHTML(String html) {
            ((AppCompatActivity)requireActivity()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (webviewHeaderListener != null && webView != null) {
                        webviewHeaderListener.onHeaderDetected(html, !webView.canGoBack());
                    }
                }
            });
        }
    }

    /**
     * Shows the host's loading state before a back step, since the page reload that follows does
     * not start it by itself.
     */
    void canGoBackLoading() {
        if (webviewHeaderListener != null && mContext != null) {
            webviewHeaderListener.onLoading(mContext);
        }
    }

    /**
     * With history, goes back, except that a WebViewActivity showing "Profile" or "Compliance"
     * finishes; this applies only when the first fragment in the activity's manager has no child
     * fragments. Without history, MainActivity goes to the news feed or exits. A WebViewActivity
     * finishes, or shows the quit dialog for a pop-quiz URL.
     */
    public void onBackNavigation() {
        if (webView.canGoBack()) {
            List<Fragment> containedFragments = requireActivity().getSupportFragmentManager().getFragments();
            Fragment lastFragment = containedFragments.get(0);
            List<Fragment> webViewFragments = lastFragment.getChildFragmentManager().getFragments();
            // A non-empty child list of the first fragment means the normal back step is used,
            // without the title checks.
            if (webViewFragments.size() > 0) {
                canGoBackLoading();
                webView.goBack();
            } else if (mContext instanceof WebViewActivity) {
                if (((WebViewActivity) requireActivity()).toolbarTitle.getText().toString().equals("Edit Profile")) {
                    if (webView.canGoBack()) {
                        canGoBackLoading();
                        webView.goBack();
                    } else {
                        ((AppCompatActivity) mContext).finish();
                    }
                } else if (((WebViewActivity) requireActivity()).toolbarTitle.getText().toString().equals("Profile")) {
                    ((AppCompatActivity) mContext).finish();
                } else if (((WebViewActivity) requireActivity()).gameTitle.getText().toString().equals("Compliance")) {
                    ((AppCompatActivity) mContext).finish();
                } else {
                    canGoBackLoading();
                    webView.goBack();
                }
            } else {
                canGoBackLoading();
                webView.goBack();
            }
        } else {
            if (mContext instanceof MainActivity) {
                if (originHome) {
                    ((MainActivity) requireActivity()).navigateToNewsFeed();
                } else {

                    ((MainActivity) mContext).exitOrNavigate();
                }
            } else if (mContext instanceof WebViewActivity) {

                if (((WebViewActivity) requireActivity()).toolbarTitle.getText().toString().equals("Profile")) {
                    ((AppCompatActivity) mContext).finish();
                } else if (((WebViewActivity) requireActivity()).toolbarTitle.getText().toString().equals("Edit Profile")) {
                    ((AppCompatActivity) mContext).finish();
                } else if (((WebViewActivity) requireActivity()).gameTitle.getText().toString().equals("Compliance")) {
                    ((AppCompatActivity) mContext).finish();
                } else if (currentUrl != null &&
                        currentUrl.contains(QUIZ) &&
                        currentUrl.contains("popquiz=true")) {
                    ((WebViewActivity) requireActivity()).showQuitDialog(currentUrl);
                } else {
                    // Loads about:blank before finishing so the current page is replaced as the
                    // activity closes.
                    webView.loadUrl("about:blank");
                    ((AppCompatActivity) mContext).finish();
                }
            } else {
                webView.loadUrl("about:blank");
                ((AppCompatActivity) mContext).finish();
            }
        }
    }

    /**
     * Gives the navigation destination id for the concrete subclass; any other type gives 0.
     */
    private int getFragmentId() {
        if (this instanceof NewsFeedFragment) {
            return R.id.newsfeedFragment;
        } else if (this instanceof ExtrasFragment) {
            return R.id.extrasFragment;
        } else if (this instanceof LearningFragment) {
            return R.id.learningFragment;
        } else return 0;
    }

    /**
     * Downloads have a single path, which goes through beginDownload.
     */
    private void downloadFile(String fileUrl) {
        beginDownload(fileUrl);
    }

    /**
     * Keeps the text after the last "/" or "\\", trimmed. If there is neither, lastIndexOf returns
     * -1 and the whole string is kept. "a/b\\c.pdf" gives "c.pdf", and "x/.." gives "__", so the
     * name cannot point to a directory.
     */
    private static String lastPathSegment(String name) {
        String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1).trim();
        if (base.equals(".") || base.equals("..")) {
            base = base.replace('.', '_');
        }
        return base;
    }

    /**
     * Shows a toast, then on a new thread sends a POST with the stored cookie only to learn the
     * file name from Content-Disposition. DownloadManager then fetches the file into
     * Downloads/<app name>/. The thread polls until the download succeeds or fails and opens the
     * finished file.
     */
    private void beginDownload(String fileUrl) {

        Toast.makeText(requireContext(),"Downloading file, check notifications for progress.", Toast.LENGTH_SHORT).show();

        Thread thread = new Thread(() -> {

            HttpURLConnection conn;
            String cookie;
            try {
                URL url = new URL(fileUrl);
                URLConnection urlConnection = url.openConnection();

                // Wraps the connection with Firebase Performance so the request is measured.
                conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(urlConnection);

                conn.setRequestMethod("POST");
                conn.setDoInput(true);

                conn.setRequestProperty("Content-Type","application/x-www-form-urlencoded");


                cookie = preferencesHelper.getTempCookie();
                try {

                    if (!TextUtils.isEmpty(cookie)) {
                        // For "MoodleSession=a;b=1;c=2;d=3" the cookie becomes "b=1;c=2;d=3;".
                        // With fewer than four parts the index throws, the catch swallows it, and
                        // the full cookie is kept.
                        if (cookie.startsWith("MoodleSession")) {

                            String[] cookieSplit = cookie.split(";");

                            if (cookieSplit.length > 1) {

                                cookie = cookieSplit[1] + ";" +
                                        cookieSplit[2] + ";" +
                                        cookieSplit[3] + ";";
                            }
                        }
                        else {

                            cookie = preferencesHelper.getTempCookie();
                        }
                    }
                } catch (Exception ignored) {
                }

                // The cookie is sent only when the file's host matches the API base URL's host;
                // for any other host it is set to null.
                if (!url.getHost().equalsIgnoreCase(Uri.parse(apiConfig.getBaseUrl()).getHost())) cookie = null;
                if (cookie != null) {

                    conn.setRequestProperty("Cookie", cookie);
                }
            } catch (IOException e1) {

                // Setup failures are rethrown unchecked on the worker thread, and no toast is
                // shown for them.
                throw new RuntimeException(e1);
            }

            String filename = null;

            try {

                // The connection is used only to read headers and is closed right away. Without a
                // Content-Disposition header, nothing is queued and no message is shown.
                conn.connect();
                String disposition = conn.getHeaderField("Content-Disposition");
                conn.disconnect();
                if (disposition != null) {

                    // Splits on the regex "filename=*", which is "filename" followed by any number
                    // of "=". The quotes, a "*=utf-8" marker and "%20" are then removed or
                    // replaced. `attachment; filename="my%20notes.pdf"` gives "my notes.pdf".
                    filename = disposition.split("filename=*")[1]
                            .replace("\"", "")
                            .replace("*=utf-8", "")
                            .replace("%20", " ")
                            .trim();
                    filename = lastPathSegment(filename);

                    Uri uri = Uri.parse(fileUrl);
                    // Sends the same cookie to DownloadManager, shows a system notification, and
                    // saves to Downloads/<app name>/<filename> over any network.
                    DownloadManager.Request request =
                            new DownloadManager.Request(uri)
                                    .addRequestHeader("Cookie", cookie)
                                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                                            requireActivity().getResources().getString(R.string.app_name) + "/" + filename)
                                    .setTitle(filename)
                                    .setDescription("Downloading")
                                    .setAllowedOverMetered(true)
                                    .setAllowedOverRoaming(true);

                    DownloadManager manager = (DownloadManager) requireContext().getSystemService(Context.DOWNLOAD_SERVICE);
                    long downloadId = manager.enqueue(request);
                    // Queries the row by id on each pass. Only STATUS_SUCCESSFUL or STATUS_FAILED
                    // ends the loop; pending, running and paused keep it polling.
                    boolean isDownloading = true;
                    // Poll the download manager until the download finishes or fails
                    while (isDownloading) {

                        DownloadManager.Query q = new DownloadManager.Query()
                                .setFilterById(downloadId);
                        Cursor c = manager.query(q);
                        if (c.moveToFirst()) {

                            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                            switch (status) {
                                case DownloadManager.STATUS_SUCCESSFUL:
                                    isDownloading = false;
                                    // On success the cursor is passed to the UI runnable, which
                                    // reads the local file URI and closes it. The file is shared
                                    // through the "<package>.provider" FileProvider with a read
                                    // grant. Failures to open it are ignored.
                                    requireActivity().runOnUiThread(() -> {
                                        Toast.makeText(requireActivity(),"Download Completed. Opening file now.", Toast.LENGTH_SHORT).show();

                                        String filenameString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));

                                        final File fileDestination = new File(Objects.requireNonNull(Uri.parse(filenameString).getPath()));
                                        fileDestination.getAbsolutePath();
                                        try {
                                            c.close();

                                            Uri fileUri = FileProvider.getUriForFile(
                                                    requireContext(),
                                                    requireContext().getPackageName() + ".provider",
                                                    fileDestination);

                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            intent.setData(fileUri);

                                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                            startActivity(intent);

                                        } catch (Exception e) {
                                        }

                                    });
                                    break;

                                case DownloadManager.STATUS_FAILED:
                                    isDownloading = false;
                                    requireActivity().runOnUiThread(() -> Toast.makeText(requireActivity(),"Download Failed, Try again later.", Toast.LENGTH_SHORT).show());
                                    c.close();
                                    break;
                            }
                        }
                        // Closes the cursor only while the download is still running; the two end
                        // cases close it themselves.
                        if (isDownloading) c.close();
                    }
                }
            } catch (IOException e) {
                // Connection or header-read errors show the same failure toast as a failed
                // download.
                requireActivity().runOnUiThread(() -> Toast.makeText(requireActivity(),"Download Failed, Try again later.", Toast.LENGTH_SHORT).show());
            }
        });
        thread.start();
    }

    /**
     * Creates the target file through ImageUtils, saves its "file:" path for the camera result,
     * and gives the camera app a FileProvider Uri from a fixed authority. If the file cannot be
     * created, a toast is shown instead.
     */
    void takePhoto() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Create the File where the photo should go
        File photoFile = null;
        try {
            photoFile = ImageUtils.createImageFile(requireActivity());

            currentPhotoPath = "file:" + photoFile.getAbsolutePath();

            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(requireActivity(), "com.samsung.uk.samsung.one.provider", photoFile));
            cameraResultLauncher.launch(takePictureIntent);
        } catch (IOException ex) {
            Toast.makeText(mContext, "Unable to use camera, try again later.",Toast.LENGTH_SHORT).show();
        }
    }

    void openGallery() {
        Intent intent = new Intent();
        if (isVideo) {
            intent.setType(VIDEO_TYPE);
        } else {
            intent.setType(IMAGE_TYPE);
        }
        intent.setAction(Intent.ACTION_GET_CONTENT);
        galleryResultLauncher.launch(Intent.createChooser(intent, getString(R.string.select_picture)));
    }

    /**
     * Sends null to the chrome client first, so the pending pick ends whatever the user does next.
     * The dialog offers the app's settings page or dismissal, and both buttons get a fixed colour
     * once shown.
     */
    public void showPermissionDialog() {
        chromeClient.onFileChoosed(null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Permission denied");
        builder.setMessage("To capture image and media, allow " + getString(R.string.app_name) + " access to your device's files and Camera. Tap Settings > Permissions, and turn \"Files and media\" and  \"Camera\" on");

        builder.setPositiveButton("Settings",  (dialogInterface, i) -> {
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        });
        builder.setNegativeButton("Not Now",  (dialogInterface, i) -> dialogInterface.dismiss());





        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnShowListener(dialogInterface -> {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#203bda"));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#203bda"));
        });

        dialog.show();

    }

    /**
     * The host activity implements this, as checked in onAttach. onHeaderDetected gets the wrapped
     * h1 and whether the page is the root. doLogout fires on login links; onLoading fires when a
     * page starts or before a back step; onLoaded fires after a page finishes.
     */
    public interface WebviewHeaderListener {
        void onHeaderDetected(String html, boolean isRootPage);
        void doLogout();

        void onLoaded();

        void onLoading(Context context);
    }

    /**
     * Receives milestone keys such as "live_init" or "learn" when matching pages start or finish
     * loading.
     */
    public interface FirebasePerformanceListener {
        void urlLoaded(String path);
    }
}
