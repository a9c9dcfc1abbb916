/*
 * Enables dagger.android injection of NotificationsFragment: it declares a per-fragment
 * subcomponent for the fragment and binds the subcomponent's factory into the map of
 * AndroidInjector factories under NotificationsFragment.class.
 */
package com.samsung.uk.backstage.di.modules;

import com.samsung.uk.backstage.di.scopes.PerFragment;
import com.samsung.uk.backstage.messaging.notifications.NotificationsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MainActivityModule_NotificationFragmentInjector.NotificationsFragmentSubcomponent.class)
public abstract class MainActivityModule_NotificationFragmentInjector {
    private MainActivityModule_NotificationFragmentInjector() {
    }

    @Binds
    @IntoMap
    @ClassKey(NotificationsFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(NotificationsFragmentSubcomponent.Factory builder);

    @PerFragment
    @Subcomponent
    public interface NotificationsFragmentSubcomponent extends AndroidInjector<NotificationsFragment> {
        /**
         * The empty Factory inherits create(instance) from AndroidInjector.Factory, so the
         * fragment being injected is the only input the subcomponent receives; every other
         * dependency comes from the parent component.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<NotificationsFragment> {
        }
    }
}
