/*
 * Lets dagger.android inject ExtrasFragment: a per-fragment subcomponent is declared for it, and
 * its factory is bound into the AndroidInjector factory map under ExtrasFragment.class.
 */
package com.samsung.uk.backstage.di.modules;

import com.samsung.uk.backstage.community.ExtrasFragment;
import com.samsung.uk.backstage.di.scopes.PerFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MainActivityModule_CommunityFragmentInjector.ExtrasFragmentSubcomponent.class)
public abstract class MainActivityModule_CommunityFragmentInjector {
    private MainActivityModule_CommunityFragmentInjector() {
    }

    @Binds
    @IntoMap
    @ClassKey(ExtrasFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ExtrasFragmentSubcomponent.Factory builder);

    @PerFragment
    @Subcomponent
    public interface ExtrasFragmentSubcomponent extends AndroidInjector<ExtrasFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ExtrasFragment> {
        }
    }
}
