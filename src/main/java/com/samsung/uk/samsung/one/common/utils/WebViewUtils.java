/*
 * Injects the stored authentication session cookie into a WebView before loading a page, both
 * through the platform CookieManager and as an explicit Cookie request header.
 */
package com.samsung.uk.samsung.one.common.utils;

import android.webkit.CookieManager;
import android.webkit.WebView;

import com.samsung.uk.samsung.one.common.network.CookieJarForAuth;

import java.util.HashMap;
import java.util.Map;

public class WebViewUtils {

    private static final String COOKIE = "Cookie";
    private static final String PATH = "; path=/";

    /**
     * Utils method to add the authenticated cookie to the request headers maps, as It was a
     * regular cookie for Moodle.
     */
    public static void loadUrlWithAuthCookies(final WebView webView, String url, final String baseUrl) {
        Map<String, String> extraHeaders = new HashMap<>();
        String token = "MoodleSession=" + CookieJarForAuth.authCookie.get("MoodleSession");
        // The header value adds a root path attribute, while the CookieManager receives only the
        // bare name=value pair built above.
        extraHeaders.put(COOKIE, token + PATH);
        CookieManager cookieManager = CookieManager.getInstance();
        // Session cookies are cleared first so the new token replaces any old session for baseUrl,
        // and flush persists it before the page loads.
        cookieManager.removeSessionCookies(null);
        cookieManager.setCookie(baseUrl, token);
        cookieManager.flush();
        // URLs that contain the fixed download prefix are not loaded.
        if (url == null || !url.contains("http://backstage.downloadfile/")) {
            webView.loadUrl(url, extraHeaders);
        }
    }


}
