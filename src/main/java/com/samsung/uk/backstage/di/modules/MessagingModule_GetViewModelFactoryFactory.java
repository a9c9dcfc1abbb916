/*
 * Supplies MessagingModule's per-fragment ViewModelProvider.Factory binding. It holds one provider
 * for each dependency (the ViewModelUpdater, ConversationMessagesRepository,
 * NotificationsRepository and BitesizedRepository), resolves all four each time get() runs, and
 * forwards them in that order to the module's static method, whose result is checked for null. The
 * static create method and getViewModelFactory let a component either wrap the providers or call
 * the module directly with ready instances.
 */
package com.samsung.uk.backstage.di.modules;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.uk.backstage.bitesized.viewmodel.BitesizedRepository;
import com.samsung.uk.backstage.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.backstage.messaging.messages.viewmodel.ConversationMessagesRepository;
import com.samsung.uk.backstage.messaging.notifications.NotificationsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessagingModule_GetViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final Provider<ViewModelUpdater> viewModelUpdaterProvider;

  private final Provider<ConversationMessagesRepository> conversationMessagesRepositoryProvider;

  private final Provider<NotificationsRepository> notificationsRepositoryProvider;

  private final Provider<BitesizedRepository> bitesizeRepositoryProvider;

  /**
   * The parameter order follows the module method: the updater, then the messages repository, the
   * notifications repository and the bitesized repository.
   */
  public MessagingModule_GetViewModelFactoryFactory(
      Provider<ViewModelUpdater> viewModelUpdaterProvider,
      Provider<ConversationMessagesRepository> conversationMessagesRepositoryProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<BitesizedRepository> bitesizeRepositoryProvider) {
    this.viewModelUpdaterProvider = viewModelUpdaterProvider;
    this.conversationMessagesRepositoryProvider = conversationMessagesRepositoryProvider;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.bitesizeRepositoryProvider = bitesizeRepositoryProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // All four providers are queried on every call. Nothing is cached here, so each call yields a
    // fresh ViewModelFactory from the module.
    return getViewModelFactory(viewModelUpdaterProvider.get(), conversationMessagesRepositoryProvider.get(), notificationsRepositoryProvider.get(), bitesizeRepositoryProvider.get());
  }

  public static MessagingModule_GetViewModelFactoryFactory create(
      Provider<ViewModelUpdater> viewModelUpdaterProvider,
      Provider<ConversationMessagesRepository> conversationMessagesRepositoryProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<BitesizedRepository> bitesizeRepositoryProvider) {
    return new MessagingModule_GetViewModelFactoryFactory(viewModelUpdaterProvider, conversationMessagesRepositoryProvider, notificationsRepositoryProvider, bitesizeRepositoryProvider);
  }

  public static ViewModelProvider.Factory getViewModelFactory(
      ViewModelUpdater conversationMessagesRepository, ConversationMessagesRepository messageRepository,
      NotificationsRepository notificationsRepository,
      BitesizedRepository bitesizeRepository) {
    // Throws NullPointerException with this message if the module returns null; the module
    // constructs a new ViewModelFactory, so this does not occur.
    return Preconditions.checkNotNull(MessagingModule.getViewModelFactory(conversationMessagesRepository, messageRepository, notificationsRepository, bitesizeRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
