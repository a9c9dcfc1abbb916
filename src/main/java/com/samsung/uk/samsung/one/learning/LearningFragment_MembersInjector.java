/*
 * Injects a LearningFragment's fields superclass first: the Android injector field of
 * DaggerFragment, then the Session, ApiConfig and PreferencesHelper fields that WebViewFragment
 * owns. It delegates to those superclasses' member injectors and does not set fields itself. Each
 * of the four providers is read once per injectMembers call. LearningFragment declares no injected
 * fields of its own, so nothing follows the inherited ones. create() builds the injector from the
 * four providers.
 */
package com.samsung.uk.samsung.one.learning;

import com.samsung.uk.samsung.one.common.network.ApiConfig;
import com.samsung.uk.samsung.one.common.utils.PreferencesHelper;
import com.samsung.uk.samsung.one.model.Session;
import com.samsung.uk.samsung.one.webview.fragments.WebViewFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class LearningFragment_MembersInjector implements MembersInjector<LearningFragment> {
  /**
   * Feeds DaggerFragment's androidInjector field, which dagger.android uses to inject objects
   * hosted by this fragment.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<ApiConfig> apiConfigProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public LearningFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<Session> sessionProvider, Provider<ApiConfig> apiConfigProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.sessionProvider = sessionProvider;
    this.apiConfigProvider = apiConfigProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<LearningFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<Session> sessionProvider, Provider<ApiConfig> apiConfigProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new LearningFragment_MembersInjector(androidInjectorProvider, sessionProvider, apiConfigProvider, preferencesHelperProvider);
  }

  @Override
  public void injectMembers(LearningFragment instance) {
    // The DaggerFragment-level field goes in before the WebViewFragment ones, which keeps the
    // order superclass first.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    WebViewFragment_MembersInjector.injectSession(instance, sessionProvider.get());
    WebViewFragment_MembersInjector.injectApiConfig(instance, apiConfigProvider.get());
    WebViewFragment_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }
}
