/*
 * Builds a ConversationMessagesRepository for injection from a MessagingApi and an AuthApi, each
 * pulled from its own provider. get() resolves both dependencies and passes them to
 * MessagingModule.providesMessagesRepository. The static create and providesMessagesRepository
 * methods let callers build the factory, or call the module method directly, without going through
 * an instance.
 */
package com.samsung.uk.backstage.di.modules;

import com.samsung.uk.backstage.common.network.AuthApi;
import com.samsung.uk.backstage.common.network.MessagingApi;
import com.samsung.uk.backstage.messaging.messages.viewmodel.ConversationMessagesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessagingModule_ProvidesMessagesRepositoryFactory implements Factory<ConversationMessagesRepository> {
  private final Provider<MessagingApi> messagingApiProvider;

  private final Provider<AuthApi> authApiProvider;

  public MessagingModule_ProvidesMessagesRepositoryFactory(
      Provider<MessagingApi> messagingApiProvider, Provider<AuthApi> authApiProvider) {
    this.messagingApiProvider = messagingApiProvider;
    this.authApiProvider = authApiProvider;
  }

  @Override
  public ConversationMessagesRepository get() {
    // Each call asks both providers again, so whether the two APIs are shared instances depends on
    // how those providers are scoped.
    return providesMessagesRepository(messagingApiProvider.get(), authApiProvider.get());
  }

  public static MessagingModule_ProvidesMessagesRepositoryFactory create(
      Provider<MessagingApi> messagingApiProvider, Provider<AuthApi> authApiProvider) {
    return new MessagingModule_ProvidesMessagesRepositoryFactory(messagingApiProvider, authApiProvider);
  }

  public static ConversationMessagesRepository providesMessagesRepository(
      MessagingApi messagingApi, AuthApi authApi) {
    // A null result from the module is rejected here with a NullPointerException rather than being
    // injected.
    return Preconditions.checkNotNull(MessagingModule.providesMessagesRepository(messagingApi, authApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
