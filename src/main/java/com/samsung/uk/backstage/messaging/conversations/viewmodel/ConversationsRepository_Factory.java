/*
 * Builds ConversationsRepository instances for Dagger. create wraps a MessagingApi provider, and
 * each get call takes an API from that provider and passes it to newInstance, so every get returns
 * a new repository.
 */
package com.samsung.uk.backstage.messaging.conversations.viewmodel;

import com.samsung.uk.backstage.common.network.MessagingApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConversationsRepository_Factory implements Factory<ConversationsRepository> {
  private final Provider<MessagingApi> messagingApiProvider;

  public ConversationsRepository_Factory(Provider<MessagingApi> messagingApiProvider) {
    this.messagingApiProvider = messagingApiProvider;
  }

  @Override
  public ConversationsRepository get() {
    return newInstance(messagingApiProvider.get());
  }

  public static ConversationsRepository_Factory create(
      Provider<MessagingApi> messagingApiProvider) {
    return new ConversationsRepository_Factory(messagingApiProvider);
  }

  /**
   * Lets a repository be built directly from an API object, without going through a provider.
   */
  public static ConversationsRepository newInstance(MessagingApi messagingApi) {
    return new ConversationsRepository(messagingApi);
  }
}
