/*
 * Supplies MainActivityModule's ConversationsRepository binding. It keeps a MessagingApi provider,
 * resolves it on get(), and builds the repository through the module's static method with a null
 * check.
 */
package com.samsung.uk.backstage.di.modules;

import com.samsung.uk.backstage.common.network.MessagingApi;
import com.samsung.uk.backstage.messaging.conversations.viewmodel.ConversationsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvidesConversationsRepositoryFactory implements Factory<ConversationsRepository> {
  private final Provider<MessagingApi> messagingApiProvider;

  public MainActivityModule_ProvidesConversationsRepositoryFactory(
      Provider<MessagingApi> messagingApiProvider) {
    this.messagingApiProvider = messagingApiProvider;
  }

  @Override
  public ConversationsRepository get() {
    // Each call asks the provider for the API and builds a new repository, since this class caches
    // nothing.
    return providesConversationsRepository(messagingApiProvider.get());
  }

  public static MainActivityModule_ProvidesConversationsRepositoryFactory create(
      Provider<MessagingApi> messagingApiProvider) {
    return new MainActivityModule_ProvidesConversationsRepositoryFactory(messagingApiProvider);
  }

  public static ConversationsRepository providesConversationsRepository(MessagingApi api) {
    // Throws NullPointerException with this message only if the module returns null; the module
    // returns a new object, so the check passes.
    return Preconditions.checkNotNull(MainActivityModule.providesConversationsRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
