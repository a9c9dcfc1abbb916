/*
 * Dagger factory behind the AuthApi binding. The constructor only stores three providers; each get
 * call resolves the converter provider, the API config and the Context, in that order, and hands
 * them to ApiModule.providesAuthApiService. Nothing is cached here, so every get builds a fresh
 * Retrofit and service, though they reuse ApiModule's shared Cache.
 */
package com.samsung.uk.backstage.di.modules;

import android.content.Context;

import com.samsung.uk.backstage.common.network.ApiConfig;
import com.samsung.uk.backstage.common.network.AuthApi;
import com.samsung.uk.backstage.common.parser.ConverterFactoryProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvidesAuthApiServiceFactory implements Factory<AuthApi> {
  private final Provider<ConverterFactoryProvider> converterFactoryProvider;

  private final Provider<ApiConfig> apiConfigProvider;

  private final Provider<Context> contextProvider;

  public ApiModule_ProvidesAuthApiServiceFactory(
      Provider<ConverterFactoryProvider> converterFactoryProvider,
      Provider<ApiConfig> apiConfigProvider,
      Provider<Context> contextProvider) {
    this.converterFactoryProvider = converterFactoryProvider;
    this.apiConfigProvider = apiConfigProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthApi get() {
    return providesAuthApiService(converterFactoryProvider.get(), apiConfigProvider.get(), contextProvider.get());
  }

  /**
   * Static entry point for the component; equivalent to the constructor and returns a new factory
   * on each call.
   */
  public static ApiModule_ProvidesAuthApiServiceFactory create(
      Provider<ConverterFactoryProvider> converterFactoryProvider,
      Provider<ApiConfig> apiConfigProvider,
      Provider<Context> contextProvider) {
    return new ApiModule_ProvidesAuthApiServiceFactory(converterFactoryProvider, apiConfigProvider, contextProvider);
  }

  public static AuthApi providesAuthApiService(
      ConverterFactoryProvider converterFactory, ApiConfig apiConfig, Context context) {
    // checkNotNull throws NullPointerException with this message when the module method returns
    // null.
    return Preconditions.checkNotNull(ApiModule.providesAuthApiService(converterFactory, apiConfig, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
