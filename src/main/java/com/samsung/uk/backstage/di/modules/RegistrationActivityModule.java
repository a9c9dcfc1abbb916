/*
 * Configures the registration activity's graph. A RegistrationRepository built from the auth API
 * and a Context serves as the activity-scoped ViewModelUpdater, and a ViewModelFactory is built
 * around it. RegistrationFragment gets its own fragment-scoped injector.
 */
package com.samsung.uk.backstage.di.modules;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.uk.backstage.common.network.AuthApi;
import com.samsung.uk.backstage.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.backstage.common.viewmodel.utils.ViewModelFactory;
import com.samsung.uk.backstage.di.scopes.PerActivity;
import com.samsung.uk.backstage.di.scopes.PerFragment;
import com.samsung.uk.backstage.registration.fragments.RegistrationFragment;
import com.samsung.uk.backstage.registration.viewmodel.RegistrationRepository;

import dagger.Module;
import dagger.Provides;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class RegistrationActivityModule {
    @Provides @PerActivity
    static ViewModelUpdater providesRegistrationRepository(AuthApi authApi, Context context) {
        return new RegistrationRepository(authApi, context);
    }

    @PerFragment
    @ContributesAndroidInjector
    abstract RegistrationFragment registrationFragmentInjector();

    @Provides @PerActivity
    static ViewModelProvider.Factory getViewModelFactory(ViewModelUpdater registrationRepository) {
        // Only the first slot is filled; the remaining five are passed as null.
        return new ViewModelFactory(registrationRepository,
                null,
                null,
                null,
                null,
                null);
    }
}
