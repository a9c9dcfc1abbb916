/*
 * Builds ProfileRepository instances for dependency injection. get() takes a fresh AuthApi and
 * Context from the providers on every call and constructs a new repository, so no instance is
 * cached here. newInstance skips the providers and builds one from values it is given.
 */
package com.samsung.uk.backstage.main.viewmodel;

import android.content.Context;

import com.samsung.uk.backstage.common.network.AuthApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileRepository_Factory implements Factory<ProfileRepository> {
  private final Provider<AuthApi> authApiProvider;

  private final Provider<Context> contextProvider;

  public ProfileRepository_Factory(Provider<AuthApi> authApiProvider,
      Provider<Context> contextProvider) {
    this.authApiProvider = authApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProfileRepository get() {
    return new ProfileRepository(authApiProvider.get(), contextProvider.get());
  }

  public static ProfileRepository_Factory create(Provider<AuthApi> authApiProvider,
      Provider<Context> contextProvider) {
    return new ProfileRepository_Factory(authApiProvider, contextProvider);
  }

  public static ProfileRepository newInstance(AuthApi authApi, Context context) {
    return new ProfileRepository(authApi, context);
  }
}
