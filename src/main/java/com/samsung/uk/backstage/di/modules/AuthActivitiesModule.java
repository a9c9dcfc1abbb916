/*
 * Provides the login view-model wiring: a ViewModelUpdater backed by a new LoginRepository, and a
 * ViewModelProvider.Factory built from that updater plus a LoginRepository. It also contributes a
 * LoginFragment injector that becomes a child of any subcomponent installing this module.
 */
package com.samsung.uk.backstage.di.modules;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.uk.backstage.common.network.AuthApi;
import com.samsung.uk.backstage.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.backstage.common.viewmodel.utils.ViewModelFactory;
import com.samsung.uk.backstage.di.scopes.PerActivity;
import com.samsung.uk.backstage.di.scopes.PerFragment;
import com.samsung.uk.backstage.login.LoginActivity;
import com.samsung.uk.backstage.login.fragments.LoginFragment;
import com.samsung.uk.backstage.login.viewmodel.LoginRepository;

import dagger.Binds;
import dagger.Provides;
import dagger.android.ContributesAndroidInjector;

/**
 * Dagger Module for Login features
 */
@dagger.Module
public abstract class AuthActivitiesModule {

    @PerActivity
    @Provides
    static ViewModelUpdater providesLoginRepositoryUpdater(AuthApi authApi, Context context) {
        return new LoginRepository(authApi, context);
    }

    @PerActivity
    @Provides
    static ViewModelProvider.Factory getViewModelFactory(
            ViewModelUpdater viewModelUpdater,
            LoginRepository loginRepository) {
        // Only the first and fifth constructor slots are filled. The LoginRepository argument
        // comes from the binding for that type, not from the ViewModelUpdater method above.
        return new ViewModelFactory(viewModelUpdater, null,null, null,
                loginRepository,null);
    }

    @PerActivity
    @Binds
    abstract LoginActivity activity(LoginActivity activity);

    @PerFragment
    @ContributesAndroidInjector
    abstract LoginFragment loginFragmentInjector();
}
