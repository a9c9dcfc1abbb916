/*
 * Wires the onboarding screen's view-model layer. A ProfileRepository built from the auth API and
 * a Context is exposed as the ViewModelUpdater. That updater, together with a
 * ConversationsRepository, feeds a ViewModelFactory. Both bindings are @PerActivity, so one
 * activity scope shares a single repository and a single factory.
 */
package com.samsung.uk.backstage.di.modules;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.uk.backstage.common.network.AuthApi;
import com.samsung.uk.backstage.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.backstage.common.viewmodel.utils.ViewModelFactory;
import com.samsung.uk.backstage.di.scopes.PerActivity;
import com.samsung.uk.backstage.main.viewmodel.ProfileRepository;
import com.samsung.uk.backstage.messaging.conversations.viewmodel.ConversationsRepository;

import dagger.Module;
import dagger.Provides;

@Module
public abstract class OnboardingModule {
    @Provides @PerActivity
    static ViewModelUpdater providesProfileRepository(AuthApi authApi, Context context) {
        return new ProfileRepository(authApi, context);
    }

    @Provides @PerActivity
    static ViewModelProvider.Factory getViewModelFactory(ViewModelUpdater profileRepository,
                                                         ConversationsRepository conversationsRepository) {
        // Only the first two constructor slots are filled; the other four are passed as null.
        return new ViewModelFactory(profileRepository,
                conversationsRepository,
                null,
                null,
                null,
                null);
    }

}
