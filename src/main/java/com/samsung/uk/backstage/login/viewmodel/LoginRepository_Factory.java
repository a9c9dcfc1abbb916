/*
 * Builds LoginRepository instances for Dagger: get() takes a fresh AuthApi and Context from the
 * two providers on each call and passes them to newInstance, which calls the injectable
 * constructor. create serves code holding providers, newInstance code holding plain values.
 */
package com.samsung.uk.backstage.login.viewmodel;

import android.content.Context;

import com.samsung.uk.backstage.common.network.AuthApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginRepository_Factory implements Factory<LoginRepository> {
  private final Provider<AuthApi> authApiProvider;

  private final Provider<Context> contextProvider;

  public LoginRepository_Factory(Provider<AuthApi> authApiProvider,
      Provider<Context> contextProvider) {
    this.authApiProvider = authApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LoginRepository get() {
    return newInstance(authApiProvider.get(), contextProvider.get());
  }

  public static LoginRepository_Factory create(Provider<AuthApi> authApiProvider,
      Provider<Context> contextProvider) {
    return new LoginRepository_Factory(authApiProvider, contextProvider);
  }

  public static LoginRepository newInstance(AuthApi authApi, Context context) {
    return new LoginRepository(authApi, context);
  }
}
