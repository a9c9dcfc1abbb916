/*
 * Fills the injectable fields of a MainActivity from seven providers. injectMembers takes one
 * value from each provider per call and sets the fields in a fixed order. The Android injector
 * goes in through DaggerAppCompatActivity's injector, the session and view model factory through
 * BaseActivity's injector, and the four fields declared on MainActivity through the static methods
 * here. Those static methods can also be called alone to set one field without going through any
 * provider.
 */
package com.samsung.uk.backstage.main;

import com.samsung.uk.backstage.common.base.ui.BaseActivity_MembersInjector;
import com.samsung.uk.backstage.common.network.ApiConfig;
import com.samsung.uk.backstage.common.network.AuthApi;
import com.samsung.uk.backstage.common.network.CookieJarForAuth;
import com.samsung.uk.backstage.common.utils.PreferencesHelper;
import com.samsung.uk.backstage.common.viewmodel.utils.ViewModelFactory;
import com.samsung.uk.backstage.model.Session;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Holds providers rather than values, so no dependency is resolved until injectMembers runs.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ApiConfig> apiConfigProvider;

  private final Provider<CookieJarForAuth> cookieJarForAuthProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<AuthApi> authApiProvider;

  public MainActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<Session> sessionProvider, Provider<ViewModelFactory> viewModelFactoryProvider, Provider<ApiConfig> apiConfigProvider, Provider<CookieJarForAuth> cookieJarForAuthProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<AuthApi> authApiProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.sessionProvider = sessionProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.apiConfigProvider = apiConfigProvider;
    this.cookieJarForAuthProvider = cookieJarForAuthProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.authApiProvider = authApiProvider;
  }

  /**
   * Does the same as the constructor, taking the seven providers in the same order.
   */
  public static MembersInjector<MainActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<Session> sessionProvider, Provider<ViewModelFactory> viewModelFactoryProvider, Provider<ApiConfig> apiConfigProvider, Provider<CookieJarForAuth> cookieJarForAuthProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<AuthApi> authApiProvider) {
    return new MainActivity_MembersInjector(androidInjectorProvider, sessionProvider, viewModelFactoryProvider, apiConfigProvider, cookieJarForAuthProvider, preferencesHelperProvider, authApiProvider);
  }

  /**
   * Superclass fields are set before MainActivity's own. A provider that is not scoped hands out a
   * new instance on each get(), so two activities injected this way would receive separate
   * objects. If a provider throws, injection stops at that step and the later fields stay unset.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectApiConfig(instance, apiConfigProvider.get());
    injectCookieJarForAuth(instance, cookieJarForAuthProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
    injectAuthApi(instance, authApiProvider.get());
  }

  /**
   * Writes the field directly, so MainActivity must declare apiConfig, cookieJarForAuth,
   * preferencesHelper and authApi as non-private fields that this package can see.
   */
  public static void injectApiConfig(MainActivity instance, ApiConfig apiConfig) {
    instance.apiConfig = apiConfig;
  }

  public static void injectCookieJarForAuth(MainActivity instance,
      CookieJarForAuth cookieJarForAuth) {
    instance.cookieJarForAuth = cookieJarForAuth;
  }

  public static void injectPreferencesHelper(MainActivity instance,
      PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }

  public static void injectAuthApi(MainActivity instance, AuthApi authApi) {
    instance.authApi = authApi;
  }
}
