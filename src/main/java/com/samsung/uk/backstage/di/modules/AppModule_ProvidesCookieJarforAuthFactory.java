/*
 * Dagger factory for the CookieJarForAuth binding. It stores providers for ApiConfig and
 * PreferencesHelper and, on each get, resolves both and passes them to
 * AppModule.providesCookieJarforAuth, which builds a new jar. No instance is kept here, so
 * repeated get calls produce separate jars.
 */
package com.samsung.uk.backstage.di.modules;

import com.samsung.uk.backstage.common.network.ApiConfig;
import com.samsung.uk.backstage.common.network.CookieJarForAuth;
import com.samsung.uk.backstage.common.utils.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesCookieJarforAuthFactory implements Factory<CookieJarForAuth> {
  private final Provider<ApiConfig> apiConfigProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public AppModule_ProvidesCookieJarforAuthFactory(
      Provider<ApiConfig> apiConfigProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.apiConfigProvider = apiConfigProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public CookieJarForAuth get() {
    // ApiConfig is resolved before PreferencesHelper; whether each new jar sees the same instances
    // depends on how those providers are scoped.
    return providesCookieJarforAuth(apiConfigProvider.get(), preferencesHelperProvider.get());
  }

  public static AppModule_ProvidesCookieJarforAuthFactory create(
      Provider<ApiConfig> apiConfigProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new AppModule_ProvidesCookieJarforAuthFactory(apiConfigProvider, preferencesHelperProvider);
  }

  public static CookieJarForAuth providesCookieJarforAuth(
      ApiConfig apiConfig, PreferencesHelper preferencesHelper) {
    // A null jar from the module method makes checkNotNull throw NullPointerException with this
    // message.
    return Preconditions.checkNotNull(AppModule.providesCookieJarforAuth(apiConfig, preferencesHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
