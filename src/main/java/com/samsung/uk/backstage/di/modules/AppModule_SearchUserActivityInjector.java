/*
 * Wires SearchUserActivity into dagger.android injection. The abstract binding places the
 * subcomponent factory in the class-keyed injector map, and each injection builds a new
 * SearchUserActivitySubcomponent that installs SearchModule and fills the activity's @Inject
 * members.
 */
package com.samsung.uk.backstage.di.modules;

import com.samsung.uk.backstage.di.scopes.PerActivity;
import com.samsung.uk.backstage.search.SearchUserActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module which provides all required dependencies about user search
 */
@dagger.Module(subcomponents = {  AppModule_SearchUserActivityInjector.SearchUserActivitySubcomponent.class
})
public abstract class AppModule_SearchUserActivityInjector {
    private AppModule_SearchUserActivityInjector() {}

    @Binds
    @IntoMap
    @ClassKey(SearchUserActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(SearchUserActivitySubcomponent.Factory builder);

    // The @PerActivity scope means SearchModule bindings with that scope are created once per
    // subcomponent, so once per injected activity.
    @PerActivity
    @Subcomponent(modules = {SearchModule.class})
    public interface SearchUserActivitySubcomponent extends AndroidInjector<SearchUserActivity>  {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SearchUserActivity> {}
    }
}
