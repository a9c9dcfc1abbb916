/*
 * Connects MessagingSectionFragment to dagger.android: a per-fragment-scoped subcomponent is
 * declared for it, and its Factory is entered in the AndroidInjector factory map keyed by
 * MessagingSectionFragment.class.
 */
package com.samsung.uk.backstage.di.modules;

import com.samsung.uk.backstage.di.scopes.PerFragment;
import com.samsung.uk.backstage.messaging.MessagingSectionFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MainActivityModule_MessagingSectionFragmentInjector.MessagingSectionFragmentSubcomponent.class)
public abstract class MainActivityModule_MessagingSectionFragmentInjector {
    private MainActivityModule_MessagingSectionFragmentInjector() {
    }

    @Binds
    @IntoMap
    @ClassKey(MessagingSectionFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MessagingSectionFragmentSubcomponent.Factory builder);

    @PerFragment
    @Subcomponent
    public interface MessagingSectionFragmentSubcomponent extends AndroidInjector<MessagingSectionFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MessagingSectionFragment> {
        }
    }
}
