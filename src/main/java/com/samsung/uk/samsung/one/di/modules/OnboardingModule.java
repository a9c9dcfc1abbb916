/*
 * Supplies a per-activity ProfileRepository as the ViewModelUpdater and wraps it in a
 * ViewModelFactory. These are the same two bindings MainActivityModule makes, without any fragment
 * injectors.
 */
package com.samsung.uk.samsung.one.di.modules;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.uk.samsung.one.common.network.AuthApi;
import com.samsung.uk.samsung.one.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.samsung.one.common.viewmodel.utils.ViewModelFactory;
import com.samsung.uk.samsung.one.di.scopes.PerActivity;
import com.samsung.uk.samsung.one.main.viewmodel.ProfileRepository;

import dagger.Module;
import dagger.Provides;

@Module
public abstract class OnboardingModule {
  /**
   * PerActivity, so one repository is shared by every consumer within the same activity
   * subcomponent.
   */
  @PerActivity
  @Provides
  static ViewModelUpdater providesProfileRepository(AuthApi api, Context context) {
    return new ProfileRepository(api, context);
  }

  /**
   * Only the updater is passed; the other two factory slots receive null.
   */
  @PerActivity
  @Provides
  static ViewModelProvider.Factory getViewModelFactory(ViewModelUpdater updater) {
    return new ViewModelFactory(updater, null, null);
  }
}
