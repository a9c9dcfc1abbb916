/*
 * Fills a RegistrationFragment's injected fields from five providers. The Android injector and
 * view model factory are set through the parent classes' helpers. The session, auth cookie jar and
 * API config are then written straight into the fragment's own fields. The providers are only
 * stored at construction and are read when injectMembers runs.
 */
package com.samsung.uk.backstage.registration.fragments;

import com.samsung.uk.backstage.common.base.ui.BaseFragment_MembersInjector;
import com.samsung.uk.backstage.common.network.ApiConfig;
import com.samsung.uk.backstage.common.network.CookieJarForAuth;
import com.samsung.uk.backstage.common.viewmodel.utils.ViewModelFactory;
import com.samsung.uk.backstage.model.Session;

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

  /**
   * Only keeps the providers; no dependency is fetched until injection.
   */
  public RegistrationFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider, Provider<Session> sessionProvider,
      Provider<CookieJarForAuth> cookieJarForAuthProvider,
      Provider<ApiConfig> apiConfigProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.sessionProvider = sessionProvider;
    this.cookieJarForAuthProvider = cookieJarForAuthProvider;
    this.apiConfigProvider = apiConfigProvider;
  }

  /**
   * Static entry point that wraps the same five providers in a new injector.
   */
  public static MembersInjector<RegistrationFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider, Provider<Session> sessionProvider,
      Provider<CookieJarForAuth> cookieJarForAuthProvider,
      Provider<ApiConfig> apiConfigProvider) {
    return new RegistrationFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, sessionProvider, cookieJarForAuthProvider, apiConfigProvider);
  }

  @Override
  public void injectMembers(RegistrationFragment instance) {
    // Inherited fields are filled first, from DaggerFragment's helper and then BaseFragment's,
    // before the fragment's own fields.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Each provider's get() is called once per injection, so whether fragments share one Session
    // depends on how that provider is scoped.
    injectSession(instance, sessionProvider.get());
    injectCookieJarForAuth(instance, cookieJarForAuthProvider.get());
    injectApiConfig(instance, apiConfigProvider.get());
  }

  /**
   * The setters assign the fields directly, so session, cookieJarForAuth and apiConfig must stay
   * reachable from this package, not private.
   */
  public static void injectSession(RegistrationFragment instance, Session session) {
    instance.session = session;
  }

  public static void injectCookieJarForAuth(RegistrationFragment instance, CookieJarForAuth cookieJarForAuth) {
    instance.cookieJarForAuth = cookieJarForAuth;
  }

  public static void injectApiConfig(RegistrationFragment instance, ApiConfig apiConfig) {
    instance.apiConfig = apiConfig;
  }
}
