/*
 * Supplies the ViewModelUpdater for BitesizeModule. get() resolves an AuthApi and a Context and
 * passes them, in that order, to BitesizeModule.providesProfileRepository, which builds a
 * ProfileRepository. The static helpers let callers create the factory or call the module method
 * with arguments already in hand.
 */
package com.samsung.uk.backstage.di.modules;

import android.content.Context;

import com.samsung.uk.backstage.common.network.AuthApi;
import com.samsung.uk.backstage.common.viewmodel.ViewModelUpdater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BitesizeModule_ProvidesProfileRepositoryFactory implements Factory<ViewModelUpdater> {
  /**
   * Both providers are held unresolved until get() runs.
   */
  private final Provider<AuthApi> authApiProvider;

  private final Provider<Context> contextProvider;

  public BitesizeModule_ProvidesProfileRepositoryFactory(Provider<AuthApi> authApiProvider,
      Provider<Context> contextProvider) {
    this.authApiProvider = authApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ViewModelUpdater get() {
    // No caching occurs, so each call resolves both providers and constructs another
    // ProfileRepository.
    return providesProfileRepository(authApiProvider.get(), contextProvider.get());
  }

  public static BitesizeModule_ProvidesProfileRepositoryFactory create(
      Provider<AuthApi> authApiProvider, Provider<Context> contextProvider) {
    return new BitesizeModule_ProvidesProfileRepositoryFactory(authApiProvider, contextProvider);
  }

  public static ViewModelUpdater providesProfileRepository(AuthApi authApi, Context context) {
    // A null from the module method is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(BitesizeModule.providesProfileRepository(authApi, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
