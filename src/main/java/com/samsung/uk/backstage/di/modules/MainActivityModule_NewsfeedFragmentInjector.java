/*
 * Provides dagger.android injection for NewsFeedFragment by declaring its per-fragment
 * subcomponent and registering that subcomponent's factory in the AndroidInjector factory map
 * under NewsFeedFragment.class.
 */
package com.samsung.uk.backstage.di.modules;

import com.samsung.uk.backstage.di.scopes.PerFragment;
import com.samsung.uk.backstage.newsfeed.NewsFeedFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MainActivityModule_NewsfeedFragmentInjector.NewsFeedFragmentSubcomponent.class)
public abstract class MainActivityModule_NewsfeedFragmentInjector {
    private MainActivityModule_NewsfeedFragmentInjector() {
    }

    @Binds
    @IntoMap
    @ClassKey(NewsFeedFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(NewsFeedFragmentSubcomponent.Factory builder);

    @PerFragment
    @Subcomponent
    public interface NewsFeedFragmentSubcomponent extends AndroidInjector<NewsFeedFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<NewsFeedFragment> {
        }
    }
}
