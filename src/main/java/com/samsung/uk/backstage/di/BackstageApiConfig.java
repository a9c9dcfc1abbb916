/*
 * Supplies the endpoint URLs used by the network layer, reading the base URL, the domain and
 * several path fragments from Android string resources through the given Context. Most URLs are
 * the base URL with a resource or literal path appended, so the base URL is expected to end with a
 * separator.
 */
package com.samsung.uk.backstage.di;

import android.content.Context;

import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.common.network.ApiConfig;

public class BackstageApiConfig implements ApiConfig {

    private Context context;

    public BackstageApiConfig(Context context) {
        this.context = context;
    }

    @Override
    public String getBaseUrl() {
        return context.getResources().getString(R.string.base_url);
    }

    @Override
    public String getBaseDomain() {
        return context.getResources().getString(R.string.base_domain);
    }

    @Override
    public String getComplianceUrl() {
        return getBaseUrl() + context.getResources().getString(R.string.compliance_url);
    }

    @Override
    public String getLoginUrl() {
        return getBaseUrl() + "backstage2_user/profile.php?webview=true";
    }

    @Override
    public String getExtrasUrl() {
        return getBaseUrl() + context.getResources().getString(R.string.bottom_extra);
    }

    @Override
    public String getLearningUrl() {
        return getBaseUrl() + context.getResources().getString(R.string.bottom_learning);
    }

    /**
     * Drops the final character whatever it is, so a base of "a/b/" gives "a/b?webview=true"; an
     * empty base makes substring throw StringIndexOutOfBoundsException.
     */
    @Override
    public String getNewsfeedUrl() {
        // base URL without its trailing slash
        return getBaseUrl().substring(0, getBaseUrl().length() - 1) + "?webview=true";
    }

    @Override
    public String getNotificationUrl() {
        return getBaseUrl() + "local/notifications/?webview=true";
    }

    @Override
    public String getSocialBaseUrl() {
        // Unlike the other URLs, this one is fixed in code rather than read from resources.
        return "https://www.social-hub.example/";
    }
}
