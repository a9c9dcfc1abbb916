/*
 * Registers ScrollerFragment with dagger.android for MainActivityModule: a per-fragment
 * subcomponent injects the fragment, and its factory is bound into the AndroidInjector factory map
 * under ScrollerFragment.class.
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

@Module(subcomponents = MainActivityModule_ScrollerFragmentInjector.ScrollerFragmentSubcomponent.class)
public abstract class MainActivityModule_ScrollerFragmentInjector {
    private MainActivityModule_ScrollerFragmentInjector() {
    }

    /**
     * BitesizeModule_ScrollerFragmentInjector binds the same ScrollerFragment.class key, and
     * Dagger rejects duplicate map keys, so the two modules cannot both feed one component's map.
     */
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
