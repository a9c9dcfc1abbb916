/*
 * Fills the dependency fields of a MainActivity from seven providers that are stored at
 * construction. injectMembers takes one value from each provider and passes it on. The android
 * injector goes through the DaggerAppCompatActivity helper. The session and view-model factory go
 * through the BaseActivity helper. The remaining four values are written by this class's own
 * static setters. Those setters assign MainActivity's fields directly, so the fields must stay
 * reachable from this package.
 */
package com.samsung.uk.samsung.one.main;

import com.samsung.uk.samsung.one.common.base.ui.BaseActivity_MembersInjector;
import com.samsung.uk.samsung.one.common.network.ApiConfig;
import com.samsung.uk.samsung.one.common.network.CookieJarForAuth;
import com.samsung.uk.samsung.one.common.utils.PreferencesHelper;
import com.samsung.uk.samsung.one.common.utils.SessionCookieManager;
import com.samsung.uk.samsung.one.common.viewmodel.utils.ViewModelFactory;
import com.samsung.uk.samsung.one.model.Session;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
    private final Provider<Session> sessionProvider;
    private final Provider<ViewModelFactory> viewModelFactoryProvider;
    private final Provider<ApiConfig> apiConfigProvider;
    private final Provider<CookieJarForAuth> cookieJarForAuthProvider;
    private final Provider<SessionCookieManager> sessionCookieManagerProvider;
    private final Provider<PreferencesHelper> preferencesHelperProvider;

    /**
     * Only stores the providers. No provider is asked for a value until injectMembers runs.
     */
    public MainActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<Session> sessionProvider, Provider<ViewModelFactory> viewModelFactoryProvider, Provider<ApiConfig> apiConfigProvider, Provider<CookieJarForAuth> cookieJarForAuthProvider, Provider<SessionCookieManager> sessionCookieManagerProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.sessionProvider = sessionProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.cookieJarForAuthProvider = cookieJarForAuthProvider;
        this.sessionCookieManagerProvider = sessionCookieManagerProvider;
        this.preferencesHelperProvider = preferencesHelperProvider;
    }

    /**
     * Static counterpart of the constructor. It returns the result typed as the MembersInjector
     * interface.
     */
    public static MembersInjector<MainActivity> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<Session> sessionProvider, Provider<ViewModelFactory> viewModelFactoryProvider, Provider<ApiConfig> apiConfigProvider, Provider<CookieJarForAuth> cookieJarForAuthProvider, Provider<SessionCookieManager> sessionCookieManagerProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
        return new MainActivity_MembersInjector(androidInjectorProvider, sessionProvider, viewModelFactoryProvider, apiConfigProvider, cookieJarForAuthProvider, sessionCookieManagerProvider, preferencesHelperProvider);
    }

    @Override
    public void injectMembers(MainActivity instance) {
        // The superclass helpers run first, in class-chain order, so base fields are set before
        // this class's four fields. Each provider's get() is called once per injection, so whether
        // an instance is shared or newly created is up to that provider.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        BaseActivity_MembersInjector.injectSession(instance, sessionProvider.get());
        BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        // The last four fields are filled in declaration order. Each one could also be set alone
        // through its static setter without running the full injection.
        injectApiConfig(instance, apiConfigProvider.get());
        injectCookieJarForAuth(instance, cookieJarForAuthProvider.get());
        injectSessionCookieManager(instance, sessionCookieManagerProvider.get());
        injectPreferencesHelper(instance, preferencesHelperProvider.get());
    }

    /**
     * Each static setter assigns exactly one field and does no null check, so a null argument is
     * stored as is.
     */
    public static void injectApiConfig(MainActivity instance, ApiConfig apiConfig) {
        instance.apiConfig = apiConfig;
    }

    public static void injectCookieJarForAuth(MainActivity instance, CookieJarForAuth cookieJarForAuth) {
        instance.cookieJarForAuth = cookieJarForAuth;
    }

    public static void injectSessionCookieManager(MainActivity instance, SessionCookieManager sessionCookieManager) {
        instance.sessionCookieManager = sessionCookieManager;
    }

    public static void injectPreferencesHelper(MainActivity instance, PreferencesHelper preferencesHelper) {
        instance.preferencesHelper = preferencesHelper;
    }
}
