/*
 * Declares the web view screen's bindings: an injector for WebViewFragment and an activity-scoped
 * ViewModelUpdater backed by WebViewRepository.
 */
package com.samsung.uk.samsung.one.di.modules;

import com.samsung.uk.samsung.one.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.samsung.one.di.scopes.PerActivity;
import com.samsung.uk.samsung.one.di.scopes.PerFragment;
import com.samsung.uk.samsung.one.webview.fragments.WebViewFragment;
import com.samsung.uk.samsung.one.webview.viewmodel.WebViewRepository;

import dagger.Provides;
import dagger.android.ContributesAndroidInjector;

@dagger.Module
public abstract class WebviewActivityModule {

  @ContributesAndroidInjector
  @PerFragment
  abstract WebViewFragment webviewFragmentInjector();

  /**
   * The method takes no parameters, so this binding needs nothing else from the graph.
   */
  @PerActivity
  @Provides
  static ViewModelUpdater providesWebViewRepository() {
    return new WebViewRepository();
  }

}
