package com.google.firebase.messaging;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import java.lang.reflect.Field;

/**
 * What the FCM library does when the push service gives the app a token, which a test can't have
 * from the service: it keeps the token in its store, where FirebaseMessaging.getToken() finds it,
 * and hands it to the app's messaging service.
 */
public final class PushService {

    private PushService() {
    }

    public static void deliverNewToken(FirebaseMessagingService service, String token) throws ReflectiveOperationException {
        Context context = service.getApplicationContext();
        // FirebaseMessaging keeps its store in a static field, made once per process; each test
        // has a new application, so it gets a store of its own, as a new process would.
        Field field = FirebaseMessaging.class.getDeclaredField("store");
        field.setAccessible(true);
        Store store = new Store(context);
        field.set(null, store);
        store.saveToken("", Metadata.getDefaultSenderId(FirebaseApp.getInstance()), token,
                new Metadata(context).getAppVersionCode());
        service.onNewToken(token);
    }
}
