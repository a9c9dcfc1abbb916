/*
 * Wires UpdatedScrollerActivity into dagger.android injection. The abstract binding stores the
 * subcomponent factory in the class-keyed injector map, and each injection creates an
 * UpdatedScrollerActivitySubcomponent that installs BitesizeModule and fills the activity's
 * @Inject members.
 */
package com.samsung.uk.backstage.di.modules;

import com.samsung.uk.backstage.bitesized.player.kotlin.UpdatedScrollerActivity;
import com.samsung.uk.backstage.di.scopes.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module which provides all required dependencies about Updated Scroller Activity
 */
@dagger.Module(subcomponents = AppModule_TikTokActInjector.UpdatedScrollerActivitySubcomponent.class)
public abstract class AppModule_TikTokActInjector {
    private AppModule_TikTokActInjector() {}

    @Binds
    @IntoMap
    @ClassKey(UpdatedScrollerActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(UpdatedScrollerActivitySubcomponent.Factory builder);

    @PerActivity
    @Subcomponent(modules = {BitesizeModule.class})
    public interface UpdatedScrollerActivitySubcomponent extends AndroidInjector<UpdatedScrollerActivity>  {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<UpdatedScrollerActivity> {}
    }
}
