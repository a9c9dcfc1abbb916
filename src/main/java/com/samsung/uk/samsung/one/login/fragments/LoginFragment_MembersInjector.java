/*
 * Fills every injected field of a login fragment, first the two it inherits (the Android injector
 * and the view-model factory) and then its own session, API config, auth cookie jar and session
 * cookie manager. The six providers are fixed at construction and each is queried once per
 * injectMembers call, so each provider's scoping decides whether fragments share an instance. The
 * static inject methods can also be called one at a time to set a single field.
 */
package com.samsung.uk.samsung.one.login.fragments;

import com.samsung.uk.samsung.one.common.base.ui.BaseFragment_MembersInjector;
import com.samsung.uk.samsung.one.common.network.ApiConfig;
import com.samsung.uk.samsung.one.common.network.CookieJarForAuth;
import com.samsung.uk.samsung.one.common.utils.SessionCookieManager;
import com.samsung.uk.samsung.one.common.viewmodel.utils.ViewModelFactory;
import com.samsung.uk.samsung.one.model.Session;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
  private final Provider<ViewModelFactory> viewModelFactoryProvider;
  private final Provider<Session> sessionProvider;
  private final Provider<ApiConfig> apiConfigProvider;
  private final Provider<CookieJarForAuth> cookieJarForAuthProvider;
  private final Provider<SessionCookieManager> sessionCookieManagerProvider;

  public LoginFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<Session> sessionProvider,
      Provider<ApiConfig> apiConfigProvider,
      Provider<CookieJarForAuth> cookieJarForAuthProvider,
      Provider<SessionCookieManager> sessionCookieManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.sessionProvider = sessionProvider;
    this.apiConfigProvider = apiConfigProvider;
    this.cookieJarForAuthProvider = cookieJarForAuthProvider;
    this.sessionCookieManagerProvider = sessionCookieManagerProvider;
  }

  /**
   * Static factory that forwards the six providers unchanged, in constructor order.
   */
  public static MembersInjector<LoginFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<Session> sessionProvider,
      Provider<ApiConfig> apiConfigProvider,
      Provider<CookieJarForAuth> cookieJarForAuthProvider,
      Provider<SessionCookieManager> sessionCookieManagerProvider) {
    return new LoginFragment_MembersInjector(
        androidInjectorProvider,
        viewModelFactoryProvider,
        sessionProvider,
        apiConfigProvider,
        cookieJarForAuthProvider,
        sessionCookieManagerProvider);
  }

  /**
   * Base-class fields are set before the fragment's own, matching the class hierarchy; all of them
   * must be in place before onViewCreated, which reads the view-model factory and the session.
   */
  @Override
  public void injectMembers(LoginFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector
        .injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSession(instance, sessionProvider.get());
    injectApiConfig(instance, apiConfigProvider.get());
    injectCookieJarForAuth(instance, cookieJarForAuthProvider.get());
    injectSessionCookieManager(instance, sessionCookieManagerProvider.get());
  }

  /**
   * Assigns the field directly, which is why the matching fields in LoginFragment cannot be
   * private; there is no null check, so a null provider result is stored as it is.
   */
  public static void injectSession(LoginFragment instance, Session session) {
    instance.session = session;
  }

  public static void injectApiConfig(LoginFragment instance, ApiConfig apiConfig) {
    instance.apiConfig = apiConfig;
  }

  public static void injectCookieJarForAuth(LoginFragment instance,
      CookieJarForAuth cookieJarForAuth) {
    instance.cookieJarForAuth = cookieJarForAuth;
  }

  public static void injectSessionCookieManager(LoginFragment instance,
      SessionCookieManager sessionCookieManager) {
    instance.sessionCookieManager = sessionCookieManager;
  }
}
