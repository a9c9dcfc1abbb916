/*
 * Wires RegistrationActivity into dagger.android injection. The abstract binding adds the
 * subcomponent factory to the class-keyed injector map. Each injection then creates a
 * RegistrationActivitySubcomponent that installs RegistrationActivityModule and fills the
 * activity's @Inject members.
 */
package com.samsung.uk.backstage.di.modules;

import com.samsung.uk.backstage.di.scopes.PerActivity;
import com.samsung.uk.backstage.registration.RegistrationActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module which provides all required dependencies about Registration
 */
@dagger.Module(subcomponents = AppModule_RegistrationActivityInjector.RegistrationActivitySubcomponent.class)
public abstract class AppModule_RegistrationActivityInjector {
    private AppModule_RegistrationActivityInjector() {}

    @Binds
    @IntoMap
    @ClassKey(RegistrationActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(RegistrationActivitySubcomponent.Factory builder);

    @PerActivity
    @Subcomponent(modules = {RegistrationActivityModule.class})
    public interface RegistrationActivitySubcomponent extends AndroidInjector<RegistrationActivity>  {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RegistrationActivity> {}
    }
}
