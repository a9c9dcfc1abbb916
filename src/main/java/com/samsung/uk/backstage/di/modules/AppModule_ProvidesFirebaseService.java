/*
 * Registers a members-injector for BS20FirebaseService with dagger.android. The abstract binding
 * puts this subcomponent's factory into the class-keyed injector map, so a lookup by that exact
 * service class creates a fresh subcomponent that fills the service's @Inject members.
 */
package com.samsung.uk.backstage.di.modules;

import com.samsung.uk.backstage.common.service.BS20FirebaseService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module which provides all required dependencies about the Firebase service
 */
@dagger.Module(subcomponents = AppModule_ProvidesFirebaseService.BS20FirebaseServiceSubcomponent.class)
public abstract class AppModule_ProvidesFirebaseService {
    /**
     * Never instantiated, since the module holds only an abstract binding.
     */
    private AppModule_ProvidesFirebaseService() {}

    @Binds
    @IntoMap
    @ClassKey(BS20FirebaseService.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(BS20FirebaseServiceSubcomponent.Factory builder);

    @Subcomponent
    public interface BS20FirebaseServiceSubcomponent extends AndroidInjector<BS20FirebaseService>  {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<BS20FirebaseService> {}
    }
}
