/*
 * Produces the ViewModelProvider.Factory for the onboarding graph. It pulls a ViewModelUpdater and
 * a ConversationsRepository from their providers and passes them to
 * OnboardingModule.getViewModelFactory. The static getViewModelFactory wraps the module call in a
 * null check, and get() delegates to it, so the instance path and the static path behave the same.
 */
package com.samsung.uk.backstage.di.modules;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.uk.backstage.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.backstage.messaging.conversations.viewmodel.ConversationsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingModule_GetViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final Provider<ViewModelUpdater> viewModelUpdaterProvider;

  private final Provider<ConversationsRepository> conversationsRepositoryProvider;

  public OnboardingModule_GetViewModelFactoryFactory(
      Provider<ViewModelUpdater> viewModelUpdaterProvider,
      Provider<ConversationsRepository> conversationsRepositoryProvider) {
    this.viewModelUpdaterProvider = viewModelUpdaterProvider;
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // Both providers are asked on every call; reuse of the returned factory depends on the scope
    // applied around this binding.
    return getViewModelFactory(viewModelUpdaterProvider.get(), conversationsRepositoryProvider.get());
  }

  public static OnboardingModule_GetViewModelFactoryFactory create(
      Provider<ViewModelUpdater> viewModelUpdaterProvider,
      Provider<ConversationsRepository> conversationsRepositoryProvider) {
    return new OnboardingModule_GetViewModelFactoryFactory(viewModelUpdaterProvider, conversationsRepositoryProvider);
  }

  public static ViewModelProvider.Factory getViewModelFactory(ViewModelUpdater viewModelUpdater,
      ConversationsRepository conversationsRepository) {
    // Throws a NullPointerException with this message if the module ever returns null.
    return Preconditions.checkNotNull(OnboardingModule.getViewModelFactory(viewModelUpdater, conversationsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
