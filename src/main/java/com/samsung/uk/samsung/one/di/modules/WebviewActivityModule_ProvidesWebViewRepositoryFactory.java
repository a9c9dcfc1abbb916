/*
 * Dagger Factory for the WebViewRepository binding, which has no dependencies: get() calls the
 * module method and null-checks the result.
 */
package com.samsung.uk.samsung.one.di.modules;

import com.samsung.uk.samsung.one.common.viewmodel.ViewModelUpdater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebviewActivityModule_ProvidesWebViewRepositoryFactory implements Factory<ViewModelUpdater> {
  /**
   * The factory holds no state, so create() hands out this one shared instance.
   */
  private static final WebviewActivityModule_ProvidesWebViewRepositoryFactory INSTANCE = new WebviewActivityModule_ProvidesWebViewRepositoryFactory();

  @Override
  public ViewModelUpdater get() {
    return providesWebViewRepository();
  }

  public static WebviewActivityModule_ProvidesWebViewRepositoryFactory create() {
    return INSTANCE;
  }

  public static ViewModelUpdater providesWebViewRepository() {
    // A null from the module method becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(WebviewActivityModule.providesWebViewRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
