/*
 * Wraps OnboardingModule.getViewModelFactory as a Provider. On each get it fetches the
 * ViewModelUpdater from its provider and passes it to the module method, which wraps it in a
 * ViewModelFactory. A null result is rejected.
 */
package com.samsung.uk.samsung.one.di.modules;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.uk.samsung.one.common.viewmodel.ViewModelUpdater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingModule_GetViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  /**
   * Resolved only when get runs, so construction does not require the updater to exist yet.
   */
  private final Provider<ViewModelUpdater> viewModelUpdaterProvider;

  public OnboardingModule_GetViewModelFactoryFactory(
      Provider<ViewModelUpdater> viewModelUpdaterProvider) {
    this.viewModelUpdaterProvider = viewModelUpdaterProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return getViewModelFactory(viewModelUpdaterProvider.get());
  }

  public static OnboardingModule_GetViewModelFactoryFactory create(
      Provider<ViewModelUpdater> viewModelUpdaterProvider) {
    return new OnboardingModule_GetViewModelFactoryFactory(viewModelUpdaterProvider);
  }

  /**
   * Static so callers holding the updater can bypass the provider. It throws a
   * NullPointerException with the message below if the module method returns null.
   */
  public static ViewModelProvider.Factory getViewModelFactory(ViewModelUpdater viewModelUpdater) {
    return Preconditions.checkNotNull(OnboardingModule.getViewModelFactory(viewModelUpdater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
