/*
 * Declares the fragment-scoped subcomponent that injects RegistrationFragment and registers its
 * factory in Dagger's Android injector map.
 */
package com.samsung.uk.backstage.di.modules;

import com.samsung.uk.backstage.di.scopes.PerFragment;
import com.samsung.uk.backstage.registration.fragments.RegistrationFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents =
      RegistrationActivityModule_RegistrationFragmentInjector.RegistrationFragmentSubcomponent.class
)
public abstract class RegistrationActivityModule_RegistrationFragmentInjector {
  private RegistrationActivityModule_RegistrationFragmentInjector() {}

  /**
   * Maps RegistrationFragment.class to the subcomponent factory. When the fragment asks to be
   * injected, its runtime class is the lookup key, so a subclass would not match this entry.
   */
  @Binds
  @IntoMap
  @ClassKey(RegistrationFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RegistrationFragmentSubcomponent.Factory builder);

  @PerFragment
  @Subcomponent
  public interface RegistrationFragmentSubcomponent extends AndroidInjector<RegistrationFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RegistrationFragment> {}
  }
}
