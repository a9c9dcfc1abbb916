/*
 * Supplies MainActivityModule's ViewModelUpdater binding. The AuthApi and Context providers are
 * read on each get(), and the pair is passed to the module, which returns a ProfileRepository
 * typed as ViewModelUpdater; the result is checked for null.
 */
package com.samsung.uk.backstage.di.modules;

import android.content.Context;

import com.samsung.uk.backstage.common.network.AuthApi;
import com.samsung.uk.backstage.common.viewmodel.ViewModelUpdater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvidesProfileRepositoryFactory implements Factory<ViewModelUpdater> {
  private final Provider<AuthApi> authApiProvider;

  private final Provider<Context> contextProvider;

  public MainActivityModule_ProvidesProfileRepositoryFactory(
      Provider<AuthApi> authApiProvider, Provider<Context> contextProvider) {
    this.authApiProvider = authApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ViewModelUpdater get() {
    // The arguments keep the module's order, API first and then context. Nothing is cached here,
    // so every call produces a new ProfileRepository.
    return providesProfileRepository(authApiProvider.get(), contextProvider.get());
  }

  public static MainActivityModule_ProvidesProfileRepositoryFactory create(
      Provider<AuthApi> authApiProvider, Provider<Context> contextProvider) {
    return new MainActivityModule_ProvidesProfileRepositoryFactory(authApiProvider, contextProvider);
  }

  public static ViewModelUpdater providesProfileRepository(AuthApi api, Context context) {
    // The null check throws NullPointerException with this message if the module ever returns
    // null.
    return Preconditions.checkNotNull(MainActivityModule.providesProfileRepository(api, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
