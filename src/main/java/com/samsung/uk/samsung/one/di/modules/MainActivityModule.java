/*
 * Holds the bindings for the main screen's fragments. It contributes injectors for the learning,
 * extras, messaging-section and news-feed fragments, creates one ProfileRepository per activity as
 * the ViewModelUpdater, and wraps it in a ViewModelFactory. Those fragments, as children of the
 * activity subcomponent, share both.
 */
package com.samsung.uk.samsung.one.di.modules;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.uk.samsung.one.common.network.AuthApi;
import com.samsung.uk.samsung.one.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.samsung.one.common.viewmodel.utils.ViewModelFactory;
import com.samsung.uk.samsung.one.community.ExtrasFragment;
import com.samsung.uk.samsung.one.di.scopes.PerActivity;
import com.samsung.uk.samsung.one.di.scopes.PerFragment;
import com.samsung.uk.samsung.one.learning.LearningFragment;
import com.samsung.uk.samsung.one.main.viewmodel.ProfileRepository;
import com.samsung.uk.samsung.one.messaging.MessagingSectionFragment;
import com.samsung.uk.samsung.one.newsfeed.NewsFeedFragment;

import dagger.Module;
import dagger.Provides;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class MainActivityModule {

  /**
   * Each contributed fragment injector is a child of the activity subcomponent installing this
   * module, so the fragment inherits the PerActivity bindings below.
   */
  @PerFragment
  @ContributesAndroidInjector
  abstract LearningFragment learningFragmentInjector();

  @PerFragment
  @ContributesAndroidInjector
  abstract ExtrasFragment communityFragmentInjector();

  @PerFragment
  @ContributesAndroidInjector
  abstract MessagingSectionFragment messagingSectionFragmentInjector();

  @PerFragment
  @ContributesAndroidInjector
  abstract NewsFeedFragment newsfeedFragmentInjector();

  /**
   * PerActivity, so the same ProfileRepository serves every ViewModelUpdater request within one
   * activity subcomponent.
   */
  @PerActivity
  @Provides
  static ViewModelUpdater providesProfileRepository(AuthApi api, Context context) {
    return new ProfileRepository(api, context);
  }

  /**
   * Only the updater is supplied, and both other slots get null. The auth module, by contrast,
   * fills the third slot with its login repository.
   */
  @PerActivity
  @Provides
  static ViewModelProvider.Factory getViewModelFactory(ViewModelUpdater updater) {
    return new ViewModelFactory(updater, null, null);
  }

}
