/*
 * Gives a RegistrationActivity its Android injector, taking a value from the provider each time
 * injectMembers runs.
 */
package com.samsung.uk.backstage.registration;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class RegistrationActivity_MembersInjector implements MembersInjector<RegistrationActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public RegistrationActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<RegistrationActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new RegistrationActivity_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(RegistrationActivity instance) {
    // Only the inherited injector field is set, since RegistrationActivity declares no injected
    // fields of its own.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
  }
}
