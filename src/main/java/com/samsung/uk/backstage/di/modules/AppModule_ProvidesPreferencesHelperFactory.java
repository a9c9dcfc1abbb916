/*
 * Supplies a PreferencesHelper on demand: get() pulls a Context from the injected provider and
 * passes it to AppModule.providesPreferencesHelper, while the static helper runs the same module
 * call for a caller that already holds a Context.
 */
package com.samsung.uk.backstage.di.modules;

import android.content.Context;

import com.samsung.uk.backstage.common.utils.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesPreferencesHelperFactory implements Factory<PreferencesHelper> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvidesPreferencesHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferencesHelper get() {
    // Nothing is cached, so every call asks for a Context and builds a new result.
    return providesPreferencesHelper(contextProvider.get());
  }

  public static AppModule_ProvidesPreferencesHelperFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesPreferencesHelperFactory(contextProvider);
  }

  public static PreferencesHelper providesPreferencesHelper(Context context) {
    // A null from the module method throws NullPointerException with this message instead of
    // reaching an injectee.
    return Preconditions.checkNotNull(AppModule.providesPreferencesHelper(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
