/*
 * Builds a view intent for a LinkedIn link and starts it: each constructor stores the context and
 * the intent it receives, then calls setData to fill the intent's data from the local market
 * config, so open only has to start the activity.
 */
package com.samsung.uk.backstage.common.social;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.samsung.uk.backstage.common.utils.PreferencesHelper;
import com.samsung.uk.backstage.model.marketconfig.Feature;

public class LinkedIn implements SocialNetworkModel {

    static final String DEEP_LINK_SCHEMA = "linkedin";
    private static final String LINKEDIN_BASE_HTTP_URL = "https://www.linkedin.com/company/";
    private static final String SAMSUNG_LINKEDIN_ID = "3220515";

    private Context context;
    private String path;
    private Intent intent;

    LinkedIn(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
        setData(context, intent);
    }

    LinkedIn(Context context, Intent intent, String path) {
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
            // The config entry keyed "ext_link_linkedin" supplies the URL. When it is null the
            // intent gets no new data, and any exception while reading the config is printed
            // rather than thrown, so construction still completes.
            Feature feature = preferencesHelper.getLocalMarketConfig("ext_link_linkedin");
            if (feature != null)
                intent.setData(Uri.parse(feature.getUrl()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
