/*
 * Keeps a single session cookie named MoodleSession for an OkHttp client and persists it through
 * PreferencesHelper. Responses from the login URL replace the shared cookie list with that cookie,
 * store its domain and value, and save all of that response's cookies as one "name=value;" string.
 * loadForRequest gives each request the stored cookies that match its URL. saveSessionCookie
 * injects a session value directly and rebuilds the cookie from preferences. cookieList and
 * authCookie are static, so every instance shares them, and reset clears both along with the
 * preferences.
 */
package com.samsung.uk.samsung.one.common.network;

import android.text.TextUtils;

import com.samsung.uk.samsung.one.common.utils.PreferencesHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieJarForAuth implements CookieJar {

    public static final String COOKIE_KEY = "MoodleSession";

    public static List<Cookie> cookieList = new ArrayList<>();
    public static Map<String, String> authCookie = new HashMap<>();

    private ApiConfig apiConfig;
    private PreferencesHelper preferencesHelper;

    public static final String AUTH_COOKIE_NAME = "MoodleSession";
    public static final String SLASH = "/";

    public CookieJarForAuth(ApiConfig apiConfig, PreferencesHelper preferencesHelper) {
        this.apiConfig = apiConfig;
        this.preferencesHelper = preferencesHelper;
    }

    private boolean urlRequiresAuthCookie(HttpUrl httpUrl) {
        return httpUrl.toString().startsWith(String.format("%s/%s", apiConfig.getBaseUrl(), apiConfig.getLoginUrl()));
    }

    public void reset() {
        cookieList.clear();
        authCookie.clear();
        preferencesHelper.clearPreferences();
    }

    public void saveCookies() {
        // An empty map is never written, so earlier stored cookies survive a response without a
        // session cookie.
        if (authCookie.size() == 0) {
            return;
        }
        preferencesHelper.saveCookies(authCookie);
    }

    /**
     * Order matters: setCookie reads the domain and cookie back from preferences and does nothing
     * if either is missing, so both are saved first.
     */
    public void saveSessionCookie(String domain, String value, String name) {
        Map<String, String> authCookie = new HashMap<>();
        authCookie.put(name, value);
        preferencesHelper.saveCookies(authCookie);
        preferencesHelper.putDomain(domain);
        setupTempCookie(name + "=" + value);

        setCookie();
    }

    /**
     * Drops any earlier session entry and appends the new one. For example, stored
     * "a=1;MoodleSession=old;" with "MoodleSession=new" gives "a=1;MoodleSession=new;". An empty
     * stored string gives ";MoodleSession=new;".
     */
    private void setupTempCookie(String cookie) {
        String tempCookie = preferencesHelper.getTempCookie();
        String[] cookies = tempCookie.split(";");
        tempCookie = "";
        for (String currentCookie : cookies) {
            if (!currentCookie.split("=")[0].equals(COOKIE_KEY)) {
                tempCookie += currentCookie + ";";
            }
        }
        tempCookie += cookie + ";";
        preferencesHelper.saveTempCookie(tempCookie);
    }

    private void setCookie() {
        String domain = preferencesHelper.getDomain();
        if (TextUtils.isEmpty(domain)) {
            return;
        }

        if (preferencesHelper.getCookies().size() == 0) {
            return;
        }
        authCookie.clear();
        authCookie.putAll(preferencesHelper.getCookies());

        // hostOnlyDomain limits the cookie to that exact host, not its subdomains, and secure
        // limits it to HTTPS requests.
        Cookie mCookie = new Cookie.Builder()
                .name(AUTH_COOKIE_NAME)
                .value(authCookie.get(AUTH_COOKIE_NAME))
                .path(SLASH)
                .hostOnlyDomain(domain)
                .secure()
                .build();
        cookieList.clear();
        cookieList.add(mCookie);
    }


    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        if (!urlRequiresAuthCookie(url)) {
            return;
        }
        String tempCookie = "";
        for (Cookie cookie : cookies) {
            if (cookie.name().equals(AUTH_COOKIE_NAME)) {
                // Locked because loadForRequest iterates the same list while requests are in
                // flight.
                synchronized (cookieList) {
                    cookieList.clear();
                    cookieList.add(cookie);
                }
                preferencesHelper.putDomain(cookie.domain());
                // A fresh map holding only this cookie, so saveCookies persists just the session
                // value.
                authCookie = new HashMap<>();
                authCookie.put(cookie.name(), cookie.value());
            }
            if (urlRequiresAuthCookie(url)) {
                // Every cookie in the response goes into the string, for example
                // "MoodleSession=abc;lang=en;".
                tempCookie += cookie.name() + "=" + cookie.value() + ";";
            }
        }
        // A response with no cookies keeps the previously saved string.
        if (!TextUtils.isEmpty(tempCookie)) {
            preferencesHelper.saveTempCookie(tempCookie);
        }
        saveCookies();
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        // Returns a copy of the shared cookies that match the URL's host, path and scheme.
        List<Cookie> result = new ArrayList<>();
        synchronized (cookieList) {
            for (Cookie cookie : cookieList) {
                if (cookie.matches(url)) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }
}
