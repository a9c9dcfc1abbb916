/*
 * Gives an AwaitingRegistrationFragment its Dagger Android injector and no other member. The
 * provider is stored and asked for a value each time injectMembers runs. That value goes to the
 * DaggerFragment injector, which sets the fragment's android injector field.
 */
package com.samsung.uk.backstage.registration.fragments;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class AwaitingRegistrationFragment_MembersInjector implements MembersInjector<AwaitingRegistrationFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public AwaitingRegistrationFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<AwaitingRegistrationFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new AwaitingRegistrationFragment_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(AwaitingRegistrationFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
  }
}
