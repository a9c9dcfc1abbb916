/*
 * Process-wide entry point that builds the dependency graph, injects its own fields and then
 * creates one media cache on disk. onCreate fills static fields (the instance and the cache) that
 * other classes read without a Context, so they hold values only after onCreate has run.
 * Activities and services get their members through the two dispatching injectors this object
 * hands out, which are set only by the injection in createAppComponent. getFCMToken fetches a push
 * token asynchronously and only prints it.
 */
package com.samsung.uk.backstage;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.samsung.uk.backstage.common.network.ApiConfig;
import com.samsung.uk.backstage.common.network.AuthApi;
import com.samsung.uk.backstage.common.network.CookieJarForAuth;
import com.samsung.uk.backstage.di.DaggerAppComponent;
import com.samsung.uk.backstage.model.Session;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.HasServiceInjector;

import java.io.File;

import javax.inject.Inject;

public class BackstageApplication extends MultiDexApplication implements HasActivityInjector, HasServiceInjector , LifecycleObserver {

    /**
     * Set in onCreate and read by static callers through getApplication, which returns null if
     * called earlier.
     */
    public static BackstageApplication application;

    public static SimpleCache globalCache;

    public static Activity mApplicationActivity;

    @Inject
    DispatchingAndroidInjector<Activity> mActivityInjector;

    @Inject
    DispatchingAndroidInjector<Service> serviceInjector;

    @Inject
    CookieJarForAuth cookieJarForAuth;

    @Inject
    public Session session;

    @Inject
    public AuthApi authApi;

    @Inject
    ApiConfig apiConfig;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first so the injected fields, including authApi and session, are set before
        // anything reached from onCreate reads them.
        createAppComponent();
        BackstageApplication.application = this;
        BackstageApplication.get(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Evictor and database provider for the media cache
        LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(100 * 1024 * 1024); // 100MB
        StandaloneDatabaseProvider dbProvider = new StandaloneDatabaseProvider(application);
        //now build cache
        globalCache = new SimpleCache(new File(application.getCacheDir(), "media"), evictor, dbProvider);
    }

    public void getFCMToken(){
        // The token arrives in a later callback; this method returns at once, and a failed task
        // ends the callback without printing.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (!task.isSuccessful()) {
                    return;
                }
                String token = task.getResult();
                System.out.println("Push Token >>>>>>> " + token);
            }
        });
    }

    public static BackstageApplication init(){
        if(BackstageApplication.application == null)
            BackstageApplication.application = new BackstageApplication();
        return BackstageApplication.application;
    }

    public static BackstageApplication get(Application application) {
        if(BackstageApplication.application == null)
            init();
        return BackstageApplication.application;
    }

    public static BackstageApplication get(Context context) {
        // Casts the process application context, so it throws ClassCastException if the running
        // Application is not this class.
        return (BackstageApplication) context.getApplicationContext();
    }

    public static BackstageApplication getApplication(){
        return application;
    }

    public void createAppComponent(){
        // Builds the component with this instance as its seed and fills the @Inject fields through
        // it in one call.
        DaggerAppComponent
                .builder()
                .create(this)
                .inject(this);
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return mActivityInjector;
    }

    @Override
    public AndroidInjector<Service> serviceInjector() {
        return serviceInjector;
    }
}
