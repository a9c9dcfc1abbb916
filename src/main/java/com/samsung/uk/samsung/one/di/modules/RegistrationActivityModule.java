/*
 * Declares the registration screen's bindings: an injector for RegistrationFragment, one
 * activity-scoped ViewModelUpdater backed by RegistrationRepository, and a
 * ViewModelProvider.Factory built around that updater.
 */
package com.samsung.uk.samsung.one.di.modules;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.uk.samsung.one.common.network.AuthApi;
import com.samsung.uk.samsung.one.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.samsung.one.common.viewmodel.utils.ViewModelFactory;
import com.samsung.uk.samsung.one.di.scopes.PerActivity;
import com.samsung.uk.samsung.one.di.scopes.PerFragment;
import com.samsung.uk.samsung.one.registration.fragments.RegistrationFragment;
import com.samsung.uk.samsung.one.registration.viewmodel.RegistrationRepository;

import dagger.Provides;
import dagger.android.ContributesAndroidInjector;

@dagger.Module
public abstract class RegistrationActivityModule {

  /**
   * Dagger makes a PerFragment subcomponent from this so each RegistrationFragment can be
   * injected.
   */
  @ContributesAndroidInjector
  @PerFragment
  abstract RegistrationFragment registrationFragmentInjector();

  /**
   * PerActivity gives one RegistrationRepository per component with that scope, and the factory
   * below receives that instance.
   */
  @PerActivity
  @Provides
  static ViewModelUpdater providesRegistrationRepository(final AuthApi authApi, final Context context) {
    return new RegistrationRepository(authApi, context);
  }

  @PerActivity
  @Provides
  static ViewModelProvider.Factory getViewModelFactory(ViewModelUpdater viewModelUpdater) {
    // Only the updater is supplied; the other two ViewModelFactory arguments are passed as null.
    return new ViewModelFactory(viewModelUpdater, null, null);
  }

}
