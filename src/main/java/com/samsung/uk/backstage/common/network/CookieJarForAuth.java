package com.samsung.uk.backstage.common.network;

import android.text.TextUtils;

import com.samsung.uk.backstage.common.utils.PreferencesHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps one MoodleSession cookie for every request. The list and map are static, so all instances
 * share them. Cookies are taken only from responses whose URL starts with the login URL.
 */
public class CookieJarForAuth implements CookieJar {

    //Single value to be returned for every request for cookie persistence
    public static volatile List<Cookie> cookieList = new ArrayList<>();

    //Map of the necessary cookies to be saved in shared preferences
    public static Map<String, String> authCookie = new HashMap<>();

    //Cookie name
    public static final String AUTH_COOKIE_NAME = "MoodleSession";

    //Preferences key
    public static final String COOKIE_KEY = "MoodleSession";

    //Default path for cookies
    public static final String SLASH = "/";

    private ApiConfig apiConfig;
    private PreferencesHelper preferencesHelper;

    public CookieJarForAuth(ApiConfig apiConfig, PreferencesHelper preferencesHelper) {
        this.apiConfig = apiConfig;
        this.preferencesHelper = preferencesHelper;
    }

    //Only responses to the login request are used for the auth cookie
    private boolean urlRequiresAuthCookie(HttpUrl url) {
        // The URL must start with base and login URL joined by one slash; base "B" and login "L"
        // give prefix "B/L". Query strings after it still match.
        return url.toString().startsWith(String.format("%s/%s", apiConfig.getBaseUrl(), apiConfig.getLoginUrl()));
    }

    /**
     * This clears the static state seen by every instance, plus all stored preferences.
     */
    public void reset() {
        cookieList.clear();
        authCookie.clear();
        preferencesHelper.clearPreferences();
    }

    public void saveCookies() {
        // An empty map writes nothing, so earlier stored cookies remain.
        if (authCookie.size() == 0) return;

        preferencesHelper.saveCookies(authCookie);
    }

    public void saveSessionCookie(String domain, String cookieValue, String cookieName) {
        //Store the session cookie and its domain, then rebuild the cookie sent with requests
        Map<String, String> cookieMap = new HashMap<>();
        cookieMap.put(cookieName, cookieValue);
        // These must be stored before setCookie, which reads both back and returns early if either
        // is missing.
        preferencesHelper.saveCookies(cookieMap);
        preferencesHelper.putDomain(domain);

        setupTempCookie(cookieName + "=" + cookieValue);
        setCookie();
    }

    /**
     * Rebuilds the "temp" cookie string kept in preferences, replacing any
     * MoodleSession entry with the given cookie.
     */
    private void setupTempCookie(String webviewCookie) {
        String[] cookies = preferencesHelper.getTempCookie().split(";");

        String currentCookie = "";

        //Copy all the existing cookies over except the session cookie
        for (String cookie : cookies) {
            // The name is the text before the first "=". "a=1;MoodleSession=old;" with
            // "MoodleSession=new" becomes "a=1;MoodleSession=new;".
            if (!cookie.split("=")[0].equals("MoodleSession")) {
                currentCookie = currentCookie + cookie + ";";
            }
        }

        //Now add the new session cookie
        currentCookie = currentCookie + webviewCookie + ";";

        preferencesHelper.saveTempCookie(currentCookie);
    }

    /**
     * Constructs the needed values to persist between API calls
     */
    private void setCookie() {
        String domain = preferencesHelper.getDomain();

        // On either early return, authCookie and cookieList keep their previous contents.
        if (TextUtils.isEmpty(domain)) return;
        if (preferencesHelper.getCookies().size() == 0) return;

        authCookie.clear();
        authCookie.putAll(preferencesHelper.getCookies());

        // Build simple cookie
        Cookie cookie = new Cookie.Builder()
                .name(AUTH_COOKIE_NAME)
                .value(authCookie.get(AUTH_COOKIE_NAME))
                .path(SLASH)
                .hostOnlyDomain(domain) //Doesn't include sub domains
                .secure()
                .build();

        // Afterwards the list holds exactly this one cookie.
        cookieList.clear();
        cookieList.add(cookie);
    }


    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        if (urlRequiresAuthCookie(url)) {

            //Name/value pairs collected for the temp cookie
            String currentCookie = "";

            // Save cookie
            for (Cookie cookie : cookies) {
                //Check the name to get the session cookie
                if (cookie.name().equals(AUTH_COOKIE_NAME)) {
                    // If a response has several session cookies, only the last one is kept.
                    List<Cookie> newCookieList = new ArrayList<>(); //Replaces all cookies from previous entries

                    newCookieList.add(cookie); //Sent in every request to keep the session cookie the same
                    cookieList = newCookieList;

                    //Save the domain and name/value pair to re-construct the cookie with later
                    preferencesHelper.putDomain(cookie.domain());

                    // This replaces the static reference rather than clearing the map, so code
                    // still holding the old map does not see the new value.
                    authCookie = new HashMap<>();
                    authCookie.put(cookie.name(), cookie.value());
                }

                //Only collect cookies when the URL is the login URL
                if (urlRequiresAuthCookie(url)) {
                    currentCookie += cookie.name() + "=" + cookie.value() + ";";
                }
            }

            //Only overwrite the temp cookie when something was collected
            if (!TextUtils.isEmpty(currentCookie)) {
                // An empty string leaves the earlier temp cookie in place.
                preferencesHelper.saveTempCookie(currentCookie);
            }

            // This stores whatever authCookie holds, including values from an earlier response if
            // this one had no session cookie.
            saveCookies();
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        // Only the shared cookies that match the URL's host, path and scheme are returned.
        List<Cookie> matchingCookies = new ArrayList<>();
        for (Cookie cookie : cookieList) {
            if (cookie.matches(url)) {
                matchingCookies.add(cookie);
            }
        }
        return matchingCookies; //Must be non-null or else exception will be thrown
    }
}
