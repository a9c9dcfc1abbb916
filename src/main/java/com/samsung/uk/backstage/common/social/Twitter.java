/*
 * Builds a view intent for Twitter. The constructors store the context, the intent and an optional
 * path, then call setData, and open starts the intent from the stored context. With no path it
 * opens the fixed account, using the app's user-id link when the app is installed and enabled and
 * the web profile otherwise. With a path it opens the web address for that path.
 */
package com.samsung.uk.backstage.common.social;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

public class Twitter implements SocialNetworkModel {

    public static final String DEEP_LINK_SCHEMA = "twitter";
    private static final String TWITTER_PACKAGE_NAME = "com.twitter.android";
    private static final String SAMSUNG_TWITTER_ID = "123456789";
    private static final String SAMSUNG_TWITTER_NAME = "exampleband";

    private static final String TWITTER_BASE_HTTP_URL = "https://twitter.com/";
    /**
     * Joined with the account id to form the in-app link.
     */
    private static String TWITTER_BASE_URL = "twitter://user?user_id=";
    private Context context;
    private Intent intent;
    private String path;

    public Twitter(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
        setData(context, intent);

    }

    public Twitter(Context context, Intent intent, String path) {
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
        // The intent is never pinned to a package here, so the system chooses the handler for
        // whichever URI is set.
        PackageManager packageManager = context.getPackageManager();
        try {
            if (TextUtils.isEmpty(path)) {
                // getPackageInfo throws NameNotFoundException when the app is missing, which leads
                // to the catch and the web profile.
                if (packageManager.getPackageInfo(TWITTER_PACKAGE_NAME, 0) != null
                        && packageManager.getApplicationInfo(TWITTER_PACKAGE_NAME, 0).enabled) {
                    intent.setData(Uri.parse(TWITTER_BASE_URL + SAMSUNG_TWITTER_ID));
                } else {
                    intent.setData(Uri.parse(TWITTER_BASE_HTTP_URL + SAMSUNG_TWITTER_NAME));
                }
            } else {
                intent.setData(Uri.parse(TWITTER_BASE_HTTP_URL + path));
            }
        } catch (PackageManager.NameNotFoundException | ActivityNotFoundException e) {
            intent.setData(Uri.parse(TWITTER_BASE_HTTP_URL + SAMSUNG_TWITTER_NAME));
        }
    }
}
