/*
 * Root singleton dependency graph that combines the AppModule and ApiModule bindings and injects
 * BackstageApplication, built through an AndroidInjector builder seeded with that application
 * instance.
 */
package com.samsung.uk.backstage.di;

import com.samsung.uk.backstage.BackstageApplication;
import com.samsung.uk.backstage.di.modules.ApiModule;
import com.samsung.uk.backstage.di.modules.AppModule;

import dagger.Component;
import dagger.android.AndroidInjector;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, ApiModule.class})
public interface AppComponent extends AndroidInjector<BackstageApplication> {

    @Component.Builder
    abstract class Builder extends AndroidInjector.Builder<BackstageApplication> {
    }
}
