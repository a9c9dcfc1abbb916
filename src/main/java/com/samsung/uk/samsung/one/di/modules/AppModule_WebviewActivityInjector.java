/*
 * Lets dagger.android inject a WebViewActivity. An activity-scoped subcomponent whose factory is
 * bound, keyed by the activity class, into the map of injector factories is created for each
 * activity instance injected.
 */
package com.samsung.uk.samsung.one.di.modules;

import com.samsung.uk.samsung.one.di.scopes.PerActivity;
import com.samsung.uk.samsung.one.webview.WebViewActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = AppModule_WebviewActivityInjector.WebViewActivitySubcomponent.class
)
public abstract class AppModule_WebviewActivityInjector {
  private AppModule_WebviewActivityInjector() {}

  @Binds
  @IntoMap
  @ClassKey(WebViewActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      WebViewActivitySubcomponent.Factory builder);

  /**
   * Bindings from WebviewActivityModule exist only inside this subcomponent. PerActivity ones are
   * shared for one activity instance's lifetime.
   */
  @PerActivity
  @Subcomponent(modules = {
      WebviewActivityModule.class,
  })
  public interface WebViewActivitySubcomponent extends AndroidInjector<WebViewActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WebViewActivity> {
    }
  }
}
