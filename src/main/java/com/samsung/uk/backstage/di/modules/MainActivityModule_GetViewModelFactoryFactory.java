/*
 * Supplies the ViewModelProvider.Factory binding of MainActivityModule. It holds providers for the
 * profile updater and the conversations repository, resolves both when get() is called, and hands
 * them to the module's static method, checking that the result is not null.
 */
package com.samsung.uk.backstage.di.modules;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.uk.backstage.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.backstage.messaging.conversations.viewmodel.ConversationsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_GetViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final Provider<ViewModelUpdater> viewModelUpdaterProvider;

  private final Provider<ConversationsRepository> conversationsRepositoryProvider;

  public MainActivityModule_GetViewModelFactoryFactory(
      Provider<ViewModelUpdater> viewModelUpdaterProvider,
      Provider<ConversationsRepository> conversationsRepositoryProvider) {
    this.viewModelUpdaterProvider = viewModelUpdaterProvider;
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // No instance is kept here, so every get() call yields a new ViewModelFactory from the module.
    // The two providers decide whether the repositories themselves are shared.
    return getViewModelFactory(viewModelUpdaterProvider.get(), conversationsRepositoryProvider.get());
  }

  public static MainActivityModule_GetViewModelFactoryFactory create(
      Provider<ViewModelUpdater> viewModelUpdaterProvider,
      Provider<ConversationsRepository> conversationsRepositoryProvider) {
    return new MainActivityModule_GetViewModelFactoryFactory(viewModelUpdaterProvider, conversationsRepositoryProvider);
  }

  public static ViewModelProvider.Factory getViewModelFactory(ViewModelUpdater profile,
      ConversationsRepository conversations) {
    // Throws NullPointerException with this message if the module returns null, which cannot
    // happen while the module returns a newly constructed object.
    return Preconditions.checkNotNull(MainActivityModule.getViewModelFactory(profile, conversations), "Cannot return null from a non-@Nullable @Provides method");
  }
}
