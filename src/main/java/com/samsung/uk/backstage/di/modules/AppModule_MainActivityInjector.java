/*
 * Dagger module that declares the MainActivity subcomponent and puts that subcomponent's factory
 * into the map of injector factories keyed by class, which lets dagger.android inject
 * MainActivity.
 */
package com.samsung.uk.backstage.di.modules;

import com.samsung.uk.backstage.di.scopes.PerActivity;
import com.samsung.uk.backstage.main.MainActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the MainActivity subcomponent with the component that includes this module.
 */
@dagger.Module(subcomponents = AppModule_MainActivityInjector.MainActivitySubcomponent.class)
public abstract class AppModule_MainActivityInjector {
  /**
   * The module is abstract and holds only declarations, so it is never instantiated.
   */
  private AppModule_MainActivityInjector() {}

  /**
   * The map entry is keyed by MainActivity.class, the key looked up when that activity asks to be
   * injected.
   */
  @Binds
  @IntoMap
  @ClassKey(MainActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MainActivitySubcomponent.Factory builder);

  @PerActivity
  @Subcomponent(modules = {MainActivityModule.class})
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainActivity> {}
  }
}
