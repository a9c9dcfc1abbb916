/*
 * Supplies a ViewModelUpdater to the Dagger graph by reading an AuthApi and a Context from their
 * providers and passing them to OnboardingModule.providesProfileRepository.
 */
package com.samsung.uk.samsung.one.di.modules;

import android.content.Context;

import com.samsung.uk.samsung.one.common.network.AuthApi;
import com.samsung.uk.samsung.one.common.viewmodel.ViewModelUpdater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingModule_ProvidesProfileRepositoryFactory implements Factory<ViewModelUpdater> {
  private final Provider<AuthApi> authApiProvider;

  private final Provider<Context> contextProvider;

  public OnboardingModule_ProvidesProfileRepositoryFactory(Provider<AuthApi> authApiProvider,
      Provider<Context> contextProvider) {
    this.authApiProvider = authApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ViewModelUpdater get() {
    // Both providers are asked again on every call, so whether the same AuthApi or Context comes
    // back depends on how those providers are bound.
    return providesProfileRepository(authApiProvider.get(), contextProvider.get());
  }

  public static OnboardingModule_ProvidesProfileRepositoryFactory create(
      Provider<AuthApi> authApiProvider, Provider<Context> contextProvider) {
    return new OnboardingModule_ProvidesProfileRepositoryFactory(authApiProvider, contextProvider);
  }

  public static ViewModelUpdater providesProfileRepository(AuthApi authApi, Context context) {
    // The binding is not marked nullable, so a null from the module method becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(OnboardingModule.providesProfileRepository(authApi, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
