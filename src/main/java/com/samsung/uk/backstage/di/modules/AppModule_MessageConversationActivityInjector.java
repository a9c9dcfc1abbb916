package com.samsung.uk.backstage.di.modules;

import com.samsung.uk.backstage.di.scopes.PerActivity;
import com.samsung.uk.backstage.messaging.messages.ConversationMessagesActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AppModule_MessageConversationActivityInjector.ConversationMessagesActivitySubcomponent.class)
public abstract class AppModule_MessageConversationActivityInjector {
  private AppModule_MessageConversationActivityInjector() {}

  /**
   * A second binding under this same class key would be a duplicate map key and fail the graph.
   */
  @Binds
  @IntoMap
  @ClassKey(ConversationMessagesActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ConversationMessagesActivitySubcomponent.Factory builder);

  @PerActivity
  @Subcomponent(modules = {MessagingModule.class})
  public interface ConversationMessagesActivitySubcomponent extends AndroidInjector<ConversationMessagesActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ConversationMessagesActivity> {}
  }
}
