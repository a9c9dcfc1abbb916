/*
 * Dagger factory for NotificationsRepository. get pulls a messaging API from the provider at call
 * time and builds a new repository through newInstance. create only wraps a provider.
 */
package com.samsung.uk.backstage.messaging.notifications;

import com.samsung.uk.backstage.common.network.MessagingApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsRepository_Factory implements Factory<NotificationsRepository> {
  private final Provider<MessagingApi> messagingApiProvider;

  public NotificationsRepository_Factory(Provider<MessagingApi> messagingApiProvider) {
    this.messagingApiProvider = messagingApiProvider;
  }

  @Override
  public NotificationsRepository get() {
    // Nothing is cached, so two get calls yield two distinct repositories.
    return newInstance(messagingApiProvider.get());
  }

  public static NotificationsRepository_Factory create(Provider<MessagingApi> messagingApiProvider) {
    return new NotificationsRepository_Factory(messagingApiProvider);
  }

  public static NotificationsRepository newInstance(MessagingApi messagingApi) {
    return new NotificationsRepository(messagingApi);
  }
}
