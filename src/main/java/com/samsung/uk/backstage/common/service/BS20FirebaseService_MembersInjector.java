/*
 * Dagger members injector for BS20FirebaseService. injectMembers asks the provider for a Session
 * on each call, and injectSession writes it straight into the service's package-visible session
 * field, which is why that field is not private.
 */
package com.samsung.uk.backstage.common.service;

import com.samsung.uk.backstage.model.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BS20FirebaseService_MembersInjector implements MembersInjector<BS20FirebaseService> {
  private final Provider<Session> sessionProvider;

  public BS20FirebaseService_MembersInjector(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<BS20FirebaseService> create(
      Provider<Session> sessionProvider) {
    return new BS20FirebaseService_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(BS20FirebaseService instance) {
    injectSession(instance, sessionProvider.get());
  }

  public static void injectSession(BS20FirebaseService instance, Session session) {
    instance.session = session;
  }
}
