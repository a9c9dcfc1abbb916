/*
 * Fills a SearchUserFragment's injected members from three providers. injectMembers calls get on
 * each provider for every fragment and assigns the Android injector first, then the view-model
 * factory that onViewCreated uses, then the session. injectSession writes the fragment's session
 * field directly, which is why that field cannot be private.
 */
package com.samsung.uk.backstage.search.fragments;

import com.samsung.uk.backstage.common.base.ui.BaseFragment_MembersInjector;
import com.samsung.uk.backstage.common.viewmodel.utils.ViewModelFactory;
import com.samsung.uk.backstage.model.Session;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class SearchUserFragment_MembersInjector implements MembersInjector<SearchUserFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<Session> sessionProvider;

  public SearchUserFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider, Provider<Session> sessionProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<SearchUserFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider, Provider<Session> sessionProvider) {
    return new SearchUserFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, sessionProvider);
  }

  /**
   * Each provider is asked again for every fragment; whether the same instance comes back depends
   * on how that provider is scoped.
   */
  @Override
  public void injectMembers(SearchUserFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  /**
   * Static so the session can be set on a fragment without building an injector.
   */
  public static void injectSession(SearchUserFragment instance, Session session) {
    instance.session = session;
  }
}
