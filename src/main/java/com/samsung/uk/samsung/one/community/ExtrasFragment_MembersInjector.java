/*
 * Dagger members injector that fills an ExtrasFragment's injected fields after construction. It
 * holds four providers and reads them only when a fragment is injected. It hands each field
 * assignment to the superclass injectors: the Android injector field goes through
 * DaggerFragment's, and the session, API config and preferences fields through WebViewFragment's.
 * ExtrasFragment declares no injected fields of its own, so only inherited fields are set.
 */
package com.samsung.uk.samsung.one.community;

import com.samsung.uk.samsung.one.common.network.ApiConfig;
import com.samsung.uk.samsung.one.common.utils.PreferencesHelper;
import com.samsung.uk.samsung.one.model.Session;
import com.samsung.uk.samsung.one.webview.fragments.WebViewFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ExtrasFragment_MembersInjector implements MembersInjector<ExtrasFragment> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    private final Provider<Session> sessionProvider;

    private final Provider<ApiConfig> apiConfigProvider;

    private final Provider<PreferencesHelper> preferencesHelperProvider;

    public ExtrasFragment_MembersInjector(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<Session> sessionProvider, Provider<ApiConfig> apiConfigProvider,
            Provider<PreferencesHelper> preferencesHelperProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.sessionProvider = sessionProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.preferencesHelperProvider = preferencesHelperProvider;
    }

    // Static wrapper around the constructor that returns the injector as a MembersInjector.
    public static MembersInjector<ExtrasFragment> create(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<Session> sessionProvider, Provider<ApiConfig> apiConfigProvider,
            Provider<PreferencesHelper> preferencesHelperProvider) {
        return new ExtrasFragment_MembersInjector(
                androidInjectorProvider, sessionProvider, apiConfigProvider, preferencesHelperProvider);
    }

    @Override
    public void injectMembers(ExtrasFragment instance) {
        // Fields are set from the base class down, DaggerFragment first and then WebViewFragment,
        // and each provider is queried again for every fragment injected.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        WebViewFragment_MembersInjector.injectSession(instance, sessionProvider.get());
        WebViewFragment_MembersInjector.injectApiConfig(instance, apiConfigProvider.get());
        WebViewFragment_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    }
}
