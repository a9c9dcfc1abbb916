/*
 * Builds the registration screen's ViewModelUpdater for the Dagger graph. get() reads an AuthApi
 * and a Context from their providers and passes them, in that order, to
 * RegistrationActivityModule.providesRegistrationRepository, which constructs a
 * RegistrationRepository. The static create() and providesRegistrationRepository() let the
 * component either build this factory or call the binding directly.
 */
package com.samsung.uk.samsung.one.di.modules;

import android.content.Context;

import com.samsung.uk.samsung.one.common.network.AuthApi;
import com.samsung.uk.samsung.one.common.viewmodel.ViewModelUpdater;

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
    // Each call reaches the module method, which constructs a new RegistrationRepository every
    // time.
    return providesRegistrationRepository(authApiProvider.get(), contextProvider.get());
  }

  public static RegistrationActivityModule_ProvidesRegistrationRepositoryFactory create(
      Provider<AuthApi> authApiProvider, Provider<Context> contextProvider) {
    return new RegistrationActivityModule_ProvidesRegistrationRepositoryFactory(authApiProvider, contextProvider);
  }

  public static ViewModelUpdater providesRegistrationRepository(AuthApi authApi, Context context) {
    // A null result becomes a NullPointerException with this message and never reaches the
    // injection site.
    return Preconditions.checkNotNull(RegistrationActivityModule.providesRegistrationRepository(authApi, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
