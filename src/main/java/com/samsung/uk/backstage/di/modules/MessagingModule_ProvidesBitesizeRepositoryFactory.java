/*
 * Supplies a BitesizedRepository to the dependency graph. It takes a BitesizeApi from its provider
 * and passes it to MessagingModule.providesBitesizeRepository. get() resolves the API again on
 * every call, so any reuse of the repository depends on scoping applied around this factory.
 */
package com.samsung.uk.backstage.di.modules;

import com.samsung.uk.backstage.bitesized.viewmodel.BitesizedRepository;
import com.samsung.uk.backstage.common.network.BitesizeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessagingModule_ProvidesBitesizeRepositoryFactory implements Factory<BitesizedRepository> {
  private final Provider<BitesizeApi> messagingApiProvider;

  public MessagingModule_ProvidesBitesizeRepositoryFactory(
      Provider<BitesizeApi> messagingApiProvider) {
    this.messagingApiProvider = messagingApiProvider;
  }

  @Override
  public BitesizedRepository get() {
    return providesBitesizeRepository(messagingApiProvider.get());
  }

  public static MessagingModule_ProvidesBitesizeRepositoryFactory create(
      Provider<BitesizeApi> messagingApiProvider) {
    return new MessagingModule_ProvidesBitesizeRepositoryFactory(messagingApiProvider);
  }

  public static BitesizedRepository providesBitesizeRepository(BitesizeApi messagingApi) {
    // If the module method returns null, this throws a NullPointerException with this message,
    // because the binding is not marked @Nullable.
    return Preconditions.checkNotNull(MessagingModule.providesBitesizeRepository(messagingApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
