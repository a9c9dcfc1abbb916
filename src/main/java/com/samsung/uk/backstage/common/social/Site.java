/*
 * Opens a plain web address. setData puts path on the view intent when path is non-empty, and
 * otherwise puts baseUrl there; open starts the intent from the stored context.
 */
package com.samsung.uk.backstage.common.social;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class Site implements SocialNetworkModel {


    private Intent intent;
    private Context context;
    private String baseUrl;
    private String path;

    public Site(Context context, Intent intent, String baseUrl) {
        this.intent = intent;
        this.context = context;
        this.baseUrl = baseUrl;
        // baseUrl must be assigned before this call, because setData falls back to it.
        setData(context, intent);
    }

    @Override
    public void open() {
        context.startActivity(intent);
    }

    @Override
    public void setData(Context context, Intent intent) {
        if (!TextUtils.isEmpty(path)) {
            intent.setData(Uri.parse(path));
        } else {
            intent.setData(Uri.parse(baseUrl));
        }
    }

}
