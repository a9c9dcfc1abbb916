/*
 * Lets dagger.android inject a LoginFragment. It binds a fragment-scoped subcomponent factory into
 * the class-keyed map of injector factories, which the dispatching injector uses to create and
 * inject one subcomponent per fragment.
 */
package com.samsung.uk.samsung.one.di.modules;

import com.samsung.uk.samsung.one.di.scopes.PerFragment;
import com.samsung.uk.samsung.one.login.fragments.LoginFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = AuthActivitiesModule_LoginFragmentInjector.LoginFragmentSubcomponent.class
)
public abstract class AuthActivitiesModule_LoginFragmentInjector {
  private AuthActivitiesModule_LoginFragmentInjector() {}

  @Binds
  @IntoMap
  @ClassKey(LoginFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LoginFragmentSubcomponent.Factory builder);

  /**
   * The subcomponent installs no modules of its own, so a LoginFragment sees only bindings
   * inherited from its parent activity subcomponent, such as the PerActivity view-model factory.
   */
  @PerFragment
  @Subcomponent
  public interface LoginFragmentSubcomponent extends AndroidInjector<LoginFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LoginFragment> {
    }
  }
}
