/*
 * Lets dagger.android inject an ExtrasFragment. It binds a fragment-scoped subcomponent factory
 * into the class-keyed map of injector factories, and the dispatching injector creates one
 * subcomponent per fragment from it.
 */
package com.samsung.uk.samsung.one.di.modules;

import com.samsung.uk.samsung.one.community.ExtrasFragment;
import com.samsung.uk.samsung.one.di.scopes.PerFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = MainActivityModule_CommunityFragmentInjector.ExtrasFragmentSubcomponent.class
)
public abstract class MainActivityModule_CommunityFragmentInjector {
  private MainActivityModule_CommunityFragmentInjector() {}

  /**
   * The key is ExtrasFragment, the type MainActivityModule's communityFragmentInjector returns, so
   * this entry serves ExtrasFragment instances.
   */
  @Binds
  @IntoMap
  @ClassKey(ExtrasFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ExtrasFragmentSubcomponent.Factory builder);

  @PerFragment
  @Subcomponent
  public interface ExtrasFragmentSubcomponent extends AndroidInjector<ExtrasFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ExtrasFragment> {
    }
  }
}
