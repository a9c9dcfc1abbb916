/*
 * Supplies the login ViewModelProvider.Factory. It resolves a ViewModelUpdater and a
 * LoginRepository from their providers and passes both to
 * AuthActivitiesModule.getViewModelFactory. The static create() and getViewModelFactory let a
 * caller either build this factory object or call the module method with arguments it already
 * holds.
 */
package com.samsung.uk.backstage.di.modules;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.uk.backstage.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.backstage.login.viewmodel.LoginRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthActivitiesModule_GetViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  /**
   * Both dependencies are held as providers so that resolving them waits until get() is called.
   */
  private final Provider<ViewModelUpdater> viewModelUpdaterProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  public AuthActivitiesModule_GetViewModelFactoryFactory(
      Provider<ViewModelUpdater> viewModelUpdaterProvider,
      Provider<LoginRepository> loginRepositoryProvider) {
    this.viewModelUpdaterProvider = viewModelUpdaterProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // Nothing is memoised: every call re-resolves both providers and constructs another
    // ViewModelFactory.
    return getViewModelFactory(viewModelUpdaterProvider.get(), loginRepositoryProvider.get());
  }

  public static AuthActivitiesModule_GetViewModelFactoryFactory create(
      Provider<ViewModelUpdater> viewModelUpdaterProvider,
      Provider<LoginRepository> loginRepositoryProvider) {
    return new AuthActivitiesModule_GetViewModelFactoryFactory(viewModelUpdaterProvider, loginRepositoryProvider);
  }

  public static ViewModelProvider.Factory getViewModelFactory(
      ViewModelUpdater viewModelUpdater, LoginRepository loginRepository) {
    // If the module method returns null, this line throws NullPointerException with this message
    // instead of passing the null on.
    return Preconditions.checkNotNull(AuthActivitiesModule.getViewModelFactory(viewModelUpdater, loginRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
