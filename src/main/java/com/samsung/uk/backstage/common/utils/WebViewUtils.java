/*
 * Helpers for a WebView. One loads a page with the MoodleSession cookie from
 * CookieJarForAuth.authCookie; the other calls a named JavaScript function in the page and reports
 * any error back through an Android bridge object. The cookie is sent twice: as a request header
 * on the load and through the shared CookieManager for loggedUrl.
 */
package com.samsung.uk.backstage.common.utils;

import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.uk.backstage.common.network.CookieJarForAuth;

import java.util.HashMap;
import java.util.Map;

public class WebViewUtils {
    private static final String COOKIE = "Cookie";
    private static final String PATH = "; path=/";

    public static void loadUrlWithAuthCookies(@Nullable WebView webView, @Nullable String url, @NonNull String loggedUrl) {
        Map<String, String> headers = new HashMap<>();

        String moodleSessionValue = CookieJarForAuth.authCookie.get("MoodleSession");
        String auth = "MoodleSession=" + moodleSessionValue;
        headers.put(COOKIE, auth + PATH);

        CookieManager cm = CookieManager.getInstance();
        // Session cookies are cleared before the new cookie is set, and flush writes the change to
        // storage before the page loads.
        cm.removeSessionCookies(null);
        cm.setCookie(loggedUrl, auth);
        cm.flush();

        //if not opening file we want to load the original url
        if (url != null && !url.contains("http://backstage.downloadfile/") && webView != null && url != null) {
            // Any exception from loadUrl is caught and dropped.
            try {
                webView.loadUrl(url, headers);
            } catch (Exception ignore) {
            }
        }
    }

    public static void callJavaScript(@NonNull WebView webView, @NonNull String jsCallBack) {
        // The callback is called with no arguments inside try/catch. A thrown error's message goes
        // to Android.onError, so a JavaScript interface named Android must be registered on the
        // view.
        webView.loadUrl("javascript:try{" + jsCallBack + "()}catch(error){Android.onError(error.message);}");
    }
}
