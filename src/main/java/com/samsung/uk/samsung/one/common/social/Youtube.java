/*
 * Opens a YouTube page: the constructors store the intent and call setData, which points it at the
 * base URL plus the given path, or at the fixed channel path when the path is null or empty; open
 * then starts the intent.
 */
package com.samsung.uk.samsung.one.common.social;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class Youtube implements SocialNetworkModel {
    /**
     * SocialNetworkFactory compares this with the text before the first dot of a link whose prefix
     * has been stripped.
     */
    static final String DEEP_LINK_SCHEMA = "youtube";
    private static final String YOUTUBE_BACKSTAGE_USER = "user/samsungbackstage1";
    private static final String YOUTUBE_BASE_URL = "https://www.youtube.com/";

    private Context context;
    private String path;
    private Intent intent;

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
        if (!TextUtils.isEmpty(path)) {
            intent.setData(Uri.parse(YOUTUBE_BASE_URL + path));
        } else {
            intent.setData(Uri.parse(YOUTUBE_BASE_URL + YOUTUBE_BACKSTAGE_USER));
        }
    }
}
