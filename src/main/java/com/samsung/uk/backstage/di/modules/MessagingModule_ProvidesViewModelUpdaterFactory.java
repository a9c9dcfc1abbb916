/*
 * Supplies the ViewModelUpdater binding for the messaging graph. get() pulls a MessagingApi and an
 * AuthApi from their providers and forwards them to MessagingModule.providesViewModelUpdater. The
 * binding type is the ViewModelUpdater interface, so the concrete class returned is whatever that
 * module method chooses.
 */
package com.samsung.uk.backstage.di.modules;

import com.samsung.uk.backstage.common.network.AuthApi;
import com.samsung.uk.backstage.common.network.MessagingApi;
import com.samsung.uk.backstage.common.viewmodel.ViewModelUpdater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessagingModule_ProvidesViewModelUpdaterFactory implements Factory<ViewModelUpdater> {
  private final Provider<MessagingApi> messagingApiProvider;

  private final Provider<AuthApi> authApiProvider;

  public MessagingModule_ProvidesViewModelUpdaterFactory(
      Provider<MessagingApi> messagingApiProvider, Provider<AuthApi> authApiProvider) {
    this.messagingApiProvider = messagingApiProvider;
    this.authApiProvider = authApiProvider;
  }

  @Override
  public ViewModelUpdater get() {
    // Arguments are passed in the module method's parameter order: messaging API first, auth API
    // second.
    return providesViewModelUpdater(messagingApiProvider.get(), authApiProvider.get());
  }

  public static MessagingModule_ProvidesViewModelUpdaterFactory create(
      Provider<MessagingApi> messagingApiProvider, Provider<AuthApi> authApiProvider) {
    return new MessagingModule_ProvidesViewModelUpdaterFactory(messagingApiProvider, authApiProvider);
  }

  public static ViewModelUpdater providesViewModelUpdater(MessagingApi messagingApi,
      AuthApi authApi) {
    // A null from the module method throws here rather than reaching injection sites.
    return Preconditions.checkNotNull(MessagingModule.providesViewModelUpdater(messagingApi, authApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
