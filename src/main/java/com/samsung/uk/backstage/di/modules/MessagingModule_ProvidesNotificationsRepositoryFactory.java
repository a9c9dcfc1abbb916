/*
 * Supplies a NotificationsRepository by passing a MessagingApi from its provider to
 * MessagingModule.providesNotificationsRepository, and rejects a null result.
 */
package com.samsung.uk.backstage.di.modules;

import com.samsung.uk.backstage.common.network.MessagingApi;
import com.samsung.uk.backstage.messaging.notifications.NotificationsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessagingModule_ProvidesNotificationsRepositoryFactory implements Factory<NotificationsRepository> {
  private final Provider<MessagingApi> messagingApiProvider;

  public MessagingModule_ProvidesNotificationsRepositoryFactory(
      Provider<MessagingApi> messagingApiProvider) {
    this.messagingApiProvider = messagingApiProvider;
  }

  @Override
  public NotificationsRepository get() {
    // The API is resolved at call time rather than in the constructor, so building the factory
    // does not require the API to exist yet.
    return providesNotificationsRepository(messagingApiProvider.get());
  }

  public static MessagingModule_ProvidesNotificationsRepositoryFactory create(
      Provider<MessagingApi> messagingApiProvider) {
    return new MessagingModule_ProvidesNotificationsRepositoryFactory(messagingApiProvider);
  }

  public static NotificationsRepository providesNotificationsRepository(MessagingApi messagingApi) {
    // A null return from the module method becomes a NullPointerException with this message
    // instead of being injected.
    return Preconditions.checkNotNull(MessagingModule.providesNotificationsRepository(messagingApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
