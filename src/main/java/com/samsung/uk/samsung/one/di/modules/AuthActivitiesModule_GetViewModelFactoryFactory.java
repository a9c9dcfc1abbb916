/*
 * Wraps AuthActivitiesModule.getViewModelFactory as a Provider. It keeps providers for the updater
 * and the login repository, and on each get it pulls one value from each and passes them to the
 * module method, which must not return null. The constructor and create are equivalent ways to
 * build it.
 */
package com.samsung.uk.samsung.one.di.modules;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.uk.samsung.one.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.samsung.one.login.viewmodel.LoginRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthActivitiesModule_GetViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  /**
   * Providers are resolved at get time, not construction time, so this factory can be wired before
   * its dependencies are built.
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
    // The arguments follow the module method's parameter order, updater first and repository
    // second.
    return getViewModelFactory(viewModelUpdaterProvider.get(), loginRepositoryProvider.get());
  }

  public static AuthActivitiesModule_GetViewModelFactoryFactory create(
      Provider<ViewModelUpdater> viewModelUpdaterProvider,
      Provider<LoginRepository> loginRepositoryProvider) {
    return new AuthActivitiesModule_GetViewModelFactoryFactory(viewModelUpdaterProvider, loginRepositoryProvider);
  }

  /**
   * Static so a caller that already holds both dependencies can skip the providers. It throws a
   * NullPointerException with the message below if the module returns null.
   */
  public static ViewModelProvider.Factory getViewModelFactory(ViewModelUpdater viewModelUpdater, LoginRepository loginRepository) {
    return Preconditions.checkNotNull(AuthActivitiesModule.getViewModelFactory(viewModelUpdater, loginRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
