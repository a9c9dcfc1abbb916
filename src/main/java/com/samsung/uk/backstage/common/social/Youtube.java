/*
 * Builds a view intent for YouTube and starts it from the stored context on open. setData, which
 * each constructor calls, joins the HTTPS base with the given path, or with the fixed channel
 * videos page when the path is empty.
 */
package com.samsung.uk.backstage.common.social;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class Youtube implements SocialNetworkModel {

    static final String DEEP_LINK_SCHEMA = "youtube";
    private static final String YOUTUBE_BASE_URL = "https://www.youtube.com/";
    private static final String YOUTUBE_BACKSTAGE_USER = "user/exampleband1/videos";
    private Context context;
    private Intent intent;
    private String path;

    public Youtube(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
        setData(context, intent);
    }

    public Youtube(Context context, Intent intent, String path) {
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
        if (TextUtils.isEmpty(path)) {
            intent.setData(Uri.parse(YOUTUBE_BASE_URL + YOUTUBE_BACKSTAGE_USER));
        } else {

            intent.setData(Uri.parse(YOUTUBE_BASE_URL + path));
        }
    }
}
