/*
 * Dagger factory that builds ViewModelFactory from six Providers, one for each constructor
 * argument. get asks every provider for a value in constructor order and passes the values to
 * newInstance, which calls the @Inject constructor. Each get therefore returns a new
 * ViewModelFactory, and whether its dependencies are new or shared depends on what the providers
 * return. create wraps a set of providers in a new instance of this class.
 */
package com.samsung.uk.backstage.common.viewmodel.utils;

import com.samsung.uk.backstage.bitesized.viewmodel.BitesizedRepository;
import com.samsung.uk.backstage.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.backstage.login.viewmodel.LoginRepository;
import com.samsung.uk.backstage.messaging.conversations.viewmodel.ConversationsRepository;
import com.samsung.uk.backstage.messaging.messages.viewmodel.ConversationMessagesRepository;
import com.samsung.uk.backstage.messaging.notifications.NotificationsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewModelFactory_Factory implements Factory<ViewModelFactory> {
  /**
   * The providers are stored unresolved, and nothing is fetched from them until get runs.
   */
  private final Provider<ViewModelUpdater> viewModelUpdaterProvider;

  private final Provider<ConversationsRepository> conversationsRepositoryProvider;
  private final Provider<NotificationsRepository> notificationsRepositoryProvider;
  private final Provider<ConversationMessagesRepository> conversationMessagesRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<BitesizedRepository> bitesizeRepositoryProvider;

  /**
   * Parameter order mirrors the ViewModelFactory constructor, so values can be forwarded by
   * position.
   */
  public ViewModelFactory_Factory(Provider<ViewModelUpdater> viewModelUpdaterProvider, Provider<ConversationsRepository> conversationsRepositoryProvider, Provider<NotificationsRepository> notificationsRepositoryProvider, Provider<ConversationMessagesRepository> conversationMessagesRepositoryProvider, Provider<LoginRepository> loginRepositoryProvider, Provider<BitesizedRepository> bitesizeRepositoryProvider) {
    this.viewModelUpdaterProvider = viewModelUpdaterProvider;
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.conversationMessagesRepositoryProvider = conversationMessagesRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.bitesizeRepositoryProvider = bitesizeRepositoryProvider;
  }

  @Override
  public ViewModelFactory get() {
    // Every call resolves all six providers again. Java evaluates the arguments left to right, so
    // the providers are queried in constructor order.
    return newInstance(viewModelUpdaterProvider.get(),  conversationsRepositoryProvider.get(), notificationsRepositoryProvider.get(), conversationMessagesRepositoryProvider.get(), loginRepositoryProvider.get(), bitesizeRepositoryProvider.get());
  }

  /**
   * Returns a new wrapper on each call; nothing is cached.
   */
  public static ViewModelFactory_Factory create(Provider<ViewModelUpdater> viewModelUpdaterProvider, Provider<ConversationsRepository> conversationsRepositoryProvider, Provider<NotificationsRepository> notificationsRepositoryProvider, Provider<ConversationMessagesRepository> conversationMessagesRepositoryProvider, Provider<LoginRepository> loginRepositoryProvider, Provider<BitesizedRepository> bitesizeRepositoryProvider)  {
    return new ViewModelFactory_Factory( viewModelUpdaterProvider, conversationsRepositoryProvider, notificationsRepositoryProvider, conversationMessagesRepositoryProvider, loginRepositoryProvider, bitesizeRepositoryProvider);
  }

  public static ViewModelFactory newInstance(ViewModelUpdater viewModelUpdater, ConversationsRepository conversationsRepository, NotificationsRepository notificationsRepository, ConversationMessagesRepository conversationMessagesRepository, LoginRepository loginRepository, BitesizedRepository bitesizeRepository) {
    return new ViewModelFactory(viewModelUpdater, conversationsRepository, notificationsRepository, conversationMessagesRepository, loginRepository, bitesizeRepository);
  }
}
