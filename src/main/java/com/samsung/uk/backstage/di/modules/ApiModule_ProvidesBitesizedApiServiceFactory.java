/*
 * Dagger factory behind the BitesizeApi binding. Its three fields hold providers for the converter
 * provider, the API config and the Context; each get resolves them in that order and passes the
 * values to ApiModule.providesBitesizedApiService. The factory keeps no result, so every get call
 * builds a new Retrofit client and service, sharing only ApiModule's static Cache.
 */
package com.samsung.uk.backstage.di.modules;

import android.content.Context;

import com.samsung.uk.backstage.common.network.ApiConfig;
import com.samsung.uk.backstage.common.network.BitesizeApi;
import com.samsung.uk.backstage.common.parser.ConverterFactoryProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvidesBitesizedApiServiceFactory implements Factory<BitesizeApi> {
  private final Provider<ConverterFactoryProvider> converterFactoryProvider;

  private final Provider<ApiConfig> apiConfigProvider;

  private final Provider<Context> contextProvider;

  public ApiModule_ProvidesBitesizedApiServiceFactory(
      Provider<ConverterFactoryProvider> converterFactoryProvider,
      Provider<ApiConfig> apiConfigProvider,
      Provider<Context> contextProvider) {
    this.converterFactoryProvider = converterFactoryProvider;
    this.apiConfigProvider = apiConfigProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BitesizeApi get() {
    return providesBitesizedApiService(converterFactoryProvider.get(), apiConfigProvider.get(), contextProvider.get());
  }

  /**
   * Static construction path for the component; a new factory is returned every time, wrapping the
   * given providers.
   */
  public static ApiModule_ProvidesBitesizedApiServiceFactory create(
      Provider<ConverterFactoryProvider> converterFactoryProvider,
      Provider<ApiConfig> apiConfigProvider,
      Provider<Context> contextProvider) {
    return new ApiModule_ProvidesBitesizedApiServiceFactory(converterFactoryProvider, apiConfigProvider, contextProvider);
  }

  public static BitesizeApi providesBitesizedApiService(
      ConverterFactoryProvider converterFactory, ApiConfig apiConfig, Context context) {
    // A null result from the module method makes checkNotNull throw NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(ApiModule.providesBitesizedApiService(converterFactory, apiConfig, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
