/*
 * Wraps MainActivityModule.getViewModelFactory as a Provider. On each get it pulls the current
 * ViewModelUpdater from its provider and hands it to the module method, which wraps it in a
 * ViewModelFactory. A null result is rejected.
 */
package com.samsung.uk.samsung.one.di.modules;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.uk.samsung.one.common.viewmodel.ViewModelUpdater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_GetViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  /**
   * Read lazily inside get, so the updater need not exist when this factory is constructed.
   */
  private final Provider<ViewModelUpdater> viewModelUpdaterProvider;

  public MainActivityModule_GetViewModelFactoryFactory(
      Provider<ViewModelUpdater> viewModelUpdaterProvider) {
    this.viewModelUpdaterProvider = viewModelUpdaterProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return getViewModelFactory(viewModelUpdaterProvider.get());
  }

  public static MainActivityModule_GetViewModelFactoryFactory create(
      Provider<ViewModelUpdater> viewModelUpdaterProvider) {
    return new MainActivityModule_GetViewModelFactoryFactory(viewModelUpdaterProvider);
  }

  /**
   * Static so a caller already holding the updater can skip the provider. It throws a
   * NullPointerException with the message below if the module returns null.
   */
  public static ViewModelProvider.Factory getViewModelFactory(ViewModelUpdater viewModelUpdater) {
    return Preconditions.checkNotNull(MainActivityModule.getViewModelFactory(viewModelUpdater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
