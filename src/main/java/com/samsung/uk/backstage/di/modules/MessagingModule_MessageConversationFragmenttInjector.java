/*
 * Makes ConversationMessagesFragment injectable through dagger.android: a per-fragment
 * subcomponent is declared for it, and the subcomponent's factory is bound into the
 * AndroidInjector factory map under ConversationMessagesFragment.class, so injecting that fragment
 * finds this factory by class.
 */
package com.samsung.uk.backstage.di.modules;

import com.samsung.uk.backstage.di.scopes.PerFragment;
import com.samsung.uk.backstage.messaging.messages.fragments.ConversationMessagesFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MessagingModule_MessageConversationFragmenttInjector.ConversationMessagesFragmentSubcomponent.class)
public abstract class MessagingModule_MessageConversationFragmenttInjector {
    private MessagingModule_MessageConversationFragmenttInjector() {
    }

    @Binds
    @IntoMap
    @ClassKey(ConversationMessagesFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ConversationMessagesFragmentSubcomponent.Factory builder);

    @PerFragment
    @Subcomponent
    public interface ConversationMessagesFragmentSubcomponent extends AndroidInjector<ConversationMessagesFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ConversationMessagesFragment> {
        }
    }
}
