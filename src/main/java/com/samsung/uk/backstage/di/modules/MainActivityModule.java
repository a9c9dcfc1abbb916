/*
 * Supplies the main activity's object graph: two per-activity repositories built from network
 * APIs, a per-activity ViewModelProvider.Factory that combines them, and injector declarations for
 * the fragments the activity hosts. Dagger resolves ViewModelUpdater and ConversationsRepository
 * through the static provider methods and passes them into getViewModelFactory, so one activity
 * component shares a single instance of each.
 */
package com.samsung.uk.backstage.di.modules;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.uk.backstage.bitesized.BitesizedFragment;
import com.samsung.uk.backstage.bitesized.player.ScrollerFragment;
import com.samsung.uk.backstage.common.network.AuthApi;
import com.samsung.uk.backstage.common.network.MessagingApi;
import com.samsung.uk.backstage.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.backstage.common.viewmodel.utils.ViewModelFactory;
import com.samsung.uk.backstage.community.ExtrasFragment;
import com.samsung.uk.backstage.di.scopes.PerActivity;
import com.samsung.uk.backstage.di.scopes.PerFragment;
import com.samsung.uk.backstage.learning.LearningFragment;
import com.samsung.uk.backstage.main.viewmodel.ProfileRepository;
import com.samsung.uk.backstage.messaging.MessagingSectionFragment;
import com.samsung.uk.backstage.messaging.conversations.viewmodel.ConversationsRepository;
import com.samsung.uk.backstage.messaging.notifications.NotificationsFragment;
import com.samsung.uk.backstage.newsfeed.NewsFeedFragment;

import dagger.Module;
import dagger.Provides;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class MainActivityModule {

    /**
     * Binds ProfileRepository under the ViewModelUpdater type, so any ViewModelUpdater requested
     * in this graph is the profile repository.
     */
    @PerActivity
    @Provides
    static ViewModelUpdater providesProfileRepository(AuthApi api, Context context) {
        return new ProfileRepository(api, context);
    }

    @PerActivity
    @Provides
    static ConversationsRepository providesConversationsRepository(MessagingApi api) {
        return new ConversationsRepository(api);
    }

    @PerActivity
    @Provides
    static ViewModelProvider.Factory getViewModelFactory(ViewModelUpdater profile,
                                                         ConversationsRepository conversations) {
        // Only the first two of the six constructor arguments are filled and the other four are
        // null, whereas MessagingModule fills the first, third, fourth and sixth.
        return new ViewModelFactory(profile, conversations, null, null, null, null);
    }

    @PerFragment
    @ContributesAndroidInjector
    abstract ExtrasFragment communityFragmentInjector();

    @PerFragment
    @ContributesAndroidInjector
    abstract LearningFragment learningFragmentInjector();

    @PerFragment
    @ContributesAndroidInjector
    abstract NewsFeedFragment newsfeedFragmentInjector();

    @PerFragment
    @ContributesAndroidInjector
    abstract BitesizedFragment bitesizedSectionFragmentInjector();

    @PerFragment
    @ContributesAndroidInjector
    abstract MessagingSectionFragment messagingSectionFragmentInjector();

    @PerFragment
    @ContributesAndroidInjector
    abstract NotificationsFragment notificationFragmentInjector();

    @PerFragment
    @ContributesAndroidInjector
    abstract ScrollerFragment scrollerFragmentInjector();
}
