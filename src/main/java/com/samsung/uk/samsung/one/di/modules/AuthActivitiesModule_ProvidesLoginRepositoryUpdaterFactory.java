/*
 * Wraps AuthActivitiesModule.providesLoginRepositoryUpdater as a Provider of ViewModelUpdater. On
 * each get it takes an AuthApi and a Context from its providers and calls the module method, which
 * builds a new LoginRepository. A null result is rejected with a NullPointerException.
 */
package com.samsung.uk.samsung.one.di.modules;

import android.content.Context;

import com.samsung.uk.samsung.one.common.network.AuthApi;
import com.samsung.uk.samsung.one.common.viewmodel.ViewModelUpdater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthActivitiesModule_ProvidesLoginRepositoryUpdaterFactory implements Factory<ViewModelUpdater> {
  /**
   * Both providers are read only inside get, so each call fetches whatever those providers
   * currently supply.
   */
  private final Provider<AuthApi> authApiProvider;

  private final Provider<Context> contextProvider;

  public AuthActivitiesModule_ProvidesLoginRepositoryUpdaterFactory(
      Provider<AuthApi> authApiProvider, Provider<Context> contextProvider) {
    this.authApiProvider = authApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ViewModelUpdater get() {
    // This class itself keeps no instance; every get builds a new repository through the module
    // method.
    return providesLoginRepositoryUpdater(authApiProvider.get(), contextProvider.get());
  }

  public static AuthActivitiesModule_ProvidesLoginRepositoryUpdaterFactory create(
      Provider<AuthApi> authApiProvider, Provider<Context> contextProvider) {
    return new AuthActivitiesModule_ProvidesLoginRepositoryUpdaterFactory(authApiProvider, contextProvider);
  }

  /**
   * The argument order matches the module method, API first and context second. Static so callers
   * holding both values can bypass the providers.
   */
  public static ViewModelUpdater providesLoginRepositoryUpdater(AuthApi authApi, Context context) {
    return Preconditions.checkNotNull(AuthActivitiesModule.providesLoginRepositoryUpdater(authApi, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
