/*
 * Lets dagger.android inject a SplashActivity. It binds an activity-scoped subcomponent factory
 * into the class-keyed map of injector factories, which dagger.android looks up when the activity
 * is injected.
 */
package com.samsung.uk.samsung.one.di.modules;

import com.samsung.uk.samsung.one.SplashActivity;
import com.samsung.uk.samsung.one.di.scopes.PerActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = AppModule_SplashActivityInjector.SplashActivitySubcomponent.class
)
public abstract class AppModule_SplashActivityInjector {
  private AppModule_SplashActivityInjector() {}

  @Binds
  @IntoMap
  @ClassKey(SplashActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SplashActivitySubcomponent.Factory builder);

  /**
   * AuthActivitiesModule is installed here. Its login and awaiting-registration fragment
   * injectors, and its PerActivity view-model bindings, therefore hang off the splash activity's
   * subcomponent, and those fragments inherit them.
   */
  @PerActivity
  @Subcomponent(modules = {
      AuthActivitiesModule.class,
  })
  public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SplashActivity> {
    }
  }
}
