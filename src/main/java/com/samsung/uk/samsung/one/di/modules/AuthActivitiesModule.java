/*
 * Holds the bindings for the auth screens: it contributes injectors for the login and
 * awaiting-registration fragments and supplies the view-model plumbing they share. One
 * LoginRepository is created per activity as the ViewModelUpdater. The view-model factory is then
 * built around that same object, so fragments of one activity work against a single repository.
 */
package com.samsung.uk.samsung.one.di.modules;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.uk.samsung.one.common.network.AuthApi;
import com.samsung.uk.samsung.one.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.samsung.one.common.viewmodel.utils.ViewModelFactory;
import com.samsung.uk.samsung.one.di.scopes.PerActivity;
import com.samsung.uk.samsung.one.di.scopes.PerFragment;
import com.samsung.uk.samsung.one.login.LoginActivity;
import com.samsung.uk.samsung.one.login.fragments.LoginFragment;
import com.samsung.uk.samsung.one.login.viewmodel.LoginRepository;
import com.samsung.uk.samsung.one.registration.fragments.AwaitingRegistrationFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class AuthActivitiesModule {

  @PerActivity
  @Binds
  abstract LoginActivity activity(LoginActivity activity);

  /**
   * Each contributed fragment injector becomes a child of whichever activity subcomponent installs
   * this module. The fragment can then reach the PerActivity bindings below.
   */
  @PerFragment
  @ContributesAndroidInjector
  abstract LoginFragment loginFragmentInjector();

  @PerFragment
  @ContributesAndroidInjector
  abstract AwaitingRegistrationFragment awaitingRegistrationFragmentInjector();

  /**
   * Being PerActivity, one LoginRepository is built per activity subcomponent and shared by
   * everything there that asks for a ViewModelUpdater, including the factory below.
   */
  @PerActivity
  @Provides
  static ViewModelUpdater providesLoginRepositoryUpdater(AuthApi api, Context context) {
    return new LoginRepository(api, context);
  }

  /**
   * The cast succeeds because the updater binding above always constructs a LoginRepository. If
   * ViewModelUpdater were bound to another type, building this factory would throw a
   * ClassCastException.
   */
  @PerActivity
  @Provides
  static ViewModelProvider.Factory getViewModelFactory(
      ViewModelUpdater updater,
      LoginRepository viewer) {
    // The updater above is also passed as the repository, so both slots share one instance.
    // Null fills the middle slot.
    return new ViewModelFactory(updater, null, (LoginRepository) updater);
  }
}
