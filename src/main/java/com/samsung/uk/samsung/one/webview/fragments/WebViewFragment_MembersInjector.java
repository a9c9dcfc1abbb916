/*
 * Dagger members injector that fills a WebViewFragment's dependency fields from four providers.
 * create and the constructor only store the providers; nothing is fetched until injectMembers
 * runs. That call takes one value from each provider and assigns them in a fixed order, starting
 * with the Android injector through DaggerFragment's own injector, then session, API config and
 * preferences helper. The static inject methods also let a single field be set without the
 * providers.
 */
package com.samsung.uk.samsung.one.webview.fragments;

import com.samsung.uk.samsung.one.common.network.ApiConfig;
import com.samsung.uk.samsung.one.common.utils.PreferencesHelper;
import com.samsung.uk.samsung.one.model.Session;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class WebViewFragment_MembersInjector implements MembersInjector<WebViewFragment> {
    /**
     * Each provider is queried once per injectMembers call, so whether fragments share an instance
     * depends on how the binding is scoped.
     */
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    private final Provider<Session> sessionProvider;

    private final Provider<ApiConfig> apiConfigProvider;

    private final Provider<PreferencesHelper> preferencesHelperProvider;

    public WebViewFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<Session> sessionProvider, Provider<ApiConfig> apiConfigProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.sessionProvider = sessionProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.preferencesHelperProvider = preferencesHelperProvider;
    }

    public static MembersInjector<WebViewFragment> create(Provider<DispatchingAndroidInjector<Object>> provider_androidType, Provider<Session> provider_sessionType, Provider<ApiConfig> provider_apiConfigType, Provider<PreferencesHelper> provider_preferencesHelperType) {
        return new WebViewFragment_MembersInjector(provider_androidType, provider_sessionType, provider_apiConfigType, provider_preferencesHelperType);
    }

    @Override
    public void injectMembers(WebViewFragment instance) {
        // This goes through the base fragment's injector because that field belongs to
        // DaggerFragment, not WebViewFragment.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        injectSession(instance, sessionProvider.get());
        injectApiConfig(instance, apiConfigProvider.get());
        injectPreferencesHelper(instance, preferencesHelperProvider.get());
    }

    public static void injectSession(WebViewFragment instance, Session session) {
        // A direct field write, so the target field must be visible in this package; passing null
        // simply stores null.
        instance.session = session;
    }

    public static void injectApiConfig(WebViewFragment instance, ApiConfig apiConfigType) {
        instance.apiConfig = apiConfigType;
    }

    public static void injectPreferencesHelper(WebViewFragment instance, PreferencesHelper preferencesHelperType) {
        instance.preferencesHelper = preferencesHelperType;
    }
}
