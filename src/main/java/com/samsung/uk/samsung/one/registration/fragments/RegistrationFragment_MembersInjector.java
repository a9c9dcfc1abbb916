/*
 * Fills a RegistrationFragment's injected members from five providers: the Dagger Android
 * injector, the view model factory, the session, the cookie jar and the API configuration.
 * injectMembers asks each provider for a value on every call and sets the values in a fixed order.
 * The two inherited members are set first, through the DaggerFragment and BaseFragment injectors,
 * and then the three fragment fields directly. The static inject methods each set one field and
 * can be called on their own.
 */
package com.samsung.uk.samsung.one.registration.fragments;

import com.samsung.uk.samsung.one.common.base.ui.BaseFragment_MembersInjector;
import com.samsung.uk.samsung.one.common.network.ApiConfig;
import com.samsung.uk.samsung.one.common.network.CookieJarForAuth;
import com.samsung.uk.samsung.one.common.viewmodel.utils.ViewModelFactory;
import com.samsung.uk.samsung.one.model.Session;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class RegistrationFragment_MembersInjector implements MembersInjector<RegistrationFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<CookieJarForAuth> cookieJarForAuthProvider;

  private final Provider<ApiConfig> apiConfigProvider;

  public RegistrationFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider, Provider<Session> sessionProvider,
      Provider<CookieJarForAuth> cookieJarForAuthProvider, Provider<ApiConfig> apiConfigProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.sessionProvider = sessionProvider;
    this.cookieJarForAuthProvider = cookieJarForAuthProvider;
    this.apiConfigProvider = apiConfigProvider;
  }

  public static MembersInjector<RegistrationFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider, Provider<Session> sessionProvider,
      Provider<CookieJarForAuth> cookieJarForAuthProvider, Provider<ApiConfig> apiConfigProvider) {
    return new RegistrationFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, sessionProvider, cookieJarForAuthProvider, apiConfigProvider);
  }

  @Override
  public void injectMembers(RegistrationFragment instance) {
    // Inherited members are set before the fragment's own fields. Each get call here fetches a
    // value at injection time, not when this object was built.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSession(instance, sessionProvider.get());
    injectCookieJarForAuth(instance, cookieJarForAuthProvider.get());
    injectApiConfig(instance, apiConfigProvider.get());
  }

  /**
   * Assigns the field directly, so the session field in RegistrationFragment must be visible to
   * this package and cannot be private.
   */
  public static void injectSession(RegistrationFragment instance, Session session) {
    instance.session = session;
  }

  /**
   * Same direct assignment as injectSession; the cookieJarForAuth field must likewise not be
   * private.
   */
  public static void injectCookieJarForAuth(RegistrationFragment instance,
      CookieJarForAuth cookieJarForAuth) {
    instance.cookieJarForAuth = cookieJarForAuth;
  }

  /**
   * Sets the API configuration last in the injectMembers order. The apiConfig field must be
   * reachable from this package.
   */
  public static void injectApiConfig(RegistrationFragment instance, ApiConfig apiConfig) {
    instance.apiConfig = apiConfig;
  }
}
