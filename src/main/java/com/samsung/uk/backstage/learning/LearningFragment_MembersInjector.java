/*
 * Fills the injected fields of a LearningFragment from five providers. injectMembers takes one
 * value from each provider as it runs, so whether a field gets a fresh or a shared object depends
 * on that provider's scope. Each value goes to the static injector of the superclass that declares
 * the field: the Android injector to DaggerFragment, then session, API config, preferences helper
 * and cookie jar to WebViewFragment. LearningFragment declares no injected fields of its own.
 */
package com.samsung.uk.backstage.learning;

import com.samsung.uk.backstage.common.network.ApiConfig;
import com.samsung.uk.backstage.common.network.CookieJarForAuth;
import com.samsung.uk.backstage.common.utils.PreferencesHelper;
import com.samsung.uk.backstage.model.Session;
import com.samsung.uk.backstage.webview.fragments.WebViewFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class LearningFragment_MembersInjector implements MembersInjector<LearningFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<ApiConfig> apiConfigProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<CookieJarForAuth> cookieJarForAuthProvider;

  public LearningFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<Session> sessionProvider, Provider<ApiConfig> apiConfigProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<CookieJarForAuth> cookieJarForAuthProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.sessionProvider = sessionProvider;
    this.apiConfigProvider = apiConfigProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.cookieJarForAuthProvider = cookieJarForAuthProvider;
  }

  /**
   * Static factory that matches the constructor. Every provider must be non-null, because each one
   * is dereferenced in injectMembers.
   */
  public static MembersInjector<LearningFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<Session> sessionProvider, Provider<ApiConfig> apiConfigProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<CookieJarForAuth> cookieJarForAuthProvider) {
    return new LearningFragment_MembersInjector(androidInjectorProvider, sessionProvider, apiConfigProvider, preferencesHelperProvider, cookieJarForAuthProvider);
  }

  @Override
  public void injectMembers(LearningFragment instance) {
    // Each get() runs once per call, so injecting the same fragment twice fetches and overwrites
    // all five fields again.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    WebViewFragment_MembersInjector.injectSession(instance, sessionProvider.get());
    WebViewFragment_MembersInjector.injectApiConfig(instance, apiConfigProvider.get());
    WebViewFragment_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    WebViewFragment_MembersInjector.injectCookieJarForAuth(instance, cookieJarForAuthProvider.get());
  }
}
