/*
 * A WebChromeClient that moves a page's full-screen video into a separate container view and also
 * handles file pickers, confirm dialogs and new-window requests. onShowCustomView hides the normal
 * layout, adds the supplied FrameLayout to the video holder and records it with its callback.
 * onHideCustomView can be reached from the WebView, onCompletion or onBackPressed; it reverses
 * this and clears that state. Each change is reported to ToggledFullscreenCallback, which
 * setupWebViewChromeClient sets to adjust an Activity's window and orientation. File picking spans
 * two calls: onShowFileChooser stores the WebView's callback and asks FileChooser for a file, and
 * onFileChoosed later delivers the result.
 */
package com.samsung.uk.backstage.common.ui.components;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Message;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;

public class VideoEnabledWebChromeClient extends WebChromeClient implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private View activityNonVideoView;
    private ViewGroup activityVideoView;
    private View loadingView;
    private NestedScrollWebView webView;

    private boolean isVideoFullscreen; // Indicates if the video is being displayed using a custom view (typically full-screen)
    /**
     * The view and callback from the latest onShowCustomView, kept so onHideCustomView can remove
     * the view and notify the WebView. Both are null whenever isVideoFullscreen is false.
     */
    private FrameLayout videoViewContainer;
    private CustomViewCallback videoViewCallback;
    private ToggledFullscreenCallback toggledFullscreenCallback;
    /**
     * The pending WebView callback between onShowFileChooser and onFileChoosed. It is held for one
     * answer and then cleared.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private FileChooser fileChooser;
    /**
     * Appended as a wstoken query parameter to same-host links opened by onCreateWindow. A null
     * token skips this.
     */
    private String token;

    public interface ToggledFullscreenCallback {
        void toggledFullscreen(boolean fullscreen);
    }

    public interface FileChooser {
        void chooseFile(boolean isVideoEnable);
    }

    /**
     * Leaves all view fields null. Custom views are still recorded, but no layout is hidden or
     * shown.
     */
    public VideoEnabledWebChromeClient(FileChooser fileChooser, String token) {
        this.fileChooser = fileChooser;
        this.token = token;
    }

    public VideoEnabledWebChromeClient(View activityNonVideoView, ViewGroup activityVideoView, FileChooser fileChooser, String token) {
        this.activityNonVideoView = activityNonVideoView;
        this.activityVideoView = activityVideoView;
        this.loadingView = null;
        this.webView = null;
        this.isVideoFullscreen = false;
        this.fileChooser = fileChooser;
        this.token = token;
    }

    public VideoEnabledWebChromeClient(View activityNonVideoView, ViewGroup activityVideoView, View loadingView) {
        this.activityNonVideoView = activityNonVideoView;
        this.activityVideoView = activityVideoView;
        this.loadingView = loadingView;
        this.webView = null;
        this.isVideoFullscreen = false;
    }

    /**
     * Only this constructor sets webView, so the script injection in onShowCustomView runs only
     * for clients built with it.
     */
    public VideoEnabledWebChromeClient(View activityNonVideoView, ViewGroup activityVideoView, View loadingView, NestedScrollWebView webView) {
        this.activityNonVideoView = activityNonVideoView;
        this.activityVideoView = activityVideoView;
        this.loadingView = loadingView;
        this.webView = webView;
        this.isVideoFullscreen = false;
    }

    public boolean isVideoFullscreen() {
        return isVideoFullscreen;
    }

    public void setOnToggledFullscreen(ToggledFullscreenCallback callback) {
        this.toggledFullscreenCallback = callback;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A view that is not a FrameLayout is ignored entirely: no state is recorded and the
        // fullscreen callback does not fire.
        if (view instanceof FrameLayout) {
            FrameLayout frameLayout = (FrameLayout) view;
            View focusedChild = frameLayout.getFocusedChild();

            this.isVideoFullscreen = true;
            this.videoViewContainer = frameLayout;
            this.videoViewCallback = callback;

            if (activityNonVideoView != null) {
                activityNonVideoView.setVisibility(View.INVISIBLE);
            }

            if (activityVideoView != null) {
                // The container fills the video holder. onHideCustomView removes it again, which
                // it needs before it can join another parent.
                activityVideoView.addView(videoViewContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                activityVideoView.setVisibility(View.VISIBLE);
            }

            // A VideoView child gets this class as its prepared, completion and error listener.
            // The loading view then hides when playback is ready, and fullscreen closes when
            // playback ends.
            if (focusedChild instanceof VideoView) {
                VideoView videoView = (VideoView) focusedChild;
                videoView.setOnPreparedListener(this);
                videoView.setOnCompletionListener(this);

                videoView.setOnErrorListener(this);
            } else {
                // For a SurfaceView child with JavaScript enabled, a script adds an 'ended'
                // listener to the page's first video element, which calls notifyVideoEnd on
                // _VideoEnabledWebView. The last-seen element is remembered, so the same element
                // does not get a second listener.
                if (webView != null && webView.getSettings().getJavaScriptEnabled() && focusedChild instanceof SurfaceView) {
                    String js = "javascript:"
                            + "var _ytrp_html5_video_last;"
                            + "var _ytrp_html5_video = document.getElementsByTagName('video')[0];"
                            + "if (_ytrp_html5_video != undefined && _ytrp_html5_video != _ytrp_html5_video_last) {"
                            + "_ytrp_html5_video_last = _ytrp_html5_video;"
                            + "function _ytrp_html5_video_ended() {"
                            + "_VideoEnabledWebView.notifyVideoEnd();"
                            + "}"
                            + "_ytrp_html5_video.addEventListener('ended', _ytrp_html5_video_ended);"
                            + "}";

                    webView.loadUrl(js);
                }
            }
            if (toggledFullscreenCallback != null) {
                toggledFullscreenCallback.toggledFullscreen(true);
            }
        }
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        // The orientation hint is ignored, so both overloads take one path.
        onShowCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        if (this.isVideoFullscreen) {
            if (activityVideoView != null) {
                activityVideoView.setVisibility(View.INVISIBLE);
                activityVideoView.removeView(this.videoViewContainer);
            }

            if (activityNonVideoView != null) {
                activityNonVideoView.setVisibility(View.VISIBLE);
            }

            // onCustomViewHidden is skipped for callbacks whose class name contains ".chromium.".
            // The flag and fields below are reset either way.
            if (this.videoViewCallback != null && !this.videoViewCallback.getClass().getName().contains(".chromium.")) {
                this.videoViewCallback.onCustomViewHidden();
            }

            this.isVideoFullscreen = false;
            this.videoViewContainer = null;
            this.videoViewCallback = null;
            if (toggledFullscreenCallback != null) {
                toggledFullscreenCallback.toggledFullscreen(false);
            }
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {

        // The request counts as video when any accept type is exactly one of the listed
        // extensions. Matching is case-sensitive, so ".MP4" or "video/mp4" leaves it false.
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        boolean isVideoEnable = false;
        if (acceptTypes != null) {
            for (int i = 0; i < fileChooserParams.getAcceptTypes().length; i++) {
                String acceptType = fileChooserParams.getAcceptTypes()[i];
                if (acceptType.equals(".mp4") || acceptType.equals(".mov") || acceptType.equals(".webm") || acceptType.equals(".wmv") || acceptType.equals(".avi")) {
                    isVideoEnable = true;
                }
            }
        }
        // Without a FileChooser, returning false leaves the request to WebView's default handling
        // and keeps no callback.
        if (fileChooser == null) {
            return false;
        }
        this.filePathCallback = filePathCallback;
        if (fileChooser != null) {
            fileChooser.chooseFile(isVideoEnable);
        }
        return true;
    }

    public void onFileChoosed(Uri uri) {
        if (filePathCallback != null) {
            // A null uri passes null, which WebView treats as a cancelled pick. Clearing the
            // callback makes later calls do nothing until the next chooser request.
            filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
            filePathCallback = null;
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        if (loadingView != null) {
            // The view stays visible until onPrepared hides it.
            loadingView.setVisibility(View.VISIBLE);
            return loadingView;
        } else {
            return super.getVideoLoadingProgressView();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        onHideCustomView();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    public boolean onBackPressed() {
        // Returns true when the back press was used to leave fullscreen, so the caller should not
        // handle it further.
        if (this.isVideoFullscreen) {
            onHideCustomView();
            return true;
        } else {
            return false;
        }
    }

    Activity mActivity;

    public void setupWebViewChromeClient(Activity activity) {
        mActivity = activity;
        // Both branches clear the window's FLAG_FULLSCREEN and FLAG_KEEP_SCREEN_ON. Entering also
        // hides the status bar and requests landscape; leaving shows the bar and requests
        // portrait.
        setOnToggledFullscreen(isFullscreen -> {
            if (isFullscreen) {
                setWindowAttrs(activity);
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setWindowAttrs(activity);
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
    }

    private void setWindowAttrs(Activity activity) {
        activity.getWindow().setAttributes(getAttrs(activity));
    }

    /**
     * Edits the window's current attributes object directly and returns it, so setAttributes
     * applies the cleared flags.
     */
    private WindowManager.LayoutParams getAttrs(Activity activity) {
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        return attrs;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, android.os.Message resultMsg) {

        final Message msg = view.getHandler().obtainMessage();
        // Fills the message's data with details of the focused link, and its href is read under
        // the "url" key.
        view.requestFocusNodeHref(msg);
        String url = msg.getData().getString("url");

        if (url != null) {

            // For a link on the same host as the current page, the token is added as a query
            // parameter. A link ending "/y" becomes "/y?wstoken=T", and "/y?p=1" becomes
            // "/y?p=1&wstoken=T".
            if (token != null && isSameHost(url, view.getUrl())) {
                if (url.contains("?")) {
                    url = url + "&wstoken=" + token;
                } else {
                    url = url + "?wstoken=" + token;
                }
            }

            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            // The link opens in a Custom Tab from mActivity, which only setupWebViewChromeClient
            // sets. Returning false tells WebView that no new window was made, so resultMsg goes
            // unused.
            openCustomTab(mActivity, builder.build(), Uri.parse(url));
        }
        return false;
    }

    private static boolean isSameHost(String url, String pageUrl) {
        if (pageUrl == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String pageHost = Uri.parse(pageUrl).getHost();
        // Hosts compare case-insensitively, and a URL with no host never matches.
        return host != null && host.equalsIgnoreCase(pageHost);
    }

    /**
     * If the Custom Tab launch throws, a plain ACTION_VIEW intent is tried. If that fails too, the
     * error is dropped and nothing opens.
     */
    public void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri) {
        try {
            customTabsIntent.launchUrl(activity, uri);
        } catch (Exception e) {
            try {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(browserIntent);
            } catch (Exception ex2) {

            }
        }
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        // Every exit resolves the JsResult: Ok confirms, while Cancel or a back press cancels, and
        // outside touches cannot dismiss it. Returning true tells WebView that this dialog handles
        // the confirm.
        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(view.getContext());
        dialog.setTitle(url);
        dialog.setMessage(message);
        dialog.setPositiveButton("Ok", (dialog1, which) -> result.confirm());
        dialog.setNegativeButton("Cancel", (dialog12, which) -> result.cancel());
        AlertDialog alert = dialog.create();
        alert.setCanceledOnTouchOutside(false);
        alert.setOnCancelListener(dialogInterface -> result.cancel());
        // The buttons are recoloured in the show listener, once the dialog has built them.
        alert.setOnShowListener(dialogInterface -> {
            alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#203bda"));
            alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#203bda"));
        });
        alert.show();
        return true;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Returning true marks every page console message as handled, so WebView does not log
        // them.
        return true;
    }
}
