/*
 * Gives a RegistrationActivity its Dagger Android injector and nothing else. injectMembers asks
 * the stored provider for a value on each call and passes it to the DaggerAppCompatActivity
 * injector, which sets the activity's android injector field. The constructor and create build the
 * same object.
 */
package com.samsung.uk.samsung.one.registration;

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
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
  }
}
