/*
 * Supplies the ViewModelProvider.Factory for BitesizeModule. get() resolves a ViewModelUpdater and
 * a ConversationsRepository and passes them, in that order, to BitesizeModule.getViewModelFactory.
 * The static create() builds the factory from providers, and the static getViewModelFactory runs
 * the module method for a caller that already holds both arguments.
 */
package com.samsung.uk.backstage.di.modules;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.uk.backstage.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.backstage.messaging.conversations.viewmodel.ConversationsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BitesizeModule_GetViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  /**
   * Both dependencies are kept as providers, so neither is resolved until get() is called.
   */
  private final Provider<ViewModelUpdater> viewModelUpdaterProvider;

  private final Provider<ConversationsRepository> conversationsRepositoryProvider;

  public BitesizeModule_GetViewModelFactoryFactory(
      Provider<ViewModelUpdater> viewModelUpdaterProvider,
      Provider<ConversationsRepository> conversationsRepositoryProvider) {
    this.viewModelUpdaterProvider = viewModelUpdaterProvider;
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // Every call re-resolves both providers and yields a new ViewModelFactory, because this class
    // caches nothing.
    return getViewModelFactory(viewModelUpdaterProvider.get(), conversationsRepositoryProvider.get());
  }

  public static BitesizeModule_GetViewModelFactoryFactory create(
      Provider<ViewModelUpdater> viewModelUpdaterProvider,
      Provider<ConversationsRepository> conversationsRepositoryProvider) {
    return new BitesizeModule_GetViewModelFactoryFactory(viewModelUpdaterProvider, conversationsRepositoryProvider);
  }

  public static ViewModelProvider.Factory getViewModelFactory(
      ViewModelUpdater viewModelUpdater, ConversationsRepository conversationsRepository) {
    // A null from the module method throws NullPointerException with this message, so injectees
    // never receive a null factory.
    return Preconditions.checkNotNull(BitesizeModule.getViewModelFactory(viewModelUpdater, conversationsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
