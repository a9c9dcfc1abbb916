/*
 * Dagger factory behind the UsersApi binding. The three stored providers are resolved on each get,
 * converter provider first, then API config, then Context, and their values go to
 * ApiModule.providesUsersApiService. The factory caches nothing, so each get creates a new
 * Retrofit client and service, which share ApiModule's static Cache.
 */
package com.samsung.uk.backstage.di.modules;

import android.content.Context;

import com.samsung.uk.backstage.common.network.ApiConfig;
import com.samsung.uk.backstage.common.network.UsersApi;
import com.samsung.uk.backstage.common.parser.ConverterFactoryProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvidesUsersApiServiceFactory implements Factory<UsersApi> {
  private final Provider<ConverterFactoryProvider> converterFactoryProvider;

  private final Provider<ApiConfig> apiConfigProvider;

  private final Provider<Context> contextProvider;

  public ApiModule_ProvidesUsersApiServiceFactory(
      Provider<ConverterFactoryProvider> converterFactoryProvider,
      Provider<ApiConfig> apiConfigProvider,
      Provider<Context> contextProvider) {
    this.converterFactoryProvider = converterFactoryProvider;
    this.apiConfigProvider = apiConfigProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UsersApi get() {
    return providesUsersApiService(converterFactoryProvider.get(), apiConfigProvider.get(), contextProvider.get());
  }

  /**
   * Static entry point for the component; builds a new factory around the given providers each
   * time.
   */
  public static ApiModule_ProvidesUsersApiServiceFactory create(
      Provider<ConverterFactoryProvider> converterFactoryProvider,
      Provider<ApiConfig> apiConfigProvider,
      Provider<Context> contextProvider) {
    return new ApiModule_ProvidesUsersApiServiceFactory(converterFactoryProvider, apiConfigProvider, contextProvider);
  }

  public static UsersApi providesUsersApiService(
      ConverterFactoryProvider converterFactory, ApiConfig apiConfig, Context context) {
    // checkNotNull turns a null result from the module method into a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(ApiModule.providesUsersApiService(converterFactory, apiConfig, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
