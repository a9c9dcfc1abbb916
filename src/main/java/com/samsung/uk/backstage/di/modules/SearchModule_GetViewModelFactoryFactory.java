/*
 * Supplies the search ViewModelProvider.Factory by resolving a ViewModelUpdater from its provider
 * and passing it to SearchModule.getViewModelFactory.
 */
package com.samsung.uk.backstage.di.modules;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.uk.backstage.common.viewmodel.ViewModelUpdater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_GetViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final Provider<ViewModelUpdater> viewModelUpdaterProvider;

  public SearchModule_GetViewModelFactoryFactory(
      Provider<ViewModelUpdater> viewModelUpdaterProvider) {
    this.viewModelUpdaterProvider = viewModelUpdaterProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The updater is resolved on each call instead of being held, so the factory keeps no state
    // apart from its provider.
    return getViewModelFactory(viewModelUpdaterProvider.get());
  }

  public static SearchModule_GetViewModelFactoryFactory create(
      Provider<ViewModelUpdater> viewModelUpdaterProvider) {
    return new SearchModule_GetViewModelFactoryFactory(viewModelUpdaterProvider);
  }

  public static ViewModelProvider.Factory getViewModelFactory(ViewModelUpdater viewModelUpdater) {
    // A null result from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(SearchModule.getViewModelFactory(viewModelUpdater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
