/*
 * Lets dagger.android inject an AwaitingRegistrationFragment. It declares a fragment-scoped
 * subcomponent and binds that subcomponent's factory into the multibound map of injector
 * factories, keyed by the fragment class. When such a fragment asks to be injected, the
 * dispatching injector looks up the factory by the instance's class and creates a subcomponent for
 * it.
 */
package com.samsung.uk.backstage.di.modules;

import com.samsung.uk.backstage.di.scopes.PerFragment;
import com.samsung.uk.backstage.registration.fragments.AwaitingRegistrationFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = AuthActivitiesModule_AwaitingRegistrationFragmentInjector.AwaitingRegistrationFragmentSubcomponent.class
)
public abstract class AuthActivitiesModule_AwaitingRegistrationFragmentInjector {
  private AuthActivitiesModule_AwaitingRegistrationFragmentInjector() {}

  /**
   * The key is the fragment class, so a second binding under the same key in the same map is
   * rejected as a duplicate.
   */
  @Binds
  @IntoMap
  @ClassKey(AwaitingRegistrationFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AwaitingRegistrationFragmentSubcomponent.Factory builder);

  @PerFragment
  @Subcomponent
  public interface AwaitingRegistrationFragmentSubcomponent extends AndroidInjector<AwaitingRegistrationFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AwaitingRegistrationFragment> {
    }
  }
}
