/*
 * Fills a MessagingSectionFragment's injected fields from four providers held since construction.
 * injectMembers pulls one value from each provider and assigns them in a fixed order: first the
 * Android injector and the view-model factory, through the DaggerFragment and BaseFragment
 * helpers, then session and apiConfig through this class's static setters. Each call asks every
 * provider again, so whether the same objects come back depends on how those providers are scoped.
 */
package com.samsung.uk.backstage.messaging;

import com.samsung.uk.backstage.common.base.ui.BaseFragment_MembersInjector;
import com.samsung.uk.backstage.common.network.ApiConfig;
import com.samsung.uk.backstage.common.viewmodel.utils.ViewModelFactory;
import com.samsung.uk.backstage.model.Session;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class MessagingSectionFragment_MembersInjector implements MembersInjector<MessagingSectionFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<ApiConfig> apiConfigProvider;

  public MessagingSectionFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider, Provider<Session> sessionProvider,
      Provider<ApiConfig> apiConfigProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.sessionProvider = sessionProvider;
    this.apiConfigProvider = apiConfigProvider;
  }

  public static MembersInjector<MessagingSectionFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider, Provider<Session> sessionProvider,
      Provider<ApiConfig> apiConfigProvider) {
    return new MessagingSectionFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, sessionProvider, apiConfigProvider);
  }

  @Override
  public void injectMembers(MessagingSectionFragment instance) {
    // The fields declared higher in the fragment's class hierarchy are set first, then the two
    // that belong to MessagingSectionFragment itself.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSession(instance, sessionProvider.get());
    injectApiConfig(instance, apiConfigProvider.get());
  }

  /**
   * This assigns the field directly, so session, like apiConfig below, must stay at least
   * package-visible in MessagingSectionFragment.
   */
  public static void injectSession(MessagingSectionFragment instance, Session session) {
    instance.session = session;
  }

  public static void injectApiConfig(MessagingSectionFragment instance, ApiConfig apiConfig) {
    instance.apiConfig = apiConfig;
  }
}
