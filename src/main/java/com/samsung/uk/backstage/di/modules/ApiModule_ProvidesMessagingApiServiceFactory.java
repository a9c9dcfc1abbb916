/*
 * Dagger factory behind the MessagingApi binding. It stores providers for the converter provider,
 * the API config and the Context, and on every get resolves them in that order before delegating
 * to ApiModule.providesMessagingApiService. No instance is kept here, so each get yields a newly
 * built Retrofit client and service that reuse ApiModule's shared static Cache.
 */
package com.samsung.uk.backstage.di.modules;

import android.content.Context;

import com.samsung.uk.backstage.common.network.ApiConfig;
import com.samsung.uk.backstage.common.network.MessagingApi;
import com.samsung.uk.backstage.common.parser.ConverterFactoryProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvidesMessagingApiServiceFactory implements Factory<MessagingApi> {
  private final Provider<ConverterFactoryProvider> converterFactoryProvider;

  private final Provider<ApiConfig> apiConfigProvider;

  private final Provider<Context> contextProvider;

  public ApiModule_ProvidesMessagingApiServiceFactory(
      Provider<ConverterFactoryProvider> converterFactoryProvider,
      Provider<ApiConfig> apiConfigProvider,
      Provider<Context> contextProvider) {
    this.converterFactoryProvider = converterFactoryProvider;
    this.apiConfigProvider = apiConfigProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MessagingApi get() {
    return providesMessagingApiService(converterFactoryProvider.get(), apiConfigProvider.get(), contextProvider.get());
  }

  /**
   * Static creation path used by the component; it returns a fresh factory around the given
   * providers on each call.
   */
  public static ApiModule_ProvidesMessagingApiServiceFactory create(
      Provider<ConverterFactoryProvider> converterFactoryProvider,
      Provider<ApiConfig> apiConfigProvider,
      Provider<Context> contextProvider) {
    return new ApiModule_ProvidesMessagingApiServiceFactory(converterFactoryProvider, apiConfigProvider, contextProvider);
  }

  public static MessagingApi providesMessagingApiService(
      ConverterFactoryProvider converterFactory, ApiConfig apiConfig, Context context) {
    // If the module method returns null, checkNotNull throws NullPointerException with this
    // message instead of passing null on.
    return Preconditions.checkNotNull(ApiModule.providesMessagingApiService(converterFactory, apiConfig, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
