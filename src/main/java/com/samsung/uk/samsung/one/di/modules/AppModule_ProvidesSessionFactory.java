/*
 * Hands the Session from AppModule's static provider to injection sites and rejects a null result.
 */
package com.samsung.uk.samsung.one.di.modules;

import com.samsung.uk.samsung.one.model.Session;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesSessionFactory implements Factory<Session> {
  /**
   * The factory has no dependencies, so every create call returns this one shared instance.
   */
  private static final AppModule_ProvidesSessionFactory INSTANCE = new AppModule_ProvidesSessionFactory();

  @Override
  public Session get() {
    return providesSession();
  }

  public static AppModule_ProvidesSessionFactory create() {
    return INSTANCE;
  }

  /**
   * Each call runs AppModule.providesSession anew. If that returns null, this throws a
   * NullPointerException with the message below.
   */
  public static Session providesSession() {
    return Preconditions.checkNotNull(AppModule.providesSession(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
