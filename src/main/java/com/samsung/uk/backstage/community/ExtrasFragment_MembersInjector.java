/*
 * Fills an ExtrasFragment's dependencies from five providers held in final fields. create is a
 * static factory that calls the constructor with the same arguments in the same order.
 * injectMembers asks each provider for a value at injection time and passes it to the base
 * classes' static setters. The Android injector goes through the DaggerFragment setter. Session,
 * API config, preferences and cookie jar then go through the WebViewFragment setters.
 */
package com.samsung.uk.backstage.community;

import com.samsung.uk.backstage.common.network.ApiConfig;
import com.samsung.uk.backstage.common.network.CookieJarForAuth;
import com.samsung.uk.backstage.common.utils.PreferencesHelper;
import com.samsung.uk.backstage.model.Session;
import com.samsung.uk.backstage.webview.fragments.WebViewFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ExtrasFragment_MembersInjector implements MembersInjector<ExtrasFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<ApiConfig> apiConfigProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<CookieJarForAuth> cookieJarForAuthProvider;

  /**
   * Stores the providers without calling them, so nothing is resolved until injectMembers runs.
   */
  public ExtrasFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<Session> sessionProvider,
      Provider<ApiConfig> apiConfigProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<CookieJarForAuth> cookieJarForAuthProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.sessionProvider = sessionProvider;
    this.apiConfigProvider = apiConfigProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.cookieJarForAuthProvider = cookieJarForAuthProvider;
  }

  public static MembersInjector<ExtrasFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<Session> sessionProvider,
      Provider<ApiConfig> apiConfigProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<CookieJarForAuth> cookieJarForAuthProvider) {
    return new ExtrasFragment_MembersInjector(
        androidInjectorProvider,
        sessionProvider,
        apiConfigProvider,
        preferencesHelperProvider,
        cookieJarForAuthProvider);
  }

  /**
   * Each get() runs on every call, so whether the fragment gets a shared or a new instance depends
   * on how each provider is bound. The Android injector is set first, before the four web view
   * fields.
   */
  @Override
  public void injectMembers(ExtrasFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    WebViewFragment_MembersInjector.injectSession(instance, sessionProvider.get());
    WebViewFragment_MembersInjector.injectApiConfig(instance, apiConfigProvider.get());
    WebViewFragment_MembersInjector.injectPreferencesHelper(
        instance, preferencesHelperProvider.get());
    WebViewFragment_MembersInjector.injectCookieJarForAuth(
        instance, cookieJarForAuthProvider.get());
  }
}
