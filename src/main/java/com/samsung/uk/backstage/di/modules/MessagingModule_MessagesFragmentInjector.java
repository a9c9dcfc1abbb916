/*
 * Registers an injector for ConversationsFragment in Dagger's Android injection map, so a fragment
 * of that class is injected through its own fragment-scoped subcomponent.
 */
package com.samsung.uk.backstage.di.modules;

import com.samsung.uk.backstage.di.scopes.PerFragment;
import com.samsung.uk.backstage.messaging.conversations.fragments.ConversationsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents =
      MessagingModule_MessagesFragmentInjector.ConversationsFragmentSubcomponent.class
)
public abstract class MessagingModule_MessagesFragmentInjector {
  private MessagingModule_MessagesFragmentInjector() {}

  /**
   * Puts the subcomponent's factory into the multibound map under ConversationsFragment.class. The
   * Android injector looks the fragment's runtime class up in this map when the fragment asks to
   * be injected.
   */
  @Binds
  @IntoMap
  @ClassKey(ConversationsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ConversationsFragmentSubcomponent.Factory builder);

  @PerFragment
  @Subcomponent
  public interface ConversationsFragmentSubcomponent extends AndroidInjector<ConversationsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ConversationsFragment> {}
  }
}
