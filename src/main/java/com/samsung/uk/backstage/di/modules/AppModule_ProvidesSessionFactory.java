/*
 * Supplies a Session from the no-argument AppModule.providesSession. Because it needs no
 * providers, one shared factory object serves every caller.
 */
package com.samsung.uk.backstage.di.modules;

import com.samsung.uk.backstage.model.Session;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesSessionFactory implements Factory<Session> {
  /**
   * The factory holds no state, so create() hands out this single instance, but each get() still
   * calls the module method anew.
   */
  private static final AppModule_ProvidesSessionFactory INSTANCE = new AppModule_ProvidesSessionFactory();

  @Override
  public Session get() {
    return providesSession();
  }

  public static AppModule_ProvidesSessionFactory create() {
    return INSTANCE;
  }

  public static Session providesSession() {
    return Preconditions.checkNotNull(AppModule.providesSession(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
