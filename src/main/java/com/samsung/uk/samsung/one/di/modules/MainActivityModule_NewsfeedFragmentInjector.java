/*
 * Lets dagger.android inject a NewsFeedFragment. It binds a fragment-scoped subcomponent factory,
 * keyed by the fragment class, into the map of injector factories from which one subcomponent is
 * created per fragment.
 */
package com.samsung.uk.samsung.one.di.modules;

import com.samsung.uk.samsung.one.di.scopes.PerFragment;
import com.samsung.uk.samsung.one.newsfeed.NewsFeedFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = MainActivityModule_NewsfeedFragmentInjector.NewsFeedFragmentSubcomponent.class
)
public abstract class MainActivityModule_NewsfeedFragmentInjector {
  private MainActivityModule_NewsfeedFragmentInjector() {}

  @Binds
  @IntoMap
  @ClassKey(NewsFeedFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      NewsFeedFragmentSubcomponent.Factory builder);

  /**
   * No modules are installed here, so the fragment sees only the enclosing activity subcomponent's
   * bindings, including the shared view-model factory.
   */
  @PerFragment
  @Subcomponent
  public interface NewsFeedFragmentSubcomponent extends AndroidInjector<NewsFeedFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NewsFeedFragment> {
    }
  }
}
