/*
 * Registers WebViewFragment with dagger.android by binding its PerFragment subcomponent factory
 * into the injector map keyed by class. The dispatching injector consults that map when a
 * WebViewFragment is injected.
 */
package com.samsung.uk.samsung.one.di.modules;

import com.samsung.uk.samsung.one.di.scopes.PerFragment;
import com.samsung.uk.samsung.one.webview.fragments.WebViewFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = WebviewActivityModule_WebviewFragmentInjector.WebViewFragmentSubcomponent.class
)
public abstract class WebviewActivityModule_WebviewFragmentInjector {
  /**
   * The class is never instantiated; it only carries binding declarations.
   */
  private WebviewActivityModule_WebviewFragmentInjector() {}

  /**
   * The key is WebViewFragment.class exactly, so a subclass such as LearningFragment has a
   * different runtime class and does not match this entry.
   */
  @Binds
  @IntoMap
  @ClassKey(WebViewFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      WebViewFragmentSubcomponent.Factory builder);

  @Subcomponent
  @PerFragment
  public interface WebViewFragmentSubcomponent extends AndroidInjector<WebViewFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WebViewFragment> {}
  }
}
