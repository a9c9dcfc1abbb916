/*
 * Fills the injected fields of ConversationMessagesFragment from one Provider per dependency.
 * Nothing is fetched until injectMembers, which takes each value from its provider at that moment.
 * It first sets the Android injector through DaggerFragment_MembersInjector, then the view-model
 * factory through BaseFragment_MembersInjector, and finally the fragment's own Session,
 * PreferencesHelper and ApiConfig fields.
 */
package com.samsung.uk.backstage.messaging.messages.fragments;

import com.samsung.uk.backstage.common.base.ui.BaseFragment_MembersInjector;
import com.samsung.uk.backstage.common.network.ApiConfig;
import com.samsung.uk.backstage.common.utils.PreferencesHelper;
import com.samsung.uk.backstage.common.viewmodel.utils.ViewModelFactory;
import com.samsung.uk.backstage.model.Session;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ConversationMessagesFragment_MembersInjector implements MembersInjector<ConversationMessagesFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<ApiConfig> apiConfigProvider;

  /**
   * Only stores the providers. No dependency is created here, so building the injector has no side
   * effects.
   */
  public ConversationMessagesFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider, Provider<Session> sessionProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ApiConfig> apiConfigProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.sessionProvider = sessionProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.apiConfigProvider = apiConfigProvider;
  }

  /**
   * Static factory that gives the same result as the constructor.
   */
  public static MembersInjector<ConversationMessagesFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider, Provider<Session> sessionProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ApiConfig> apiConfigProvider) {
    return new ConversationMessagesFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, sessionProvider, preferencesHelperProvider, apiConfigProvider);
  }

  @Override
  public void injectMembers(ConversationMessagesFragment instance) {
    // Fields handled by the base injectors are set before the fragment's own fields. Each get()
    // call may return a new or a shared instance, depending on how the provider is bound.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSession(instance, sessionProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
    injectApiConfig(instance, apiConfigProvider.get());
  }

  /**
   * These static setters write package-private fields directly, so this class must share the
   * fragment's package. Each one sets exactly one field and can be called alone.
   */
  public static void injectSession(ConversationMessagesFragment instance, Session session) {
    instance.session = session;
  }

  public static void injectPreferencesHelper(ConversationMessagesFragment instance,
      PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }

  public static void injectApiConfig(ConversationMessagesFragment instance, ApiConfig apiConfig) {
    instance.apiConfig = apiConfig;
  }
}
