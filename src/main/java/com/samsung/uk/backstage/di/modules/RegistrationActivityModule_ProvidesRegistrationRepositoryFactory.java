/*
 * Supplies the registration ViewModelUpdater. get() resolves an AuthApi and a Context and passes
 * them to RegistrationActivityModule.providesRegistrationRepository, which returns a new
 * RegistrationRepository. The static create method builds the factory from the two providers, and
 * the static providesRegistrationRepository can be called directly with values already in hand.
 */
package com.samsung.uk.backstage.di.modules;

import android.content.Context;

import com.samsung.uk.backstage.common.network.AuthApi;
import com.samsung.uk.backstage.common.viewmodel.ViewModelUpdater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegistrationActivityModule_ProvidesRegistrationRepositoryFactory implements Factory<ViewModelUpdater> {
  private final Provider<AuthApi> authApiProvider;

  private final Provider<Context> contextProvider;

  public RegistrationActivityModule_ProvidesRegistrationRepositoryFactory(
      Provider<AuthApi> authApiProvider, Provider<Context> contextProvider) {
    this.authApiProvider = authApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ViewModelUpdater get() {
    // The auth API goes first and the Context second, matching the module method's parameter
    // order.
    return providesRegistrationRepository(authApiProvider.get(), contextProvider.get());
  }

  public static RegistrationActivityModule_ProvidesRegistrationRepositoryFactory create(
      Provider<AuthApi> authApiProvider, Provider<Context> contextProvider) {
    return new RegistrationActivityModule_ProvidesRegistrationRepositoryFactory(authApiProvider, contextProvider);
  }

  public static ViewModelUpdater providesRegistrationRepository(AuthApi authApi, Context context) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNull(RegistrationActivityModule.providesRegistrationRepository(authApi, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
