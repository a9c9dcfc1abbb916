/*
 * Dagger Factory for ConversationMessagesRepository. create stores the two providers; each get
 * pulls a MessagingApi and an AuthApi from them and calls newInstance, so every get returns a new
 * repository.
 */
package com.samsung.uk.backstage.messaging.messages.viewmodel;

import com.samsung.uk.backstage.common.network.AuthApi;
import com.samsung.uk.backstage.common.network.MessagingApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConversationMessagesRepository_Factory implements Factory<ConversationMessagesRepository> {
  private final Provider<MessagingApi> messagingApiProvider;

  private final Provider<AuthApi> authApiProvider;

  public ConversationMessagesRepository_Factory(Provider<MessagingApi> messagingApiProvider,
      Provider<AuthApi> authApiProvider) {
    this.messagingApiProvider = messagingApiProvider;
    this.authApiProvider = authApiProvider;
  }

  @Override
  public ConversationMessagesRepository get() {
    return newInstance(messagingApiProvider.get(), authApiProvider.get());
  }

  public static ConversationMessagesRepository_Factory create(
      Provider<MessagingApi> messagingApiProvider, Provider<AuthApi> authApiProvider) {
    return new ConversationMessagesRepository_Factory(messagingApiProvider, authApiProvider);
  }

  public static ConversationMessagesRepository newInstance(MessagingApi messagingApi,
      AuthApi authApi) {
    return new ConversationMessagesRepository(messagingApi, authApi);
  }
}
