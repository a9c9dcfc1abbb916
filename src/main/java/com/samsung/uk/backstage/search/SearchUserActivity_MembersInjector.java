/*
 * Copies dependencies into a SearchUserActivity. create wraps three providers, and injectMembers
 * asks each provider for a value and passes it to the matching static injector for the android
 * injector, the session and the view model factory. The session has to be in place before
 * SearchUserActivity.onCreate calls session.isADM().
 */
package com.samsung.uk.backstage.search;

import com.samsung.uk.backstage.common.base.ui.BaseActivity_MembersInjector;
import com.samsung.uk.backstage.common.viewmodel.utils.ViewModelFactory;
import com.samsung.uk.backstage.model.Session;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class SearchUserActivity_MembersInjector implements MembersInjector<SearchUserActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public SearchUserActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<Session> sessionProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.sessionProvider = sessionProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SearchUserActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<Session> sessionProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new SearchUserActivity_MembersInjector(androidInjectorProvider, sessionProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SearchUserActivity instance) {
    // The android injector goes in first, then the two BaseActivity fields.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
