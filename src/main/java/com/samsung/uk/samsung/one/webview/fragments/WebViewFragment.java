package com.samsung.uk.samsung.one.webview.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.samsung.uk.samsung.one.BuildConfig;
import com.samsung.uk.samsung.one.R;
import com.samsung.uk.samsung.one.SamsungOneApplication;
import com.samsung.uk.samsung.one.common.APIErrorListener;
import com.samsung.uk.samsung.one.common.AttachmentView;
import com.samsung.uk.samsung.one.common.YoutubeViewGroup;
import com.samsung.uk.samsung.one.common.network.ApiConfig;
import com.samsung.uk.samsung.one.common.network.ApiUtils;
import com.samsung.uk.samsung.one.common.ui.components.NestedScrollWebView;
import com.samsung.uk.samsung.one.common.ui.components.VideoEnabledWebChromeClient;
import com.samsung.uk.samsung.one.common.utils.DownloadTask;
import com.samsung.uk.samsung.one.common.utils.ImageUtils;
import com.samsung.uk.samsung.one.common.utils.NetworkHelper;
import com.samsung.uk.samsung.one.common.utils.PreferencesHelper;
import com.samsung.uk.samsung.one.common.utils.WebViewUtils;
import com.samsung.uk.samsung.one.community.ExtrasFragment;
import com.samsung.uk.samsung.one.learning.LearningFragment;
import com.samsung.uk.samsung.one.main.MainActivity;
import com.samsung.uk.samsung.one.model.Session;
import com.samsung.uk.samsung.one.newsfeed.NewsFeedFragment;
import com.samsung.uk.samsung.one.webview.GameBundle;
import com.samsung.uk.samsung.one.webview.WebViewActivity;

import dagger.android.support.DaggerFragment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Implements VideoEnabledWebChromeClient.FileChooser, so the chrome client built in
 * getChromeClient calls chooseFile here when a page asks for a file, and expects an answer through
 * onFileChoosed.
 */
public class WebViewFragment extends DaggerFragment implements AttachmentView, VideoEnabledWebChromeClient.FileChooser {

    public static final String TITLE = "title";
    public static final String QUIZ = "quiz";
    public static final int DOWNLOAD_DEEPLINK = 2680;
    /**
     * Public so hosts can reach the view directly. It is assigned in onViewCreated and is null
     * before then.
     */
    public NestedScrollWebView webView;

    private Context mContext;
    private WebviewHeaderListener webviewHeaderListener;
    private VideoEnabledWebChromeClient chromeClient;
    @Inject
    ApiConfig apiConfig;
    @Inject
    Session session;
    @Inject
    PreferencesHelper preferencesHelper;

    /**
     * URL loaded when the view is set up. It comes from the "url" argument, or falls back to
     * base_url plus "/?webview=true".
     */
    public String currentUrl;
    public String currentQuizUrl;
    /**
     * From the ORIGIN_HOME argument. When the history is empty, it picks navigateToNewsFeed over
     * exitOrNavigate on back.
     */
    private boolean originHome = false;
    /**
     * Holds the requested path while the write-storage permission prompt is open, so
     * mPermissionResult can start the download afterwards.
     */
    private String fileToDownload = null;
    /**
     * Set by takePhoto to "file:" plus the capture file's absolute path. The camera result reads
     * it back because the image is written to that file and is not returned in the result intent.
     */
    private String currentPhotoPath = "";
    private static final int SELECT_IMAGE = 1;
    private static final int TAKE_PHOTO = 2;
    private static final String IMAGE_TYPE = "image/*";
    private static final String AUTH_COOKIE_URL = "https://www.portal.example";
    /**
     * Most recent page start that was not the login page. A login redirect is replaced by this URL
     * so the original page can be retried with auth cookies.
     */
    private String startUrl = "";

    /**
     * True for game content, set from the IS_GAME argument or a showgame link. While true,
     * onPageFinished skips the h1 header extraction.
     */
    private boolean loadingGame = false;

    /**
     * Requests camera and storage permissions together. Access counts as granted only when every
     * returned value is true, so {CAMERA=true, READ=false} gives false. On refusal, null is passed
     * to the chrome client so the page's pending file request still gets an answer.
     */
    private final ActivityResultLauncher<String[]> mOpenCameraPermissionResult = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), map -> {
                Boolean allGranted = true;
                for (Boolean isGranted : map.values()) {
                    allGranted = allGranted && isGranted;
                }
                if (allGranted) {
                    takePhoto();
                } else {
                    chromeClient.onFileChoosed(null);
                    if (requireActivity() instanceof MainActivity)
                        ((MainActivity)requireActivity()).showPermissionDialog("To capture image and media, allow " + getString(R.string.app_name) + " access to your device's files and Camera. Tap Settings > Permissions, and turn \"Files and media\" and  \"Camera\" on");
                }

            }
    );

    /**
     * Same all-granted check as the camera launcher, but on success it opens the gallery picker
     * instead of the camera.
     */
    private final ActivityResultLauncher<String[]> mOpenGalleryPermissionResult = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), map -> {
                Boolean allGranted = true;
                for (Boolean isGranted : map.values()) {
                    allGranted = allGranted && isGranted;
                }
                if (allGranted) {
                    openGallery();
                } else {
                    chromeClient.onFileChoosed(null);
                    if (requireActivity() instanceof MainActivity)
                        ((MainActivity)requireActivity()).showPermissionDialog("To capture image and media, allow " + getString(R.string.app_name) + " access to your device's files and Camera. Tap Settings > Permissions, and turn \"Files and media\" and  \"Camera\" on");
                }

            }
    );

    ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                int resultCode = result.getResultCode();

            }
    );

    /**
     * Camera capture result. On RESULT_OK it builds the URI from currentPhotoPath, normalizes that
     * image and passes the URI to the chrome client. Any other result code passes null.
     */
    ActivityResultLauncher<Intent> cameraResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    Uri uri = Uri.parse(currentPhotoPath);
                    ImageUtils.normalizeImageForUri(mContext, uri);
                    chromeClient.onFileChoosed(uri);
                } else {
                    chromeClient.onFileChoosed(null);
                }
            }
    );

    /**
     * On RESULT_OK it passes the picked content URI from the returned intent to the chrome client.
     * Otherwise it passes null.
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
     * Builds the chrome client from the group's non-video and video views, this fragment as file
     * chooser and the current session token, then sets it up against the host activity.
     */
    @Override
    public VideoEnabledWebChromeClient getChromeClient(YoutubeViewGroup YouTubeViewGroup) {
        VideoEnabledWebChromeClient VideoEnabledWebChromeClient = new VideoEnabledWebChromeClient(
                YouTubeViewGroup.getNonVideoView(),
                YouTubeViewGroup.getVideoView(),
                this,
                session.getToken());

        VideoEnabledWebChromeClient.setupWebViewChromeClient((AppCompatActivity) mContext);

        return VideoEnabledWebChromeClient;
    }

    /**
     * Resumes the WebView. Only inside WebViewActivity does it also clear isGame, resume the view
     * at currentUrl and reload, which reverses the changes onPause makes there.
     */
    public void callAfterGetUserSession() {
        webView.onResume();
        if (getActivity() instanceof WebViewActivity) {
            ((WebViewActivity) getActivity()).isGame = false;
            webView.resumeWebView(currentUrl);
            webView.reload();
        }
    }

    /**
     * Row 0 asks for the camera and row 1 for the gallery; both request the same two permissions.
     * The Cancel button, an outside tap and the back key each pass null to the chrome client.
     * After a row is picked, dismiss() is used instead of cancel, so the cancel listener does not
     * also send null.
     */
    @Override
    public void chooseFile() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        arrayAdapter.add(getString(R.string.take_a_photo));
        arrayAdapter.add(getString(R.string.choose_from_gallery));

        builder.setAdapter(arrayAdapter, (dialog, which) -> {
            String[] perm = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
            if (which == 0) {
                mOpenCameraPermissionResult.launch(perm);
            } else {
                mOpenGalleryPermissionResult.launch(perm);
            }
            dialog.dismiss();
        });

        builder.setPositiveButton(R.string.cancel, (dialog, which) -> {
            chromeClient.onFileChoosed(null);
            dialog.dismiss();
        });

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(d -> chromeClient.onFileChoosed(null));
        // Dialog buttons exist only after the dialog is shown, so the positive button is
        // recoloured from the show listener.
        dialog.setOnShowListener(dialog1 -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#203bda")));
        dialog.show();
    }

    /**
     * Sets only the "url" and "IS_GAME" arguments. The "current_url_link" and "ORIGIN_HOME" keys
     * read in setupView are then missing, which gives null and false.
     */
    public static WebViewFragment newInstance(String url, boolean game) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("IS_GAME", game);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.web_view_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.webview);
        setupView();
        setupWebView(webView);
    }

    @Override
    public void onResume() {
        if (TextUtils.isEmpty(currentUrl)) {
            currentUrl = getArguments() != null ? getArguments().getString("url") : mContext.getString(R.string.base_url) + "/?webview=true";
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mContext instanceof WebViewActivity) {
            ((WebViewActivity) mContext).isGame = true;
            webView.pauseWebView();
        }
    }

    /**
     * This method is called on the UI thread from onViewCreated, so runOnUiThread runs the block
     * at once instead of posting it.
     */
    private void setupWebView(WebView view) {
        ((AppCompatActivity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setupWebViewCookies(view);

                // The application's current activity is cast to YoutubeViewGroup to supply the
                // video container views. The resulting client is kept in chromeClient for every
                // later onFileChoosed call.
                chromeClient = getChromeClient((YoutubeViewGroup) SamsungOneApplication.mApplicationActivity);
                webView.setWebChromeClient(chromeClient);
                // Exposes HeaderCheckJSInterface to page scripts as window.HTMLOUT. onPageFinished
                // relies on this name.
                webView.addJavascriptInterface(new HeaderCheckJSInterface(), "HTMLOUT");
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
                webView.getSettings().setMediaPlaybackRequiresUserGesture(true);
                webView.getSettings().setDefaultTextEncodingName("UTF-8");
                webView.getSettings().setDomStorageEnabled(true);
                webView.getSettings().setDatabaseEnabled(true);
                webView.getSettings().setAllowFileAccess(true);
                webView.setVerticalScrollBarEnabled(false);
                webView.requestFocus(View.FOCUS_DOWN);
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setUseWideViewPort(true);
                webView.getSettings().setSupportMultipleWindows(true);

                // In the uat flavor the "[uat]" marker is removed from the version name, so
                // "1.2[uat]" becomes cache=1.2. The parameter is added with "&", which follows the
                // "?webview=true" of the fallback URL.
                String flavor = BuildConfig.FLAVOR.toLowerCase(Locale.ROOT);
                if (flavor.equals("uat")) {
                    String verstionName = BuildConfig.VERSION_NAME;
                    String newVer = verstionName.replace("[uat]", "");
                    webView.loadUrl(currentUrl + "&cache=" + newVer);
                } else {
                    webView.loadUrl(currentUrl + "&cache=" + BuildConfig.VERSION_NAME);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (webView != null) webView.loadUrl("about:blank");
        super.onDestroyView();
    }

    /**
     * The activity's "current_url_link" extra, if non-empty, replaces the one from the arguments.
     * A game load shows the listener's loading state before any page starts.
     */
    protected void setupView() {
        currentUrl = getArguments() != null ? getArguments().getString("url") : mContext.getString(R.string.base_url) + "/?webview=true";
        currentQuizUrl = getArguments() != null ? getArguments().getString("current_url_link") : mContext.getString(R.string.base_url) + "/?webview=true";
        originHome = getArguments() != null && getArguments().getBoolean("ORIGIN_HOME", false);
        loadingGame = getArguments() != null && getArguments().getBoolean("IS_GAME", false);

        Bundle intent = ((AppCompatActivity) mContext).getIntent().getExtras();
        if ( null != intent) {
            try{
                if(!TextUtils.isEmpty(intent.getString("current_url_link"))){
                    currentQuizUrl = intent.getString("current_url_link");
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        if (loadingGame) {
            webviewHeaderListener.onLoading();
        }

        webView.setWebViewClient(new WebViewClient() {

            final AppCompatActivity parentActivity = (AppCompatActivity) getContext();
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView1, WebResourceRequest webResourceRequest1) {
                
                String queryParam = webResourceRequest1.getUrl().getQuery();
                String urlString = webResourceRequest1.getUrl().toString();
                // The cache is cleared in full, disk included, before the edit-profile page loads,
                // so that page is not served from cache.
                if (urlString.contains("samsungone_email/edit_profile.php")){
                    webView.clearCache(true);
                }
                if (!urlString.startsWith("backstage://") && !urlString.contains("quiz")) {
                    currentQuizUrl = urlString;
                    String target = urlString.contains("login/index.php") ? startUrl : urlString;
                    if (isAppHostUrl(target)) {
                        loadUrlWithCookie(urlString);
                        return true;
                    }
                }
                if (urlString.startsWith("sone://bonus")) {
                    try {
                        // Takes the text after the first "url=" in the raw query, so "a=1&url=xyz"
                        // gives "xyz". A missing "url=" or a host other than MainActivity throws,
                        // and the error is only logged, but the link is still consumed.
                        String bonusUrl = webResourceRequest1.getUrl().getQuery().split("url=")[1];
                        ((MainActivity) requireActivity()).goToBonus(bonusUrl, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }

                if (urlString.startsWith("backstage://elitechat?")) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url_link", webResourceRequest1.getUrl().getQueryParameter("url"));
                    intent.putExtra("eliteManage", "eliteManage");
                    startActivity(intent);
                    return true;
                } else if (urlString.startsWith("backstage://elitechatclose")) {
                    ((AppCompatActivity) mContext).finish();
                    return true;
                } else if (urlString.startsWith("backstage://download")) {
                    Uri uri = Uri.parse(urlString);
                    String filePath = uri.getQueryParameter("file");
                    // Without write permission the path is saved and the request is launched;
                    // mPermissionResult then starts the download. A path that does not start with
                    // "http" is treated as relative to apiConfig's base URL.
                    if(ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != android.content.pm.PackageManager.PERMISSION_GRANTED){
                        mPermissionResult.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        fileToDownload = filePath;
                    }
                    else{
                        if(!filePath.startsWith("http")) {
                            downloadFile(apiConfig.getBaseUrl() + filePath);
                        } else{
                            downloadFile(filePath);
                        }
                    }
                    return true;
                } else if (urlString.startsWith("backstage://learn")) {
                    // Consumed only inside MainActivity. In any other host it falls through to the
                    // end and the WebView loads the link.
                    if (mContext instanceof MainActivity) {
                        ((MainActivity) mContext).gotoLearning(webResourceRequest1.getUrl().getQueryParameter("url"), true);
                        return true;
                    }
                } else if (urlString.startsWith("backstage://quiz")) {
                    // The quiz opens in a WebViewActivity for a result and is given the quiz URL,
                    // the recorded currentQuizUrl, whether a session token exists, and the title
                    // query parameter.
                    Bundle bundle = new Bundle();
                    bundle.putString("url", webResourceRequest1.getUrl().getQueryParameter("url"));
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url_link", webResourceRequest1.getUrl().getQueryParameter("url"));
                    intent.putExtra("current_url_link", currentQuizUrl);
                    intent.putExtra("loggedIn", (session.getToken() != null));
                    intent.putExtra(QUIZ, true);
                    intent.putExtra(TITLE, webResourceRequest1.getUrl().getQueryParameter("title"));
                    intent.putExtras(bundle);
                    resultLauncher.launch(intent);
                    return true;
                } else if (urlString.startsWith("backstage://showgame")) {
                    if (queryParam != null) {
                        // The query is split on "&" into GameBundle. Only a positive game type
                        // launches the game activity; otherwise the link falls through to normal
                        // loading.
                        GameBundle gameBundle = new GameBundle(queryParam.split("&"));
                        if (gameBundle.getGameType() > 0) {
                            loadingGame = true;
                            Intent intent = new Intent(getContext(), WebViewActivity.class);
                            intent.putExtra("bundle", gameBundle);
                            intent.putExtra("IS_GAME", true);
                            startActivity(intent);
                            return true;
                        }
                    }
                } else if (urlString.startsWith("backstage://closeAndRefresh")) {
                    // Stores currentQuizUrl in ApiUtils' static deep-link fields before finishing,
                    // so another screen can pick it up. This branch does not return true, so it
                    // still reaches the final return false.
                    if(mContext instanceof WebViewActivity) {
                        ApiUtils.MANAGE_DEEP_LINK = true;
                        ApiUtils.DEEP_LINK_URL = currentQuizUrl;
                        ((AppCompatActivity) mContext).finish();
                    }
                }
                if(mContext instanceof MainActivity){
                    ((MainActivity) mContext).showSpinner();
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (!url.equals("about:blank")) {
                    webviewHeaderListener.onLoading();
                }

                //We store the startUrl if it's not the login page to retry later if we got an authentication issue
                if(!url.contains("login/index.php")) {
                    startUrl = url;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!url.equals("about:blank")) {
                    webviewHeaderListener.onLoaded();
                }

                if (webView != null) {
                    if(!loadingGame){
                        webView.loadUrl("javascript:window.HTMLOUT.showHTML('<html>'+document.getElementsByTagName('h1')[0].innerHTML+'</h1>');");
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest webResourceRequest, WebResourceError error) {
                if (!NetworkHelper.isOnline(mContext)) {
                    ((APIErrorListener) mContext).onApiError(getFragmentId());
                }
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView webView, final HttpAuthHandler handler, String s, String s1) {
                handler.cancel();
            }

            // Image requests are served through Glide's disk cache.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                try {
                    if (null == request.getUrl()) {
                        return super.shouldInterceptRequest(view, request);
                    } else {
                        String url = request.getUrl().toString();
                        if (url != null) {
                            Bitmap bitmap;
                            if ((url.toLowerCase(Locale.ROOT).contains(".jpg") || url.toLowerCase(Locale.ROOT).contains(".jpeg"))) {
                                bitmap = Glide.with(webView)
                                        .asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .load(url)
                                        .submit()
                                        .get();
                                return new WebResourceResponse("image/jpg", "UTF-8",
                                        getBitmapInputStream(bitmap, Bitmap.CompressFormat.JPEG));
                            } else if (url.toLowerCase(Locale.ROOT).contains(".png")) {
                                bitmap = Glide.with(webView)
                                        .asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .load(url)
                                        .submit()
                                        .get();
                                return new WebResourceResponse("image/png", "UTF-8",
                                        getBitmapInputStream(bitmap, Bitmap.CompressFormat.PNG));
                            } else if (url.toLowerCase(Locale.ROOT).contains(".webp")) {
                                bitmap = Glide.with(webView)
                                        .asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .load(url)
                                        .submit()
                                        .get();
                                return new WebResourceResponse("image/webp", "UTF-8",
                                        getBitmapInputStream(bitmap, Bitmap.CompressFormat.WEBP));
                            }
                        }
                        return super.shouldInterceptRequest(view, request);
                    }
                } catch (Exception e) {
                    return super.shouldInterceptRequest(view, request);
                }
            }
        });
    }

    /**
     * Re-encodes the bitmap at quality 80 into memory for the WebView response. PNG is lossless
     * and ignores the quality hint.
     */
    private InputStream getBitmapInputStream(Bitmap bitmap, Bitmap.CompressFormat compressFormat) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(compressFormat, 80, stream);
        byte[] bitmapData = stream.toByteArray();
        return new ByteArrayInputStream(bitmapData);
    }

    /**
     * Hands the URL and AUTH_COOKIE_URL to WebViewUtils.loadUrlWithAuthCookies to load the page.
     */
    public void deliverResult(String url) {
        WebViewUtils.loadUrlWithAuthCookies(webView, url, AUTH_COOKIE_URL);
    }

    /**
     * A login-page URL is replaced by startUrl, so after an auth redirect the page the user was
     * opening is loaded again. Only app-host targets are loaded.
     */
    private void loadUrlWithCookie(String url) {
        String target = url.contains("login/index.php") ? startUrl : url;
        if (isAppHostUrl(target)) {
            deliverResult(target);
        }
    }

    /**
     * Compares the host, case-insensitively, with the hosts of AUTH_COOKIE_URL, base_url and the
     * API base URL. An empty URL, or one with no host such as "page.php", gives false.
     */
    private boolean isAppHostUrl(String url) {
        if (TextUtils.isEmpty(url)) return false;
        String host = Uri.parse(url).getHost();
        if (host == null) return false;
        return host.equalsIgnoreCase(Uri.parse(AUTH_COOKIE_URL).getHost())
                || host.equalsIgnoreCase(Uri.parse(mContext.getString(R.string.base_url)).getHost())
                || host.equalsIgnoreCase(Uri.parse(apiConfig.getBaseUrl()).getHost());
    }

    private void setupWebViewCookies(WebView view) {
        // Allows third-party cookies for this WebView.
        CookieManager.getInstance().setAcceptThirdPartyCookies(view, true);
        CookieManager.getInstance().acceptCookie();
    }

    @Override
    public void onAttach(Context context) {
        mContext = context;
        super.onAttach(context);

        if (context instanceof WebviewHeaderListener) {
            webviewHeaderListener = (WebviewHeaderListener) context;
        }
    }

    /**
     * After destroy() the WebView must not be used again. The fragment holds no replacement view.
     */
    public void logout() {
        webView.stopLoading();
        webView.clearCache(true);
        webView.destroy();
    }

    /**
     * With history: if the first top-level fragment has child fragments, it goes back. Otherwise,
     * in WebViewActivity the "Profile" title and "Compliance" game title finish the activity,
     * while "Edit Profile" and other titles go back. Without history: MainActivity goes to the
     * news feed or exits depending on originHome, and other hosts finish, blanking the page first
     * unless one of those three titles is showing.
     */
    public void onBackNavigation() {
        if (webView.canGoBack() ) {
            if(((AppCompatActivity) mContext).getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().size() > 0) {
                webView.goBack();
            } else{
                if (this.mContext instanceof WebViewActivity) {
                    if (((WebViewActivity) mContext).toolbarTitle.getText().toString().equals("Edit Profile")) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            ((AppCompatActivity) mContext).finish();
                        }
                    } else if (((WebViewActivity) mContext).toolbarTitle.getText().toString().equals("Profile")) {
                        ((AppCompatActivity) mContext).finish();
                    } else if (((WebViewActivity) mContext).gameTitle.getText().toString().equals("Compliance")) {
                        ((AppCompatActivity) mContext).finish();
                    } else {
                        webView.goBack();
                    }
                } else{
                    webView.goBack();
                }
            }
        } else {
            if (this.mContext instanceof MainActivity) {
                if (originHome) {
                    ((MainActivity) mContext).navigateToNewsFeed();
                } else {
                    ((MainActivity) mContext).exitOrNavigate();
                }

            } else if (this.mContext instanceof WebViewActivity) {
                //Profile
                if (((WebViewActivity) mContext).toolbarTitle.getText().toString().equals("Profile")) {
                    ((AppCompatActivity) mContext).finish();
                    //Edit Profile
                } else if (((WebViewActivity) mContext).toolbarTitle.getText().toString().equals("Edit Profile")) {
                    ((AppCompatActivity) mContext).finish();
                    //Compliance
                } else if (((WebViewActivity) mContext).gameTitle.getText().toString().equals("Compliance")) {
                    ((AppCompatActivity) mContext).finish();
                } else {
                    //To avoid sound to continue in the web view when the fragment has been destroy, we load an empty page.
                    webView.loadUrl("about:blank");

                    ((AppCompatActivity) mContext).finish();
                }
            } else {
                //To avoid sound to continue in the web view when the fragment has been destroy, we load an empty page.
                webView.loadUrl("about:blank");

                ((AppCompatActivity) mContext).finish();
            }
        }
    }

    /**
     * Returns the navigation id matching this instance's subclass, or 0 when it is none of the
     * three listed.
     */
    private int getFragmentId() {
        if (this instanceof NewsFeedFragment) {
            return R.id.newsfeedFragment;
        } else if (this instanceof ExtrasFragment) {
            return R.id.extrasFragment;
        } else if (this instanceof LearningFragment) {
            return R.id.learningFragment;
        } else {
            return 0;
        }
    }

    /**
     * The task shows a progress dialog before it runs and, after finishing, dismisses it and shows
     * a toast. The dialog is kept in the progressDialog field so onPostExecute can reach it.
     */
    private void downloadFile(String filePath){
        DownloadTask downloadTask = new DownloadTask(mContext, preferencesHelper, apiConfig) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressDialog = new ProgressDialog(mContext, R.style.AlertDialogTheme);
                progressDialog.setMessage("Downloading...");
                progressDialog.show();
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                progressDialog.dismiss();
                Toast.makeText(mContext, "File downloaded.", Toast.LENGTH_LONG).show();
            }
        };
        downloadTask.execute(filePath);
    }

    private ProgressDialog progressDialog;
    private final ActivityResultLauncher<String> mPermissionResult = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            result -> {
                if (result) {
                    if(!fileToDownload.startsWith("http")) {
                        downloadFile(apiConfig.getBaseUrl() +  fileToDownload);
                    } else{
                        downloadFile(fileToDownload);
                    }
                    fileToDownload = null;
                    chromeClient.onFileChoosed(null);
                } else if (requireActivity() instanceof MainActivity) {
                    ((MainActivity)requireActivity()).showPermissionDialog("To download media, allow " + getString(R.string.app_name) + " access to your device's files. Tap Settings > Permissions, and turn \"Files and media\" on");
                }
            }
    );
    /**
     * Implemented by the host activity. onLoading and onLoaded follow page starts and finishes,
     * and onHeaderDetected receives the page's h1 HTML and whether the logout menu should show.
     */
    public interface WebviewHeaderListener {
        void onLoading();

        void onLoaded();

        void onHeaderDetected(String header, boolean showLogoutMenu);
    }

    /**
     * Runs only if some app can handle image capture. The capture file is exposed through
     * FileProvider with the authority given here, which must match the provider declared in the
     * manifest, and the camera writes to that file.
     */
    void takePhoto() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(mContext.getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = ImageUtils.createImageFile(mContext);
                currentPhotoPath = "file:" + photoFile.getAbsolutePath();
            } catch (IOException ex) {
                ex.printStackTrace();
                return;
            }

            if (photoFile != null) {
                Uri photoURI = FileProvider.getUriForFile(mContext, "com.samsung.uk.samsung.one.provider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                cameraResultLauncher.launch(takePictureIntent);
            }
        }
    }

    /**
     * ACTION_GET_CONTENT filtered to images, wrapped in a system chooser titled with
     * select_picture.
     */
    void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        galleryResultLauncher.launch(Intent.createChooser(intent, getString(R.string.select_picture)));
    }

    /**
     * Bridge object exposed to page scripts as HTMLOUT.
     */
    class HeaderCheckJSInterface {

        @JavascriptInterface
        public void showHTML(String html) {
            AppCompatActivity context = (AppCompatActivity)getContext();
            if(context != null) {
                context.runOnUiThread(() -> {
                    try {
                        if(webviewHeaderListener != null && webView != null)
                            webviewHeaderListener.onHeaderDetected(html, !webView.canGoBack());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        }
    }
}
