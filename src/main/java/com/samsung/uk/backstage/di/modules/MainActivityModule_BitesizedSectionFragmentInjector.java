/*
 * Makes BitesizedFragment injectable through dagger.android by declaring a per-fragment
 * subcomponent whose AndroidInjector injects that fragment, and binding the subcomponent's factory
 * into the multibound map keyed by BitesizedFragment.class. The injector looks up this key from
 * the fragment's class, and the factory creates one subcomponent per injection.
 */
package com.samsung.uk.backstage.di.modules;

import com.samsung.uk.backstage.bitesized.BitesizedFragment;
import com.samsung.uk.backstage.di.scopes.PerFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MainActivityModule_BitesizedSectionFragmentInjector.BitesizedFragmentSubcomponent.class)
public abstract class MainActivityModule_BitesizedSectionFragmentInjector {
    private MainActivityModule_BitesizedSectionFragmentInjector() {
    }

    @Binds
    @IntoMap
    @ClassKey(BitesizedFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BitesizedFragmentSubcomponent.Factory builder);

    @PerFragment
    @Subcomponent
    public interface BitesizedFragmentSubcomponent extends AndroidInjector<BitesizedFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<BitesizedFragment> {
        }
    }
}
