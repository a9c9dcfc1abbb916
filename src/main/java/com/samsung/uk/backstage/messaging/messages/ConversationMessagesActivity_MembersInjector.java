/*
 * Fills the injected fields of ConversationMessagesActivity. The constructor and create only store
 * the two providers. injectMembers then takes a value from each provider at that moment, setting
 * the base class's Android injector first and the Session second.
 */
package com.samsung.uk.backstage.messaging.messages;

import com.samsung.uk.backstage.model.Session;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class ConversationMessagesActivity_MembersInjector implements MembersInjector<ConversationMessagesActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<Session> sessionProvider;

  public ConversationMessagesActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<Session> sessionProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<ConversationMessagesActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<Session> sessionProvider) {
    return new ConversationMessagesActivity_MembersInjector(androidInjectorProvider, sessionProvider);
  }

  @Override
  public void injectMembers(ConversationMessagesActivity instance) {
    // The base-class field is set through the base injector before this class's own field.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  /**
   * Static so it can be called by itself. It writes the package-private field directly, which
   * requires this class to sit in the activity's package.
   */
  public static void injectSession(ConversationMessagesActivity instance, Session session) {
    instance.session = session;
  }
}
