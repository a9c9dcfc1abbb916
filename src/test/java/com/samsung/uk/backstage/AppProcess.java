package com.samsung.uk.backstage;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.provider.FirebaseInitProvider;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What a device does when the app's process starts and Robolectric leaves out: the content
 * providers of the manifest are created, so FirebaseInitProvider sets up the default FirebaseApp.
 */
public class AppProcess extends ExternalResource {

    private String pushToken;

    /**
     * A device with Google Play services has issued the app a push token, which FirebaseMessaging
     * keeps in its token store and answers from getToken(). No Play services run here, so the
     * process starts with this token in that store (firebase-messaging's "com.google.android.gms.appid"
     * preferences), as Play services would have left it.
     */
    public AppProcess withPushToken(String token) {
        pushToken = token;
        return this;
    }

    @Override
    protected void before() throws PackageManager.NameNotFoundException, JSONException {
        Robolectric.setupContentProvider(FirebaseInitProvider.class,
                "com.samsung.uk.samsung.one.firebaseinitprovider");
        if (pushToken != null) {
            Context context = RuntimeEnvironment.getApplication();
            FirebaseMessaging.getInstance();
            String senderId = context.getString(R.string.gcm_defaultSenderId);
            int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            JSONObject token = new JSONObject()
                    .put("token", pushToken)
                    .put("appVersion", String.valueOf(versionCode))
                    .put("timestamp", System.currentTimeMillis());
            context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
                    .putString("|T|" + senderId + "|*", token.toString()).commit();
        }
    }
}
