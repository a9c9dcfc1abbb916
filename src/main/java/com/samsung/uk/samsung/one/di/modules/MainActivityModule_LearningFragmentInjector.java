/*
 * Lets dagger.android inject a LearningFragment. It binds a fragment-scoped subcomponent factory
 * into the map of injector factories keyed by the fragment class, so each injected fragment gets
 * its own subcomponent.
 */
package com.samsung.uk.samsung.one.di.modules;

import com.samsung.uk.samsung.one.di.scopes.PerFragment;
import com.samsung.uk.samsung.one.learning.LearningFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = MainActivityModule_LearningFragmentInjector.LearningFragmentSubcomponent.class
)
public abstract class MainActivityModule_LearningFragmentInjector {
  private MainActivityModule_LearningFragmentInjector() {}

  @Binds
  @IntoMap
  @ClassKey(LearningFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LearningFragmentSubcomponent.Factory builder);

  /**
   * With no modules of its own, the subcomponent gives the fragment only bindings inherited from
   * the enclosing activity subcomponent.
   */
  @PerFragment
  @Subcomponent
  public interface LearningFragmentSubcomponent extends AndroidInjector<LearningFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LearningFragment> {
    }
  }
}
