/*
 * Wraps MainActivityModule.providesProfileRepository as a Provider of ViewModelUpdater. On each
 * get it takes an AuthApi and a Context from its providers and calls the module method, which
 * builds a new ProfileRepository. A null result is rejected with a NullPointerException.
 */
package com.samsung.uk.samsung.one.di.modules;

import android.content.Context;

import com.samsung.uk.samsung.one.common.network.AuthApi;
import com.samsung.uk.samsung.one.common.viewmodel.ViewModelUpdater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvidesProfileRepositoryFactory implements Factory<ViewModelUpdater> {
  /**
   * Neither provider is called in the constructor; both are read only in get.
   */
  private final Provider<AuthApi> authApiProvider;

  private final Provider<Context> contextProvider;

  public MainActivityModule_ProvidesProfileRepositoryFactory(Provider<AuthApi> authApiProvider,
      Provider<Context> contextProvider) {
    this.authApiProvider = authApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ViewModelUpdater get() {
    // This class itself keeps no repository; every get builds a new one through the module method.
    return providesProfileRepository(authApiProvider.get(), contextProvider.get());
  }

  public static MainActivityModule_ProvidesProfileRepositoryFactory create(
      Provider<AuthApi> authApiProvider, Provider<Context> contextProvider) {
    return new MainActivityModule_ProvidesProfileRepositoryFactory(authApiProvider, contextProvider);
  }

  /**
   * The parameters follow the module method's order, API then context. Static so callers holding
   * both values can skip the providers.
   */
  public static ViewModelUpdater providesProfileRepository(AuthApi authApi, Context context) {
    return Preconditions.checkNotNull(MainActivityModule.providesProfileRepository(authApi, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
