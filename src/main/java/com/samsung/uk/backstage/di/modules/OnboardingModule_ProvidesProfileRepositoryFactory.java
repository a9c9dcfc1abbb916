/*
 * Supplies the onboarding ViewModelUpdater. It resolves an AuthApi and a Context from providers
 * and calls OnboardingModule.providesProfileRepository, which constructs a ProfileRepository from
 * them.
 */
package com.samsung.uk.backstage.di.modules;

import android.content.Context;

import com.samsung.uk.backstage.common.network.AuthApi;
import com.samsung.uk.backstage.common.viewmodel.ViewModelUpdater;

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
    // The Context is taken from its provider at call time, so the repository gets whatever Context
    // the graph binds, not one captured when this factory was built.
    return providesProfileRepository(authApiProvider.get(), contextProvider.get());
  }

  public static OnboardingModule_ProvidesProfileRepositoryFactory create(
      Provider<AuthApi> authApiProvider, Provider<Context> contextProvider) {
    return new OnboardingModule_ProvidesProfileRepositoryFactory(authApiProvider, contextProvider);
  }

  public static ViewModelUpdater providesProfileRepository(AuthApi authApi, Context context) {
    // Null-checks the module's result, so a missing repository shows up here as a
    // NullPointerException.
    return Preconditions.checkNotNull(OnboardingModule.providesProfileRepository(authApi, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
