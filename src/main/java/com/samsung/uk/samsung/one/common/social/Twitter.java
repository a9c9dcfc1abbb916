package com.samsung.uk.samsung.one.common.social;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.samsung.uk.samsung.one.common.utils.PreferencesHelper;
import com.samsung.uk.samsung.one.model.localmarket.Feature;

/**
 * Opens the Twitter link that the local market config supplies, or the page for the path given
 * to the constructor.
 */
public class Twitter implements SocialNetworkModel {

    public static final String DEEP_LINK_SCHEMA = "twitter";
    private static final String SAMSUNG_TWITTER_ID = "144803104";
    private static final String SAMSUNG_TWITTER_NAME = "samsungbusiness";
    private static final String TWITTER_BASE_HTTP_URL = "https://twitter.com/";
    private static final String TWITTER_PACKAGE_NAME = "com.twitter.android";
    private static String TWITTER_BASE_URL = DEEP_LINK_SCHEMA + "://user?user_id=";

    private Context context;
    private String path;
    private Intent intent;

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
        context.getPackageManager();
        try {
            PreferencesHelper preferencesHelper = new PreferencesHelper(context);
            // A non-empty path builds the URL; otherwise it comes from the "ext_link_twitter"
            // config. If that entry is missing, the intent keeps no data.
            Feature feature = preferencesHelper.getLocalMarketConfig("ext_link_twitter");
            if (!TextUtils.isEmpty(path))
                intent.setData(Uri.parse(TWITTER_BASE_HTTP_URL + path));
            else if (feature != null)
                intent.setData(Uri.parse(feature.getUrl()));
        } catch (Exception e) {
            // Errors are only printed, and open() still starts the intent without data.
            e.printStackTrace();
        }
    }
}
