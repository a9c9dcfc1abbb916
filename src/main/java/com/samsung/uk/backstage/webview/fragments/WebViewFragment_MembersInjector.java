/*
 * Fills the injected fields of a WebViewFragment from five providers kept for the injector's
 * lifetime. Each injectMembers call takes one value from every provider: first the android
 * injector declared by the Dagger fragment base, then the session, API config, preferences helper
 * and cookie jar, which this class sets itself through static setters. Those setters write the
 * fields directly, so the fields must stay visible to this package. create builds the same object
 * as the constructor.
 */
package com.samsung.uk.backstage.webview.fragments;

import com.samsung.uk.backstage.common.network.ApiConfig;
import com.samsung.uk.backstage.common.network.CookieJarForAuth;
import com.samsung.uk.backstage.common.utils.PreferencesHelper;
import com.samsung.uk.backstage.model.Session;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class WebViewFragment_MembersInjector implements MembersInjector<WebViewFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<ApiConfig> apiConfigProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<CookieJarForAuth> cookieJarForAuthProvider;

  public WebViewFragment_MembersInjector(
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

  /**
   * Static factory with the same parameter order as the constructor; it adds nothing beyond
   * calling it.
   */
  public static MembersInjector<WebViewFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<Session> sessionProvider,
      Provider<ApiConfig> apiConfigProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<CookieJarForAuth> cookieJarForAuthProvider) {
    return new WebViewFragment_MembersInjector(
        androidInjectorProvider,
        sessionProvider,
        apiConfigProvider,
        preferencesHelperProvider,
        cookieJarForAuthProvider);
  }

  @Override
  public void injectMembers(WebViewFragment instance) {
    // The Dagger base field is set first, then the fragment's own fields in a fixed order; a
    // provider that throws stops the sequence and leaves the later fields unset.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Unlike the activity injector, which routes the session through BaseActivity's injector, the
    // session here is a field of the fragment itself and is set by this class.
    injectSession(instance, sessionProvider.get());
    injectApiConfig(instance, apiConfigProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
    injectCookieJarForAuth(instance, cookieJarForAuthProvider.get());
  }

  /**
   * Each setter stores the given value without a null check, so a null from a provider ends up in
   * the field.
   */
  public static void injectSession(WebViewFragment instance, Session session) {
    instance.session = session;
  }

  public static void injectApiConfig(WebViewFragment instance, ApiConfig apiConfig) {
    instance.apiConfig = apiConfig;
  }

  public static void injectPreferencesHelper(WebViewFragment instance,
      PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }

  public static void injectCookieJarForAuth(WebViewFragment instance,
      CookieJarForAuth cookieJarForAuth) {
    instance.cookieJarForAuth = cookieJarForAuth;
  }
}
