/*
 * Supplies the login ViewModelUpdater. get() resolves an AuthApi and a Context and hands them, in
 * that order, to AuthActivitiesModule.providesLoginRepositoryUpdater, which builds a
 * LoginRepository. The static helpers let callers construct the factory or invoke the module
 * method directly.
 */
package com.samsung.uk.backstage.di.modules;

import android.content.Context;

import com.samsung.uk.backstage.common.network.AuthApi;
import com.samsung.uk.backstage.common.viewmodel.ViewModelUpdater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthActivitiesModule_ProvidesLoginRepositoryUpdaterFactory implements Factory<ViewModelUpdater> {
  /**
   * Both providers are stored unresolved, so no AuthApi or Context is obtained until get() runs.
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
    // Nothing is cached here, so each call resolves both providers and builds a fresh repository.
    return providesLoginRepositoryUpdater(authApiProvider.get(), contextProvider.get());
  }

  public static AuthActivitiesModule_ProvidesLoginRepositoryUpdaterFactory create(
      Provider<AuthApi> authApiProvider, Provider<Context> contextProvider) {
    return new AuthActivitiesModule_ProvidesLoginRepositoryUpdaterFactory(authApiProvider, contextProvider);
  }

  public static ViewModelUpdater providesLoginRepositoryUpdater(AuthApi authApi, Context context) {
    // A null from the module method becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(AuthActivitiesModule.providesLoginRepositoryUpdater(authApi, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
