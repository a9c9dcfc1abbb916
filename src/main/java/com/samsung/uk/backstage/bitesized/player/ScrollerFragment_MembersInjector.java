/*
 * Fills a ScrollerFragment's injected fields from three providers: the Android injector and the
 * view model factory go through the injectors of its superclasses, and the session field is set
 * directly.
 */
package com.samsung.uk.backstage.bitesized.player;

import com.samsung.uk.backstage.common.base.ui.BaseFragment_MembersInjector;
import com.samsung.uk.backstage.common.viewmodel.utils.ViewModelFactory;
import com.samsung.uk.backstage.model.Session;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ScrollerFragment_MembersInjector implements MembersInjector<ScrollerFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<Session> sessionProvider;

  public ScrollerFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider, Provider<Session> sessionProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<ScrollerFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider, Provider<Session> sessionProvider) {
    return new ScrollerFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, sessionProvider);
  }

  @Override
  public void injectMembers(ScrollerFragment instance) {
    // Superclass fields are filled before session, and each provider's get() is called again on
    // every injection.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  /**
   * Writes the package-private session field directly, which only works from the same package.
   */
  public static void injectSession(ScrollerFragment instance, Session session) {
    instance.session = session;
  }
}
