package com.samsung.uk.samsung.one.common.social;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.IntDef;

import com.samsung.uk.samsung.one.common.network.ApiConfig;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SocialNetworkFactory {

    public static final int LINKEDIN = 0;
    public static final int TWITTER = 1;
    static final int YOUTUBE = 3;
    static final int SITE = 4;
    private static final String URL_PREFIX_REGEX = "^(http://www\\.|https://www\\.|http://|https://|www.)";

    @IntDef( {LINKEDIN, TWITTER, YOUTUBE, SITE} )
    @Retention( RetentionPolicy.SOURCE )
    public @interface SocialAppType {
    }

    /**
     * Returns the text before the first dot, or "" when there is none; "youtube.com/watch" gives
     * "youtube".
     */
    private static String getHost(String url) {
        int dot = url.contains(".") ? url.indexOf(".") : 0;
        return url.contains(".") ? url.substring(0, dot) : "";
    }

    private static String getLinkFromUri(Uri uri) {
        return uri.toString().replaceFirst(URL_PREFIX_REGEX, "");
    }

    public static SocialNetwork getSocialNetwork(Context context, Uri uri) {
        String url = getLinkFromUri(uri);
        String host = getHost(url);
        // The text after the first slash. With no slash, the path is empty.
        String path = url.contains("/") ? url.substring(url.indexOf("/") + 1) : "";
        switch (host) {
            case LinkedIn.DEEP_LINK_SCHEMA:
                return new LinkedIn(context, getExternalIntent(), path);
            case Youtube.DEEP_LINK_SCHEMA:
                return new Youtube(context, getExternalIntent(), path);
            case Twitter.DEEP_LINK_SCHEMA:
                return new Twitter(context, getExternalIntent(), path);
        }
        return new Site(context, getExternalIntent(), uri.toString());
    }

    /**
     * Values outside the three handled cases, SITE included, fall through to a Site that uses
     * ApiConfig's social base URL.
     */
    public static SocialNetwork getSocialNetwork(Context context, @SocialAppType int socialAppType, ApiConfig apiConfig) {
        switch (socialAppType) {
            case LINKEDIN:
                return new LinkedIn(context, getDefaultIntent());
            case TWITTER:
                return new Twitter(context, getDefaultIntent());
            case YOUTUBE:
                return new Youtube(context, getDefaultIntent());
        }
        return new Site(context, getDefaultIntent(), apiConfig);
    }

    public static boolean isSocialNetwork(String url) {
        return isSocialNetwork(Uri.parse(url));
    }

    public static boolean isSocialNetwork(Uri uri) {
        // A link without a scheme, such as youtube.com, counts as no social network here, even
        // though getSocialNetwork would still route it to Youtube.
        if (TextUtils.isEmpty(uri.getScheme())) {
            return false;
        }
        String linkFromUri = getLinkFromUri(uri);
        String host = getHost(linkFromUri);
        return LinkedIn.DEEP_LINK_SCHEMA.equals(host) ||
                Youtube.DEEP_LINK_SCHEMA.equals(host) ||
                Twitter.DEEP_LINK_SCHEMA.equals(host);
    }

    /**
     * Used by the type-based handlers; without FLAG_ACTIVITY_NEW_TASK, starting it needs an
     * activity context.
     */
    private static Intent getDefaultIntent() {
        Intent externalIntent = new Intent(Intent.ACTION_VIEW);
        externalIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return externalIntent;
    }

    /**
     * Link-based handlers start in a new task, so they can be opened from a non-activity context.
     */
    private static Intent getExternalIntent() {
        Intent externalIntent = new Intent(Intent.ACTION_VIEW);
        externalIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT |
                Intent.FLAG_ACTIVITY_NO_ANIMATION);
        return externalIntent;
    }
}
