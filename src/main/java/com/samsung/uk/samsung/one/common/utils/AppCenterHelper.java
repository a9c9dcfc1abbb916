/*
 * Keeps one helper per Application object and starts the App Center SDK with Analytics and
 * Crashes, skipping the start when the SDK is already configured.
 */
package com.samsung.uk.samsung.one.common.utils;

import android.app.Application;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

public class AppCenterHelper {

    private static AppCenterHelper _instance;

    Application _app;

    private AppCenterHelper(Application application) {
        _app = application;
    }

    public static void Instance(Application application) {

        // A different Application replaces the helper, yet the isConfigured check below keeps the
        // SDK from being started a second time.
        if (_instance == null || _instance._app != application) {
            _instance = new AppCenterHelper(application);

            _instance.appCenterSDK_SET();
        }

    }

    private void appCenterSDK_SET() {

        String app_secret = "APP_CENTER_APP_SECRET";
        startAppcenter(app_secret);
    }

    private void startAppcenter(String app_secret) {

        if (!AppCenter.isConfigured()) {

            AppCenter.start(_app, app_secret,
                    Analytics.class, Crashes.class);
        }
    }


}
