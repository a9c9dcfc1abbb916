/*
 * Fills the injected fields of the application object from a set of providers. The constructor, or
 * the create factory, stores one provider per field; injectMembers then asks each provider for a
 * value at the moment of injection and writes it through a matching static setter. The setters
 * assign fields directly, which is why those fields on the application are not private, and each
 * can also be called alone to set a single field.
 */
package com.samsung.uk.backstage;

import android.app.Activity;
import android.app.Service;

import com.samsung.uk.backstage.common.network.ApiConfig;
import com.samsung.uk.backstage.common.network.AuthApi;
import com.samsung.uk.backstage.common.network.CookieJarForAuth;
import com.samsung.uk.backstage.model.Session;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BackstageApplication_MembersInjector implements MembersInjector<BackstageApplication> {
    private final Provider<DispatchingAndroidInjector<Activity>> mActivityInjectorProvider;

    private final Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider;

    private final Provider<CookieJarForAuth> cookieJarForAuthProvider;

    private final Provider<Session> sessionProvider;

    private final Provider<AuthApi> authApiProvider;

    private final Provider<ApiConfig> apiConfigProvider;

    /**
     * Stores the providers without calling them, so no dependency is created until injectMembers
     * runs.
     */
    public BackstageApplication_MembersInjector(Provider<DispatchingAndroidInjector<Activity>> mActivityInjectorProvider, Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider, Provider<CookieJarForAuth> cookieJarForAuthProvider, Provider<Session> sessionProvider, Provider<AuthApi> authApiProvider, Provider<ApiConfig> apiConfigProvider) {
        this.mActivityInjectorProvider = mActivityInjectorProvider;
        this.serviceInjectorProvider = serviceInjectorProvider;
        this.cookieJarForAuthProvider = cookieJarForAuthProvider;
        this.sessionProvider = sessionProvider;
        this.authApiProvider = authApiProvider;
        this.apiConfigProvider = apiConfigProvider;
    }

    public static MembersInjector<BackstageApplication> create(Provider<DispatchingAndroidInjector<Activity>> mActivityInjector, Provider<DispatchingAndroidInjector<Service>> serviceInjector, Provider<CookieJarForAuth> cookieJarForAuth, Provider<Session> session, Provider<AuthApi> authApi, Provider<ApiConfig> apiConfig) {
        return new BackstageApplication_MembersInjector(mActivityInjector, serviceInjector, cookieJarForAuth, session, authApi, apiConfig);
    }

    /**
     * Calls get() on every provider once per call, in the order listed; a provider that creates
     * new objects yields a fresh instance each time the application is injected.
     */
    @Override
    public void injectMembers(BackstageApplication instance) {
        injectMActivityInjector(instance, mActivityInjectorProvider.get());
        injectServiceInjector(instance, serviceInjectorProvider.get());
        injectCookieJarForAuth(instance, cookieJarForAuthProvider.get());
        injectSession(instance, sessionProvider.get());
        injectAuthApi(instance, authApiProvider.get());
        injectApiConfig(instance, apiConfigProvider.get());
    }

    /**
     * Assigns the value as given, null included, with no check.
     */
    public static void injectMActivityInjector(BackstageApplication instance,
                                               DispatchingAndroidInjector<Activity> mActivityInjector) {
        instance.mActivityInjector = mActivityInjector;
    }

    public static void injectServiceInjector(BackstageApplication instance,
                                             DispatchingAndroidInjector<Service> serviceInjector) {
        instance.serviceInjector = serviceInjector;
    }

    public static void injectCookieJarForAuth(BackstageApplication instance,
                                              CookieJarForAuth cookieJarForAuth) {
        instance.cookieJarForAuth = cookieJarForAuth;
    }

    /**
     * Session and AuthApi are public on the application, so other classes read these values
     * straight from the static instance once injection has run.
     */
    public static void injectSession(BackstageApplication instance, Session session) {
        instance.session = session;
    }

    public static void injectAuthApi(BackstageApplication instance, AuthApi authApi) {
        instance.authApi = authApi;
    }

    public static void injectApiConfig(BackstageApplication instance, ApiConfig apiConfig) {
        instance.apiConfig = apiConfig;
    }
}
