/*
 * Wires VideoPlayerFragment into dagger.android injection. The abstract binding stores the
 * subcomponent factory in the class-keyed injector map, and each injection of the fragment builds
 * a new VideoPlayerFragmentSubcomponent that installs BitesizeModule.
 */
package com.samsung.uk.backstage.di.modules;

import com.samsung.uk.backstage.bitesized.player.VideoPlayerFragment;
import com.samsung.uk.backstage.di.scopes.PerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module which provides all required dependencies about Video Player
 */
@dagger.Module(subcomponents = {  AppModule_VideoPlayerActivityInjector.VideoPlayerFragmentSubcomponent.class
})
public abstract class AppModule_VideoPlayerActivityInjector {
    private AppModule_VideoPlayerActivityInjector() {}

    @Binds
    @IntoMap
    @ClassKey(VideoPlayerFragment.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(VideoPlayerFragmentSubcomponent.Factory builder);

    // The scope is @PerActivity because BitesizeModule's providers carry it. Since a new
    // subcomponent is created for every injected fragment, those scoped objects live once per
    // fragment here, not once per activity.
    @PerActivity
    @Subcomponent(modules = {BitesizeModule.class})
    public interface VideoPlayerFragmentSubcomponent extends AndroidInjector<VideoPlayerFragment>  {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<VideoPlayerFragment> {}
    }
}
