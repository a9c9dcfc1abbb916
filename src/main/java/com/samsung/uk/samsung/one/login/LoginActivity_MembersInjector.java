/*
 * Fills the injected fields a login activity inherits from its base classes: the Android injector,
 * the session and the view-model factory. Each provider is kept from construction and queried once
 * per injectMembers call, so the provider's own scope decides whether activities share one
 * instance.
 */
package com.samsung.uk.samsung.one.login;

import com.samsung.uk.samsung.one.common.base.ui.BaseActivity_MembersInjector;
import com.samsung.uk.samsung.one.common.viewmodel.utils.ViewModelFactory;
import com.samsung.uk.samsung.one.model.Session;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
  private final Provider<Session> sessionProvider;
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public LoginActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<Session> sessionProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.sessionProvider = sessionProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static factory that forwards the three providers unchanged, in constructor order.
   */
  public static MembersInjector<LoginActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<Session> sessionProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new LoginActivity_MembersInjector(
        androidInjectorProvider, sessionProvider, viewModelFactoryProvider);
  }

  /**
   * Follows the inheritance chain, setting the activity-support injector first and then the two
   * base-activity fields; no field declared in LoginActivity itself is set here.
   */
  @Override
  public void injectMembers(LoginActivity instance) {
    DaggerAppCompatActivity_MembersInjector
        .injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseActivity_MembersInjector
        .injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
