/*
 * Fills the injected fields of a NewsFeedFragment from four providers that are stored when the
 * injector is built. create and the constructor only keep the providers, and no value is fetched
 * until injectMembers runs. Each call to injectMembers asks every provider again, so whether the
 * same instance comes back each time depends on how that provider is scoped. The fields belong to
 * the superclasses, so they are set through those classes' own static helpers, not assigned here.
 */
package com.samsung.uk.samsung.one.newsfeed;

import com.samsung.uk.samsung.one.common.network.ApiConfig;
import com.samsung.uk.samsung.one.common.utils.PreferencesHelper;
import com.samsung.uk.samsung.one.model.Session;
import com.samsung.uk.samsung.one.webview.fragments.WebViewFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class NewsFeedFragment_MembersInjector
    implements MembersInjector<NewsFeedFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<ApiConfig> apiConfigProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public NewsFeedFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<Session> sessionProvider,
      Provider<ApiConfig> apiConfigProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.sessionProvider = sessionProvider;
    this.apiConfigProvider = apiConfigProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<NewsFeedFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<Session> sessionProvider,
      Provider<ApiConfig> apiConfigProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new NewsFeedFragment_MembersInjector(
        androidInjectorProvider, sessionProvider, apiConfigProvider, preferencesHelperProvider);
  }

  @Override
  public void injectMembers(NewsFeedFragment instance) {
    // The DaggerFragment field is filled through DaggerFragment_MembersInjector. The session, API
    // configuration and preferences helper are then filled through
    // WebViewFragment_MembersInjector, because WebViewFragment declares them.
    DaggerFragment_MembersInjector.injectAndroidInjector(
        instance, androidInjectorProvider.get());
    WebViewFragment_MembersInjector.injectSession(instance, sessionProvider.get());
    WebViewFragment_MembersInjector.injectApiConfig(instance, apiConfigProvider.get());
    WebViewFragment_MembersInjector.injectPreferencesHelper(
        instance, preferencesHelperProvider.get());
  }
}
