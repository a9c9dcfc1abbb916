/*
 * Makes ScrollerFragment injectable through dagger.android: the nested subcomponent's factory is
 * bound into the map of AndroidInjector factories keyed by ScrollerFragment.class, so an injection
 * request finds it by the fragment's class and builds a per-fragment-scoped subcomponent for that
 * injection.
 */
package com.samsung.uk.backstage.di.modules;

import com.samsung.uk.backstage.bitesized.player.ScrollerFragment;
import com.samsung.uk.backstage.di.scopes.PerFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = BitesizeModule_ScrollerFragmentInjector.ScrollerFragmentSubcomponent.class)
public abstract class BitesizeModule_ScrollerFragmentInjector {
    /**
     * Private constructor, so the class is never instantiated and is only read for its module
     * declarations.
     */
    private BitesizeModule_ScrollerFragmentInjector() {
    }

    @Binds
    @IntoMap
    @ClassKey(ScrollerFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ScrollerFragmentSubcomponent.Factory builder);

    @PerFragment
    @Subcomponent
    public interface ScrollerFragmentSubcomponent extends AndroidInjector<ScrollerFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ScrollerFragment> {
        }
    }
}
