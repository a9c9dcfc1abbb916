/*
 * Declares the per-fragment subcomponent that injects LearningFragment and puts its factory into
 * dagger.android's map of AndroidInjector factories under the LearningFragment.class key. An
 * injection request for that fragment finds the right subcomponent through this key.
 */
package com.samsung.uk.backstage.di.modules;

import com.samsung.uk.backstage.di.scopes.PerFragment;
import com.samsung.uk.backstage.learning.LearningFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MainActivityModule_LearningFragmentInjector.LearningFragmentSubcomponent.class)
public abstract class MainActivityModule_LearningFragmentInjector {
    /**
     * Private constructor, so the class is never instantiated and is only read as a module.
     */
    private MainActivityModule_LearningFragmentInjector() {
    }

    @Binds
    @IntoMap
    @ClassKey(LearningFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LearningFragmentSubcomponent.Factory builder);

    @PerFragment
    @Subcomponent
    public interface LearningFragmentSubcomponent extends AndroidInjector<LearningFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LearningFragment> {
        }
    }
}
