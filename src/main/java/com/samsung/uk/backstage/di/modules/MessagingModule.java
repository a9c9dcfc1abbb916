/*
 * Builds the object graph for the messaging screens: per-activity repositories over the messaging,
 * auth and bitesize APIs, a per-fragment ViewModelProvider.Factory that combines them, and
 * injector declarations for the conversation list and conversation messages fragments. Dagger
 * resolves the four repositories before calling getViewModelFactory, and the per-activity
 * repositories are reused by every factory built in that activity.
 */
package com.samsung.uk.backstage.di.modules;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.uk.backstage.bitesized.viewmodel.BitesizedRepository;
import com.samsung.uk.backstage.common.network.AuthApi;
import com.samsung.uk.backstage.common.network.BitesizeApi;
import com.samsung.uk.backstage.common.network.MessagingApi;
import com.samsung.uk.backstage.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.backstage.common.viewmodel.utils.ViewModelFactory;
import com.samsung.uk.backstage.di.scopes.PerActivity;
import com.samsung.uk.backstage.di.scopes.PerFragment;
import com.samsung.uk.backstage.messaging.conversations.fragments.ConversationsFragment;
import com.samsung.uk.backstage.messaging.messages.fragments.ConversationMessagesFragment;
import com.samsung.uk.backstage.messaging.messages.viewmodel.ConversationMessagesRepository;
import com.samsung.uk.backstage.messaging.notifications.NotificationsRepository;

import dagger.Module;
import dagger.Provides;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class MessagingModule {

    /**
     * This method and providesMessagesRepository each construct their own
     * ConversationMessagesRepository, so within one activity the ViewModelUpdater and the
     * ConversationMessagesRepository are two separate objects.
     */
    @PerActivity
    @Provides
    static ViewModelUpdater providesViewModelUpdater(MessagingApi api, AuthApi authApi) {
        return new ConversationMessagesRepository(api, authApi);
    }

    @PerActivity
    @Provides
    static ConversationMessagesRepository providesMessagesRepository(MessagingApi api, AuthApi authApi) {
        return new ConversationMessagesRepository(api, authApi);
    }

    @PerActivity
    @Provides
    static NotificationsRepository providesNotificationsRepository(MessagingApi api) {
        return new NotificationsRepository(api);
    }

    @PerActivity
    @Provides
    static BitesizedRepository providesBitesizeRepository(BitesizeApi api) {
        return new BitesizedRepository(api);
    }

    @PerFragment
    @Provides
    static ViewModelProvider.Factory getViewModelFactory(ViewModelUpdater conversationMessagesRepository,
                                                         ConversationMessagesRepository messageRepository,
                                                         NotificationsRepository notificationsRepository,
                                                         BitesizedRepository bitesizedRepository) {
        // The arguments fill the first, third, fourth and sixth of the six constructor slots, and
        // the second and fifth are null, while MainActivityModule fills only the first two.
        return new ViewModelFactory(conversationMessagesRepository, null, notificationsRepository,
                messageRepository, null, bitesizedRepository);
    }

    @PerFragment
    @ContributesAndroidInjector
    abstract ConversationMessagesFragment messageConversationFragmenttInjector();

    @PerFragment
    @ContributesAndroidInjector
    abstract ConversationsFragment messagesFragmentInjector();

}
