package com.samsung.uk.backstage;

import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

/**
 * What a device does when the app's process starts and Robolectric leaves out: the content
 * providers of the manifest are created, so FirebaseInitProvider sets up the default FirebaseApp.
 */
public class AppProcess extends ExternalResource {

    @Override
    protected void before() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class,
                "com.samsung.uk.samsung.one.firebaseinitprovider");
    }
}
