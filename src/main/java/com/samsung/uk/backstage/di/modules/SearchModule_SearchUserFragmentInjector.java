/*
 * Declares the fragment-scoped subcomponent that injects SearchUserFragment and registers its
 * factory in Dagger's Android injector map under that class.
 */
package com.samsung.uk.backstage.di.modules;

import com.samsung.uk.backstage.di.scopes.PerFragment;
import com.samsung.uk.backstage.search.fragments.SearchUserFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = SearchModule_SearchUserFragmentInjector.SearchUserFragmentSubcomponent.class)
public abstract class SearchModule_SearchUserFragmentInjector {
  private SearchModule_SearchUserFragmentInjector() {}

  /**
   * Keyed by SearchUserFragment.class. Injection looks up the fragment's exact runtime class, so
   * this entry serves only that class.
   */
  @Binds
  @IntoMap
  @ClassKey(SearchUserFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SearchUserFragmentSubcomponent.Factory builder);

  @PerFragment
  @Subcomponent
  public interface SearchUserFragmentSubcomponent extends AndroidInjector<SearchUserFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SearchUserFragment> {}
  }
}
