/*
 * Wraps the private "backstage" preferences file, the same one BackStagePreferences opens, with
 * typed getters and setters for tokens, cookies, flags, per-user onboarding state and a JSON list
 * of market features. Every write uses apply, so it takes effect in memory at once and reaches
 * disk later. clearPreferences empties the file but carries the FCM token and the onboarding set
 * across by copying them into fields, clearing, then writing them back. getCookies reads the whole
 * file, so keys written through saveCookies or any other setter here can end up in its map.
 */
package com.samsung.uk.backstage.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.CookieManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.samsung.uk.backstage.model.marketconfig.Feature;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * SharedPreference helper class to interact with shared preferences
 */
public class PreferencesHelper {

    private SharedPreferences sharedPreferences;
    private final static String FCM_TOKEN_KEY = "fcm_token";
    private final static String LAST_ERROR_KEY = "last_error";
    private final static String SHOW_WELCOME_GUIDE = "SHOW_WELCOME_GUIDE";
    private final static String SHOW_DISCOUNT = "SHOW_DISCOUNT";
    private final static String DEAL_REGISTRATION_KEY = "deal_registration";
    private final static String DEAL_REGISTRATION_URL_KEY = "deal_registration_url";
    private final static String LOCAL_MARKET = "local_market";
    private final static String DOMAIN_KEY = "domain";
    private final static String SHOW_CREDIT_PROGRESS = "show_credit_progress";
    private final static String EXT_LINK_EPP = "ext_link_epp";
    /**
     * These hold values only between the backup and the restore inside clearPreferences and are
     * null otherwise.
     */
    private String fcmTokenBackup;
    private Set<String> welcomeGuideStateBackup;

    public PreferencesHelper(Context context) {
        sharedPreferences = context.getSharedPreferences(BackStagePreferences.BACKSTAGE_PREFERENCES, Context.MODE_PRIVATE);
    }

    public void clearPreferences() {
        //Remove session cookies before clearing SharedPreferences
        CookieManager.getInstance().removeSessionCookies(null);

        // The backup must come before the clear and the restore after it; apply updates memory in
        // call order, so the restored values survive the clear.
        backupCrossLoginFields();

        //Clear SharedPreferences
        sharedPreferences.edit().clear().apply();

        restoreCrossLoginFields();
    }

    private void backupCrossLoginFields() {
        fcmTokenBackup = getFcmToken();
        // An empty set is written back when none existed.
        welcomeGuideStateBackup = sharedPreferences.getStringSet(SHOW_WELCOME_GUIDE, new HashSet<>());

    }

    private void restoreCrossLoginFields() {
        //Restore FCM token
        putFcmToken(fcmTokenBackup);

        sharedPreferences.edit().putStringSet(SHOW_WELCOME_GUIDE, welcomeGuideStateBackup).apply();

        fcmTokenBackup = null;
        welcomeGuideStateBackup = null;
    }

    public void putDomain(String domain) {
        sharedPreferences.edit().putString(DOMAIN_KEY, domain).apply();
    }

    public String getDomain() {
        return sharedPreferences.getString(DOMAIN_KEY, "");
    }

    public void saveTempCookie(String value) {
        // Every ';' is removed before storing, so a=1; path=/ is stored as a=1 path=/.
        sharedPreferences.edit().putString("tempCookie", value.replace(";", "")).apply();
    }

    public String getTempCookie() {
        return sharedPreferences.getString("tempCookie", "");
    }

    /**
     * Stores every entry of {@code map} as a string preference under its key
     *
     * @param map Map<String, String> with values to put into internal storage
     */
    public void saveCookies(Map<String, String> map) {
        // Each entry is its own edit, and the keys share the file with every other preference
        // here, so an entry named domain or fcm_token replaces that value.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            sharedPreferences.edit().putString(entry.getKey(), entry.getValue()).apply();
        }
    }

    public Map<String, String> getCookies() {
        Map<String, String> map = new HashMap<>();
        Map<String, ?> keys = sharedPreferences.getAll();

        // first_launch and SHOW_WELCOME_GUIDE are left out, isFCMRegistered and SHOW_DISCOUNT
        // become "true" or "false", and every other key is read as a string; a key holding another
        // type, such as a flag from saveBooleanValue, throws in getString and is dropped by the
        // catch.
        for (String key : keys.keySet()) {
            try {
                if (!key.equals("first_launch") && !key.equals("SHOW_WELCOME_GUIDE")) {
                    if (key.equals("isFCMRegistered") || key.equals("SHOW_DISCOUNT")) {
                        map.put(key, String.valueOf(sharedPreferences.getBoolean(key, false)));
                    } else {
                        map.put(key, sharedPreferences.getString(key, ""));
                    }
                }
            } catch (Exception ex) {

            }
        }
        return map;
    }

    public void putFcmToken(String value) {
        sharedPreferences.edit().putString(FCM_TOKEN_KEY, value).apply();
    }

    public String getFcmToken() {
        return sharedPreferences.getString(FCM_TOKEN_KEY, "");
    }

    public void putLastError(String value) {
        sharedPreferences.edit().putString(LAST_ERROR_KEY, value).apply();
    }

    public String getLastError() {
        return sharedPreferences.getString(LAST_ERROR_KEY, "");
    }

    public void removeLastError() {
        sharedPreferences.edit().remove(LAST_ERROR_KEY).apply();
    }

    public void saveBooleanValue(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Marks the user as onboarded by adding the id as a string, e.g. 42 is stored as "42"; adding
     * it twice changes nothing.
     */
    public void saveOnboardedUser(long psID) {
        // Copy the stored set; the instance returned by getStringSet must not be modified
        Set<String> showWelcomeGuide = new HashSet<>(sharedPreferences.getStringSet(SHOW_WELCOME_GUIDE, new HashSet<>()));
        showWelcomeGuide.add(String.valueOf(psID));
        sharedPreferences.edit().putStringSet(SHOW_WELCOME_GUIDE, showWelcomeGuide).apply();
    }

    /**
     * True until saveOnboardedUser has stored this id; the stored set survives clearPreferences.
     */
    public boolean showWelcomeGuid(long psId) {
        Set<String> showWelcomeGuide = sharedPreferences.getStringSet(SHOW_WELCOME_GUIDE, new HashSet<>());
        return !showWelcomeGuide.contains(String.valueOf(psId));
    }

    public boolean getBooleanValue(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public void putShowDiscountLink(Boolean isShow) {
        sharedPreferences.edit().putBoolean(SHOW_DISCOUNT, isShow).apply();
    }

    public Boolean showDiscountLink() {
        // Defaults to true, so the link shows until false is stored.
        return sharedPreferences.getBoolean(SHOW_DISCOUNT, true);
    }

    public void putDealRegistrationValue(String status) {
        sharedPreferences.edit().putString(DEAL_REGISTRATION_KEY, status).apply();
    }

    public String getDealRegistrationValue() {
        // Defaults to the string "0" when nothing is stored.
        return sharedPreferences.getString(DEAL_REGISTRATION_KEY, "0");
    }

    public void putDealRegistrationURLValue(String status) {
        sharedPreferences.edit().putString(DEAL_REGISTRATION_URL_KEY, status).apply();
    }

    public String getDealRegistrationURLValue() {
        return sharedPreferences.getString(DEAL_REGISTRATION_URL_KEY, "");
    }

    //----------------------------------------Local Market Feature Store--------------------------------------------//

    public void saveLocalMarketConfig(List<Feature> features) {
        // Replaces the whole stored list with its JSON form.
        Gson gson = new Gson();
        String json = gson.toJson(features);
        sharedPreferences.edit().putString(LOCAL_MARKET, json).apply();
    }

    /**
     * Parses the stored JSON on every call and returns the first feature whose id equals
     * featureID, or null when nothing is stored or no id matches.
     */
    public Feature getLocalMarketConfig(String featureID) {
        Gson gson = new Gson();
        String json = sharedPreferences.getString(LOCAL_MARKET, "");
        if (!json.isEmpty()) {
            Type type = new TypeToken<ArrayList<Feature>>() {
            }.getType();
            List<Feature> features = gson.fromJson(json, type);

            for (int i = 0; i < features.size(); i++) {
                Feature feature = features.get(i);
                if (feature.getId().equals(featureID)) {
                    return feature;
                }
            }
        }

        return null;
    }
    //---------------------------------------------------------------------------------------------------------------//

}
