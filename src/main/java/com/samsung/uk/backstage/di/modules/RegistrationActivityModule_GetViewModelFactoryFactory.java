/*
 * Supplies the registration ViewModelProvider.Factory. It takes a ViewModelUpdater from its
 * provider, passes it to RegistrationActivityModule.getViewModelFactory and rejects a null result.
 */
package com.samsung.uk.backstage.di.modules;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.uk.backstage.common.viewmodel.ViewModelUpdater;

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
    // The updater is fetched on each call, so this factory holds only the provider and no
    // view-model state of its own.
    return getViewModelFactory(viewModelUpdaterProvider.get());
  }

  public static RegistrationActivityModule_GetViewModelFactoryFactory create(
      Provider<ViewModelUpdater> viewModelUpdaterProvider) {
    return new RegistrationActivityModule_GetViewModelFactoryFactory(viewModelUpdaterProvider);
  }

  public static ViewModelProvider.Factory getViewModelFactory(
      ViewModelUpdater viewModelUpdater) {
    // Turns a null from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(RegistrationActivityModule.getViewModelFactory(viewModelUpdater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
