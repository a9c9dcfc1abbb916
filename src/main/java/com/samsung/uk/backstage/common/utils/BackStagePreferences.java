/*
 * Reads and writes flags and strings through static calls that open the private "backstage"
 * preferences file from the given context on each call, so they see the same data as any
 * PreferencesHelper instance. The two boolean setters use commit and report whether the write
 * succeeded, while string writes and logout use apply. A growing set of per-user markers lives in
 * the second file, which neither logout nor PreferencesHelper.clearPreferences touches.
 */
package com.samsung.uk.backstage.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Static access to the same "backstage" file that PreferencesHelper uses, plus a separate
 * "backstage_first" file.
 */
public class BackStagePreferences {
    public final static String BACKSTAGE_PREFERENCES = "backstage";
    public final static String BACKSTAGE_PREFERENCES_IS_FIRST = "backstage_first";

    public static boolean setFirstTimeLaunch(Context context, boolean isFirstTime) {
        return context.getSharedPreferences(BACKSTAGE_PREFERENCES, Context.MODE_PRIVATE)
                .edit().putBoolean("first_launch", isFirstTime).commit();
    }

    /**
     * Returns true until false is written, and again after logout or
     * PreferencesHelper.clearPreferences, since neither keeps this key.
     */
    public static boolean isFirstLaunch(Context context) {
        return context.getSharedPreferences(BACKSTAGE_PREFERENCES, Context.MODE_PRIVATE)
                .getBoolean("first_launch", true);
    }

    public static boolean setIsFCMRegistered(Context context, boolean isFCMRegistered) {
        return context.getSharedPreferences(BACKSTAGE_PREFERENCES, Context.MODE_PRIVATE)
                .edit().putBoolean("isFCMRegistered", isFCMRegistered).commit();
    }

    /**
     * Also defaults to true, so a missing key reads as already registered.
     */
    public static boolean isFCMRegistered(Context context) {
        return context.getSharedPreferences(BACKSTAGE_PREFERENCES, Context.MODE_PRIVATE)
                .getBoolean("isFCMRegistered", true);
    }

    public static void setStringValue(Context context, String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences(BACKSTAGE_PREFERENCES, Context.MODE_PRIVATE);
        // A null value removes the key instead, so getStringValue then returns null.
        if (value == null) {
            prefs.edit().remove(key).apply();
        } else {
            prefs.edit().putString(key, value).apply();
        }
    }

    public static String getStringValue(Context context, String key) {
        String value = context.getSharedPreferences(BACKSTAGE_PREFERENCES, Context.MODE_PRIVATE)
                .getString(key, null);
        return value;
    }

    /**
     * Clears everything, including the FCM token and the welcome guide set, unlike
     * PreferencesHelper.clearPreferences. The per-user set in "backstage_first" is kept.
     */
    public static void logout(Context context) {
        context.getSharedPreferences(BACKSTAGE_PREFERENCES, Context.MODE_PRIVATE)
                .edit().clear().apply();
    }

    /**
     * Copies any stored set into a fresh HashSet before adding, because the instance returned by
     * getStringSet must not be modified; adding an existing marker leaves the set unchanged but
     * still commits it.
     */
    public static boolean setFirstTimeLaunchUser(Context context, String firstLaunch) {
        Set<String> userFirstLaunchList = new HashSet<>();

        SharedPreferences prefs = context.getSharedPreferences(BACKSTAGE_PREFERENCES_IS_FIRST, Context.MODE_PRIVATE);

        if (isFirstLaunchUser(context) != null) {
            userFirstLaunchList.addAll(isFirstLaunchUser(context));
        }

        userFirstLaunchList.add(firstLaunch);
        return prefs.edit()
                .putStringSet("first_launch_user", userFirstLaunchList)
                .commit();
    }

    /**
     * Returns null when no marker was ever saved; otherwise the stored instance, which callers
     * must not modify.
     */
    public static Set<String> isFirstLaunchUser(Context context) {
        return context.getSharedPreferences(BACKSTAGE_PREFERENCES_IS_FIRST, Context.MODE_PRIVATE)
                .getStringSet("first_launch_user", null);
    }


}
