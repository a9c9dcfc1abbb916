/*
 * Lets dagger.android inject a MessagingSectionFragment. A fragment-scoped subcomponent is
 * declared, and its factory is bound into the class-keyed map of injector factories that the
 * dispatching injector consults when such a fragment is injected.
 */
package com.samsung.uk.samsung.one.di.modules;

import com.samsung.uk.samsung.one.di.scopes.PerFragment;
import com.samsung.uk.samsung.one.messaging.MessagingSectionFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = MainActivityModule_MessagingSectionFragmentInjector.MessagingSectionFragmentSubcomponent.class
)
public abstract class MainActivityModule_MessagingSectionFragmentInjector {
  private MainActivityModule_MessagingSectionFragmentInjector() {}

  @Binds
  @IntoMap
  @ClassKey(MessagingSectionFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MessagingSectionFragmentSubcomponent.Factory builder);

  /**
   * Each injected fragment gets a fresh subcomponent, so PerFragment bindings last only as long as
   * that fragment instance. Everything else is inherited from the parent activity subcomponent.
   */
  @PerFragment
  @Subcomponent
  public interface MessagingSectionFragmentSubcomponent extends AndroidInjector<MessagingSectionFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MessagingSectionFragment> {
    }
  }
}
