/*
 * Registers OnboardingActivity's injector by declaring a @PerActivity subcomponent that uses
 * OnboardingModule and binding that subcomponent's factory into the class-keyed map of
 * AndroidInjector factories, from which dagger.android takes it by OnboardingActivity.class when
 * the activity asks to be injected.
 */
package com.samsung.uk.backstage.di.modules;

import com.samsung.uk.backstage.di.scopes.PerActivity;
import com.samsung.uk.backstage.onboarding.OnboardingActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AppModule_OnboardingActivityInjector.OnboardingActivitySubcomponent.class)
public abstract class AppModule_OnboardingActivityInjector {
  private AppModule_OnboardingActivityInjector() {}

  @Binds
  @IntoMap
  @ClassKey(OnboardingActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OnboardingActivitySubcomponent.Factory builder);

  @PerActivity
  @Subcomponent(modules = {OnboardingModule.class})
  public interface OnboardingActivitySubcomponent extends AndroidInjector<OnboardingActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OnboardingActivity> {}
  }
}
