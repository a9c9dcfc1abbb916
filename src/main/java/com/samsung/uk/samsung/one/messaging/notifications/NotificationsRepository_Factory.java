/*
 * Builds NotificationsRepository instances for Dagger. create wraps a Provider of MessagingApi.
 * Each get call asks that Provider for an API and passes it to newInstance, which calls the
 * injected constructor.
 */
package com.samsung.uk.samsung.one.messaging.notifications;

import com.samsung.uk.samsung.one.common.network.MessagingApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsRepository_Factory implements Factory<NotificationsRepository> {
  private final Provider<MessagingApi> messagingApiProvider;

  public NotificationsRepository_Factory(Provider<MessagingApi> messagingApiProvider) {
    this.messagingApiProvider = messagingApiProvider;
  }

  @Override
  public NotificationsRepository get() {
    // Returns a new repository on every call; whether the API instance is shared depends on the
    // Provider.
    return newInstance(messagingApiProvider.get());
  }

  public static NotificationsRepository_Factory create(
      Provider<MessagingApi> messagingApiProvider) {
    return new NotificationsRepository_Factory(messagingApiProvider);
  }

  public static NotificationsRepository newInstance(MessagingApi messagingApi) {
    return new NotificationsRepository(messagingApi);
  }
}
