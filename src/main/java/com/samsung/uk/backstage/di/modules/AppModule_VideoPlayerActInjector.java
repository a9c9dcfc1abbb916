/*
 * Wires VideoPlayerActivity into dagger.android injection. The abstract binding places the
 * subcomponent factory in the class-keyed injector map, and each injection creates a
 * VideoPlayerActivitySubcomponent that installs BitesizeModule and fills the activity's @Inject
 * members.
 */
package com.samsung.uk.backstage.di.modules;

import com.samsung.uk.backstage.bitesized.player.holder.VideoPlayerActivity;
import com.samsung.uk.backstage.di.scopes.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module which provides all required dependencies about Video player Activity
 */
@dagger.Module(subcomponents = AppModule_VideoPlayerActInjector.VideoPlayerActivitySubcomponent.class)
public abstract class AppModule_VideoPlayerActInjector {
    private AppModule_VideoPlayerActInjector() {}

    @Binds
    @IntoMap
    @ClassKey(VideoPlayerActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(VideoPlayerActivitySubcomponent.Factory builder);

    @PerActivity
    @Subcomponent(modules = {BitesizeModule.class})
    public interface VideoPlayerActivitySubcomponent extends AndroidInjector<VideoPlayerActivity>  {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<VideoPlayerActivity> {}
    }
}
