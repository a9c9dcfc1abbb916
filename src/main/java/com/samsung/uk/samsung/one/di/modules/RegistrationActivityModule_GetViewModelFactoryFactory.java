/*
 * Wraps RegistrationActivityModule.getViewModelFactory as a Dagger Factory. get() takes the
 * ViewModelUpdater from its provider, hands it to the module method and null-checks the result.
 * create() builds this factory around that provider.
 */
package com.samsung.uk.samsung.one.di.modules;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.uk.samsung.one.common.viewmodel.ViewModelUpdater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegistrationActivityModule_GetViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final Provider<ViewModelUpdater> viewModelUpdaterProvider;

  public RegistrationActivityModule_GetViewModelFactoryFactory(
      Provider<ViewModelUpdater> viewModelUpdaterProvider) {
    this.viewModelUpdaterProvider = viewModelUpdaterProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The updater is resolved on every call, and the module method builds a new ViewModelFactory
    // each time it runs.
    return getViewModelFactory(viewModelUpdaterProvider.get());
  }

  public static RegistrationActivityModule_GetViewModelFactoryFactory create(
      Provider<ViewModelUpdater> viewModelUpdaterProvider) {
    return new RegistrationActivityModule_GetViewModelFactoryFactory(viewModelUpdaterProvider);
  }

  public static ViewModelProvider.Factory getViewModelFactory(ViewModelUpdater viewModelUpdater) {
    // A null from the module method becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(RegistrationActivityModule.getViewModelFactory(viewModelUpdater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
