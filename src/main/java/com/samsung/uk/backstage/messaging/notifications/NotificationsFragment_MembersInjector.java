/*
 * Dagger members injector that fills a NotificationsFragment's injected fields from five
 * providers. The constructor and the static create method only store the providers, and no
 * dependency is produced at that point. Each injectMembers call asks every provider for a value
 * and hands it to the helper of the class that declares the field. The Android injector goes
 * through DaggerFragment_MembersInjector. The session, API config, preferences helper and cookie
 * jar go through WebViewFragment_MembersInjector.
 */
package com.samsung.uk.backstage.messaging.notifications;

import com.samsung.uk.backstage.common.network.ApiConfig;
import com.samsung.uk.backstage.common.network.CookieJarForAuth;
import com.samsung.uk.backstage.common.utils.PreferencesHelper;
import com.samsung.uk.backstage.model.Session;
import com.samsung.uk.backstage.webview.fragments.WebViewFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class NotificationsFragment_MembersInjector implements MembersInjector<NotificationsFragment> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
    private final Provider<Session> sessionProvider;
    private final Provider<ApiConfig> apiConfigProvider;
    private final Provider<PreferencesHelper> preferencesHelperProvider;
    private final Provider<CookieJarForAuth> cookieJarForAuthProvider;

    public NotificationsFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<Session> sessionProvider, Provider<ApiConfig> apiConfigProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<CookieJarForAuth> cookieJarForAuthProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.sessionProvider = sessionProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.preferencesHelperProvider = preferencesHelperProvider;
        this.cookieJarForAuthProvider = cookieJarForAuthProvider;
    }

    public static MembersInjector<NotificationsFragment> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<Session> sessionProvider, Provider<ApiConfig> apiConfigProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<CookieJarForAuth> cookieJarForAuthProvider) {
        return new NotificationsFragment_MembersInjector(androidInjectorProvider, sessionProvider, apiConfigProvider, preferencesHelperProvider, cookieJarForAuthProvider);
    }

    /**
     * get() is called on every injection, so whether two fragments share an instance depends only
     * on how each provider is scoped.
     */
    @Override
    public void injectMembers(NotificationsFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        WebViewFragment_MembersInjector.injectSession(instance, sessionProvider.get());
        WebViewFragment_MembersInjector.injectApiConfig(instance, apiConfigProvider.get());
        WebViewFragment_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
        WebViewFragment_MembersInjector.injectCookieJarForAuth(instance, cookieJarForAuthProvider.get());
    }
}
