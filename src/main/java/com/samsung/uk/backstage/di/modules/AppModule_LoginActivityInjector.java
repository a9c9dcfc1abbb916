/*
 * Registers LoginActivity's injector: the module declares a @PerActivity subcomponent built from
 * AuthActivitiesModule and binds that subcomponent's factory into the class-keyed map of
 * AndroidInjector factories, which dagger.android looks up by LoginActivity.class when the
 * activity is injected.
 */
package com.samsung.uk.backstage.di.modules;

import com.samsung.uk.backstage.di.scopes.PerActivity;
import com.samsung.uk.backstage.login.LoginActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AppModule_LoginActivityInjector.LoginActivitySubcomponent.class)
public abstract class AppModule_LoginActivityInjector {
  private AppModule_LoginActivityInjector() {}

  @Binds
  @IntoMap
  @ClassKey(LoginActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LoginActivitySubcomponent.Factory builder);

  @PerActivity
  @Subcomponent(modules = {AuthActivitiesModule.class})
  public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LoginActivity> {}
  }
}
