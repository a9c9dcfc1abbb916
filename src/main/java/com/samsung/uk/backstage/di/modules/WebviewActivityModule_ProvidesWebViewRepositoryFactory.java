/*
 * Supplies the web view ViewModelUpdater from WebviewActivityModule.providesWebViewRepository,
 * which takes no inputs.
 */
package com.samsung.uk.backstage.di.modules;

import com.samsung.uk.backstage.common.viewmodel.ViewModelUpdater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebviewActivityModule_ProvidesWebViewRepositoryFactory implements Factory<ViewModelUpdater> {
  /**
   * With no providers to hold, the factory has no state, so one shared instance is returned by
   * every create() call.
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
    // A null from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(WebviewActivityModule.providesWebViewRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
