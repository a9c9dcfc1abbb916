/*
 * Wires WelcomeActivity into dagger.android injection. The abstract binding adds the subcomponent
 * factory to the class-keyed injector map, and each injection builds a WelcomeActivitySubcomponent
 * that installs AuthActivitiesModule.
 */
package com.samsung.uk.backstage.di.modules;

import com.samsung.uk.backstage.WelcomeActivity;
import com.samsung.uk.backstage.di.scopes.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module which provides all required dependencies about Welcome
 */
@dagger.Module(subcomponents = AppModule_SplashActivityInjector.WelcomeActivitySubcomponent.class)
public abstract class AppModule_SplashActivityInjector {
    private AppModule_SplashActivityInjector() {}

    /**
     * The map key is WelcomeActivity, so only instances of that class are served by this injector,
     * whatever the module's name says.
     */
    @Binds
    @IntoMap
    @ClassKey(WelcomeActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(WelcomeActivitySubcomponent.Factory builder);

    @PerActivity
    @Subcomponent(modules = {AuthActivitiesModule.class})
    public interface WelcomeActivitySubcomponent extends AndroidInjector<WelcomeActivity>  {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WelcomeActivity> {}
    }
}
