/*
 * Builds the right social network handler from either a link or a type constant, and reports
 * whether a link points at one of the known networks. A link is first reduced by stripping its
 * scheme and www prefix. The host label is the text before the first dot, and the path is the text
 * after the first slash. Link-based handlers get an intent that starts a new task, while
 * type-based ones get an intent that brings an existing activity forward.
 */
package com.samsung.uk.backstage.common.social;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SocialNetworkFactory {

    private static final String URL_PREFIX_REGEX = "^(http://www\\.|https://www\\.|http://|https://|www.)";

    public static final int FACEBOOK = 0;
    public static final int TWITTER = 1;
    public static final int INSTAGRAM = 2;
    public static final int YOUTUBE = 3;
    static final int SITE = 4;

    @IntDef({FACEBOOK, TWITTER, INSTAGRAM, YOUTUBE, SITE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SocialAppType {
    }

    /**
     * Returns the text before the first dot, or an empty string when there is no dot. For example,
     * instagram.com/p/abc gives instagram, and localhost gives an empty string.
     */
    private static String getHost(String link) {
        String host = "";
        if (link.contains(".")) {
            int index = link.indexOf(".");
            host = link.substring(0, index);
        }
        return host;
    }

    private static String getLinkFromUri(Uri uri) {
        return uri.toString().replaceFirst(URL_PREFIX_REGEX, "");
    }

    public static SocialNetwork getSocialNetwork(Context context, Uri socialUri) {
        String socialUrl = getLinkFromUri(socialUri);
        String host = getHost(socialUrl);
        // With no slash, the path is left empty.
        int slashIndex = socialUrl.indexOf("/");
        String path = slashIndex < 0 ? "" : socialUrl.substring(slashIndex + 1);

        // Matching uses the host label only, so twitter.com/exampleband yields a Twitter handler
        // with path exampleband, and unknown labels become a Site. Facebook and Site receive the
        // whole original URI rather than the path.
        switch (host) {
            case Facebook.DEEP_LINK_SCHEMA:
                return new Facebook(context, getExternalIntent(), socialUri.toString());
            case Instagram.DEEP_LINK_SCHEMA:
                return new Instagram(context, getExternalIntent(), path);
            case Twitter.DEEP_LINK_SCHEMA:
                return new Twitter(context, getExternalIntent(), path);
            case Youtube.DEEP_LINK_SCHEMA:
                return new Youtube(context, getExternalIntent(), path);
            default:
                return new Site(context, getExternalIntent(), socialUri.toString());
        }
    }

    /**
     * socialUrl is used only in the Site branch; the four network branches ignore it and fall back
     * to their fixed defaults.
     */
    public static SocialNetwork getSocialNetwork(Context context, @SocialAppType int socialApp, String socialUrl) {
        switch (socialApp) {
            case FACEBOOK:
                return new Facebook(context, getDefaultIntent());
            case INSTAGRAM:
                return new Instagram(context, getDefaultIntent());
            case TWITTER:
                return new Twitter(context, getDefaultIntent());
            case YOUTUBE:
                return new Youtube(context, getDefaultIntent());
            default:
                return new Site(context, getDefaultIntent(), socialUrl);
        }
    }

    public static boolean isSocialNetwork(String url) {
        return isSocialNetwork(Uri.parse(url));
    }

    public static boolean isSocialNetwork(Uri uri) {
        if (TextUtils.isEmpty(uri.getScheme())) {
            return false;
        }

        String socialUrl = getLinkFromUri(uri);
        String host = getHost(socialUrl);

        // Only the four named networks count; a link that would become a Site returns false.
        return Facebook.DEEP_LINK_SCHEMA.equals(host) ||
                Instagram.DEEP_LINK_SCHEMA.equals(host) ||
                Youtube.DEEP_LINK_SCHEMA.equals(host) ||
                Twitter.DEEP_LINK_SCHEMA.equals(host);

    }

    private static Intent getDefaultIntent() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Brings an already running instance of the target activity forward rather than adding
        // another.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return intent;
    }

    private static Intent getExternalIntent() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Starts the target in its own new task, even when one already exists, with no transition
        // animation.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        return intent;
    }
}
