/*
 * Dagger members injector for BS20FirebaseService: it holds providers for Session and AuthApi, and
 * injectMembers fetches one instance from each and writes it into the service's package-visible
 * fields.
 */
package com.samsung.uk.samsung.one.common.service;

import com.samsung.uk.samsung.one.common.network.AuthApi;
import com.samsung.uk.samsung.one.model.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("KotlinInternalInJava")
public final class BS20FirebaseService_MembersInjector implements MembersInjector<BS20FirebaseService> {
  private final Provider<Session> sessionProvider;

  private final Provider<AuthApi> authApiProvider;

  public BS20FirebaseService_MembersInjector(Provider<Session> sessionProvider,
      Provider<AuthApi> authApiProvider) {
    this.sessionProvider = sessionProvider;
    this.authApiProvider = authApiProvider;
  }

  public static MembersInjector<BS20FirebaseService> create(Provider<Session> sessionProvider,
      Provider<AuthApi> authApiProvider) {
    return new BS20FirebaseService_MembersInjector(sessionProvider, authApiProvider);
  }

  @Override
  public void injectMembers(BS20FirebaseService instance) {
    // The providers are asked on every call, so whether the service gets a shared or a fresh
    // object depends on their scope.
    injectSession(instance, sessionProvider.get());
    injectAuthApi(instance, authApiProvider.get());
  }

  /**
   * Static so the field can be set without an injector instance; it must live in the service's
   * package because the field is package-private.
   */
  public static void injectSession(BS20FirebaseService instance, Session session) {
    instance.session = session;
  }

  public static void injectAuthApi(BS20FirebaseService instance, AuthApi authApi) {
    instance.authApi = authApi;
  }
}
