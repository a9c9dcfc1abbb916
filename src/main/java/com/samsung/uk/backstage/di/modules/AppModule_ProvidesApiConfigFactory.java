/*
 * Dagger factory for the ApiConfig binding: each get resolves the Context provider and calls
 * AppModule's provider method, producing a new BackstageApiConfig, because this factory keeps no
 * instance itself.
 */
package com.samsung.uk.backstage.di.modules;

import android.content.Context;

import com.samsung.uk.backstage.common.network.ApiConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesApiConfigFactory implements Factory<ApiConfig> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvidesApiConfigFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ApiConfig get() {
    return providesApiConfig(contextProvider.get());
  }

  public static AppModule_ProvidesApiConfigFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvidesApiConfigFactory(contextProvider);
  }

  public static ApiConfig providesApiConfig(Context context) {
    // checkNotNull throws NullPointerException with this message if the module method returns
    // null.
    return Preconditions.checkNotNull(AppModule.providesApiConfig(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
