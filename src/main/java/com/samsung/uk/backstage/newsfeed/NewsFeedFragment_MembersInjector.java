/*
 * Dagger members injector that fills NewsFeedFragment's injected fields. create wraps five
 * providers; injectMembers then calls get() on each one and passes the result to the static inject
 * methods of DaggerFragment_MembersInjector and WebViewFragment_MembersInjector, because those
 * fields are declared in the superclasses. The fragment must already exist, since injection writes
 * into an instance rather than building one.
 */
package com.samsung.uk.backstage.newsfeed;

import com.samsung.uk.backstage.common.network.ApiConfig;
import com.samsung.uk.backstage.common.network.CookieJarForAuth;
import com.samsung.uk.backstage.common.utils.PreferencesHelper;
import com.samsung.uk.backstage.model.Session;
import com.samsung.uk.backstage.webview.fragments.WebViewFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewsFeedFragment_MembersInjector implements MembersInjector<NewsFeedFragment> {
  // Providers are stored instead of values, so each injectMembers call obtains its objects at
  // injection time; whether that yields a shared or a new instance depends on each provider's
  // binding.
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<ApiConfig> apiConfigProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<CookieJarForAuth> cookieJarForAuthProvider;

  public NewsFeedFragment_MembersInjector(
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

  // Static factory equivalent to the constructor; the arguments must be given in the constructor's
  // parameter order.
  public static MembersInjector<NewsFeedFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<Session> sessionProvider, Provider<ApiConfig> apiConfigProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<CookieJarForAuth> cookieJarForAuthProvider) {
    return new NewsFeedFragment_MembersInjector(androidInjectorProvider, sessionProvider, apiConfigProvider, preferencesHelperProvider, cookieJarForAuthProvider);
  }

  @Override
  public void injectMembers(NewsFeedFragment instance) {
    // The Android injector field from DaggerFragment is set first, then the four WebViewFragment
    // fields: session, API config, preferences helper and auth cookie jar.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    WebViewFragment_MembersInjector.injectSession(instance, sessionProvider.get());
    WebViewFragment_MembersInjector.injectApiConfig(instance, apiConfigProvider.get());
    WebViewFragment_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    WebViewFragment_MembersInjector.injectCookieJarForAuth(instance, cookieJarForAuthProvider.get());
  }
}
