/*
 * Opens a web address: the constructors store the intent and call setData, which sets a non-empty
 * path or else ApiConfig's social base URL as the intent's data; open then starts it.
 */
package com.samsung.uk.samsung.one.common.social;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.samsung.uk.samsung.one.common.network.ApiConfig;

public class Site implements SocialNetworkModel {

    private Context context;
    private Intent intent;
    private ApiConfig apiConfig;
    private String path;

    public Site(Context context, Intent intent, ApiConfig apiConfig) {
        this.intent = intent;
        this.context = context;
        this.apiConfig = apiConfig;
        setData(context, intent);
    }

    public Site(Context context, Intent intent, String path) {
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
        // With the ApiConfig constructor the path is null, so the base URL is used; with the path
        // constructor apiConfig is null, so that constructor needs a non-empty path.
        if (!TextUtils.isEmpty(path)) {
            intent.setData(Uri.parse(path));
        } else {
            intent.setData(Uri.parse(apiConfig.getSocialBaseUrl()));
        }
    }
}
