/*
 * Wraps a view intent that opens a Facebook page. The constructors store the context and intent
 * and then call setData, which fills in the intent's URI. open starts that intent from the stored
 * context.
 */
package com.samsung.uk.backstage.common.social;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Facebook implements SocialNetworkModel {

    static final String DEEP_LINK_SCHEMA = "facebook";

    private final Context context;
    private final Intent intent;
    private String path;


    public Facebook(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
        setData(context, intent);
    }

    public Facebook(Context context, Intent intent, String path) {
        this.context = context;
        this.intent = intent;
        this.path = path;
        // setData reads path, so path has to be assigned before this call.
        setData(context, intent);
    }

    @Override
    public void open() {
        context.startActivity(intent);
    }

    @Override
    public void setData(Context context, Intent intent) {
        try {
            intent.setData(Uri.parse(path));
        } catch (Exception e1) {
            // Any exception from parsing path falls back to this fixed page address.
            intent.setData(Uri.parse("https://www.facebook.com/ExampleBand"));
        }
    }

}
