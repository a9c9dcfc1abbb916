/*
 * Registers RegistrationFragment with dagger.android by binding its subcomponent factory into the
 * map keyed by fragment class. The dispatching injector looks up that factory to build a
 * PerFragment subcomponent, which then injects the fragment.
 */
package com.samsung.uk.samsung.one.di.modules;

import com.samsung.uk.samsung.one.di.scopes.PerFragment;
import com.samsung.uk.samsung.one.registration.fragments.RegistrationFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = RegistrationActivityModule_RegistrationFragmentInjector.RegistrationFragmentSubcomponent.class
)
public abstract class RegistrationActivityModule_RegistrationFragmentInjector {
  /**
   * The class only holds binding declarations and is never instantiated.
   */
  private RegistrationActivityModule_RegistrationFragmentInjector() {}

  /**
   * The key has to match the fragment's exact runtime class, or the dispatching injector finds no
   * factory for it.
   */
  @Binds
  @IntoMap
  @ClassKey(RegistrationFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      RegistrationFragmentSubcomponent.Factory builder);

  @Subcomponent
  @PerFragment
  public interface RegistrationFragmentSubcomponent extends AndroidInjector<RegistrationFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RegistrationFragment> {}
  }
}
