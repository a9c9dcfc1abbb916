/*
 * Creates RegistrationRepository objects from an AuthApi and a Context provider, for use through
 * the Factory interface or by direct static calls.
 */
package com.samsung.uk.backstage.registration.viewmodel;

import android.content.Context;

import com.samsung.uk.backstage.common.network.AuthApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationRepository_Factory implements Factory<RegistrationRepository> {
  private final Provider<AuthApi> authApiProvider;

  private final Provider<Context> contextProvider;

  public RegistrationRepository_Factory(Provider<AuthApi> authApiProvider,
      Provider<Context> contextProvider) {
    this.authApiProvider = authApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RegistrationRepository get() {
    // Each call reads both providers again and builds a new repository; nothing is cached here.
    return newInstance(authApiProvider.get(), contextProvider.get());
  }

  public static RegistrationRepository_Factory create(Provider<AuthApi> authApiProvider,
      Provider<Context> contextProvider) {
    // Stores the providers only; no repository is built until get() is called.
    return new RegistrationRepository_Factory(authApiProvider, contextProvider);
  }

  /**
   * Builds a repository from values already in hand, without going through the providers.
   */
  public static RegistrationRepository newInstance(AuthApi authApi, Context context) {
    return new RegistrationRepository(authApi, context);
  }
}
