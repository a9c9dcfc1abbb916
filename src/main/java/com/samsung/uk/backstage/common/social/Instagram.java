/*
 * Builds a view intent for Instagram. The constructors store the context, the intent and an
 * optional path, then call setData to pick the URI, and open starts the intent. With no path it
 * targets the fixed profile through the user URL and pins the intent to the app when the app is
 * installed and enabled. With a path it targets the web address for that path.
 */
package com.samsung.uk.backstage.common.social;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

public class Instagram implements SocialNetworkModel {

    static final String DEEP_LINK_SCHEMA = "instagram";
    private static final String INSTAGRAM_PACKAGE_NAME = "com.instagram.android";
    private static final String SAMSUNG_INSTAGRAM_ID = "exampleband";
    private static final String INSTAGRAM_USER_URL = "http://instagram.com/_u/";
    private static final String INSTAGRAM_BASE_URL = "http://instagram.com/";

    private Context context;
    private Intent intent;
    private String path;

    public Instagram(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
        setData(context, intent);
    }

    public Instagram(Context context, Intent intent, String path) {
        this.context = context;
        this.intent = intent;
        this.path = path;
        setData(context, intent);
    }

    @Override
    public void open() {
        context.startActivity(intent);
    }

    @Override
    public void setData(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        try {
            if (TextUtils.isEmpty(path)) {
                // getPackageInfo throws NameNotFoundException when the app is absent, which sends
                // control to the catch. The app must also be enabled before the intent is pinned
                // to its package.
                if ((packageManager.getPackageInfo(INSTAGRAM_PACKAGE_NAME, 0) != null) && (packageManager.getApplicationInfo(INSTAGRAM_PACKAGE_NAME, 0).enabled)) {
                    intent.setData(Uri.parse(INSTAGRAM_USER_URL + SAMSUNG_INSTAGRAM_ID));
                    intent.setPackage(INSTAGRAM_PACKAGE_NAME);
                }
                intent.setData(Uri.parse(INSTAGRAM_USER_URL + SAMSUNG_INSTAGRAM_ID));
            } else {
                intent.setData(Uri.parse(INSTAGRAM_BASE_URL + path));
            }
        } catch (PackageManager.NameNotFoundException | ActivityNotFoundException e) {
            // Clears any package pin set before the failure, so the intent resolves to whatever
            // handles the web URL.
            intent.setPackage(null);
            intent.setData(Uri.parse(INSTAGRAM_USER_URL + SAMSUNG_INSTAGRAM_ID));
        }
    }

}
