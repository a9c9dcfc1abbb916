/*
 * Fills the injected fields of a LoginFragment from five providers held since construction.
 * injectMembers takes one value from each provider on every call and assigns them in a fixed
 * order. The Android injector goes in through the DaggerFragment injector and the view-model
 * factory through the BaseFragment injector. The session, API config and cookie jar are then
 * written straight into the fragment's fields. The static inject methods let another injector or a
 * test set one of these fields without building this class.
 */
package com.samsung.uk.backstage.login.fragments;

import com.samsung.uk.backstage.common.base.ui.BaseFragment_MembersInjector;
import com.samsung.uk.backstage.common.network.ApiConfig;
import com.samsung.uk.backstage.common.network.CookieJarForAuth;
import com.samsung.uk.backstage.common.viewmodel.utils.ViewModelFactory;
import com.samsung.uk.backstage.model.Session;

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

  public LoginFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<Session> sessionProvider,
      Provider<ApiConfig> apiConfigProvider,
      Provider<CookieJarForAuth> cookieJarForAuthProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.sessionProvider = sessionProvider;
    this.apiConfigProvider = apiConfigProvider;
    this.cookieJarForAuthProvider = cookieJarForAuthProvider;
  }

  /**
   * Static equivalent of the constructor, so callers holding the five providers can obtain a
   * MembersInjector without naming this class.
   */
  public static MembersInjector<LoginFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<Session> sessionProvider,
      Provider<ApiConfig> apiConfigProvider,
      Provider<CookieJarForAuth> cookieJarForAuthProvider) {
    return new LoginFragment_MembersInjector(
        androidInjectorProvider,
        viewModelFactoryProvider,
        sessionProvider,
        apiConfigProvider,
        cookieJarForAuthProvider);
  }

  /**
   * Every call asks each provider for a value again, so whether fragments share an instance
   * depends on the provider's scope, not on this class.
   */
  @Override
  public void injectMembers(LoginFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSession(instance, sessionProvider.get());
    injectApiConfig(instance, apiConfigProvider.get());
    injectCookieJarForAuth(instance, cookieJarForAuthProvider.get());
  }

  /**
   * Assigns the field directly, so LoginFragment must keep session visible to this package; a null
   * argument simply leaves the field null.
   */
  public static void injectSession(LoginFragment instance, Session session) {
    instance.session = session;
  }

  public static void injectApiConfig(LoginFragment instance, ApiConfig apiConfig) {
    instance.apiConfig = apiConfig;
  }

  public static void injectCookieJarForAuth(LoginFragment instance, CookieJarForAuth cookieJarForAuth) {
    instance.cookieJarForAuth = cookieJarForAuth;
  }
}
