/*
 * Provides view-model wiring for the subcomponents that install it: a ViewModelUpdater backed by a
 * new ProfileRepository, and a ViewModelProvider.Factory that takes that updater and a
 * ConversationsRepository. It also contributes a ScrollerFragment injector nested under each
 * installing subcomponent.
 */
package com.samsung.uk.backstage.di.modules;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.uk.backstage.bitesized.player.ScrollerFragment;
import com.samsung.uk.backstage.common.network.AuthApi;
import com.samsung.uk.backstage.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.backstage.common.viewmodel.utils.ViewModelFactory;
import com.samsung.uk.backstage.di.scopes.PerActivity;
import com.samsung.uk.backstage.di.scopes.PerFragment;
import com.samsung.uk.backstage.main.viewmodel.ProfileRepository;
import com.samsung.uk.backstage.messaging.conversations.viewmodel.ConversationsRepository;

import dagger.Provides;
import dagger.android.ContributesAndroidInjector;

/**
 * Dagger Module for TikTok Screen
 */
@dagger.Module
public abstract class BitesizeModule {

    @PerActivity
    @Provides
    static ViewModelUpdater providesProfileRepository(AuthApi authApi, Context context) {
        return new ProfileRepository(authApi, context);
    }

    @PerActivity
    @Provides
    static ViewModelProvider.Factory getViewModelFactory(
            ViewModelUpdater viewModelUpdater,
            ConversationsRepository conversationsRepository) {
        // Only the first two constructor slots are filled, and the remaining four are passed as
        // null.
        return new ViewModelFactory(viewModelUpdater, conversationsRepository,null, null,
                null,null);
    }

    @PerFragment
    @ContributesAndroidInjector
    abstract ScrollerFragment scrollerFragmentInjector();
}
