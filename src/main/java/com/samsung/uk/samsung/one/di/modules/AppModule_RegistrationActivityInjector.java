/*
 * Lets dagger.android inject a RegistrationActivity. The activity-scoped subcomponent's factory is
 * bound into the class-keyed map of injector factories. The dispatching injector uses that map to
 * create one subcomponent per activity instance and inject it.
 */
package com.samsung.uk.samsung.one.di.modules;

import com.samsung.uk.samsung.one.di.scopes.PerActivity;
import com.samsung.uk.samsung.one.registration.RegistrationActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = AppModule_RegistrationActivityInjector.RegistrationActivitySubcomponent.class
)
public abstract class AppModule_RegistrationActivityInjector {
  private AppModule_RegistrationActivityInjector() {}

  @Binds
  @IntoMap
  @ClassKey(RegistrationActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      RegistrationActivitySubcomponent.Factory builder);

  /**
   * RegistrationActivityModule is installed only here, so its bindings are visible just while
   * injecting a RegistrationActivity. PerActivity bindings live as long as that one subcomponent.
   */
  @PerActivity
  @Subcomponent(modules = {
      RegistrationActivityModule.class,
  })
  public interface RegistrationActivitySubcomponent extends AndroidInjector<RegistrationActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RegistrationActivity> {
    }
  }
}
