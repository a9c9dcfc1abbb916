/*
 * Passes the conversation, user-or-group and group requests straight through to the injected
 * MessagingApi. Each result comes back as an RxJava Single, so the caller chooses the threads and
 * the moment of subscription.
 */
package com.samsung.uk.backstage.messaging.conversations.viewmodel;

import com.samsung.uk.backstage.common.network.MessagingApi;
import com.samsung.uk.backstage.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.backstage.model.ConversationResponse;
import com.samsung.uk.backstage.model.GroupConversationResponse;
import com.samsung.uk.backstage.model.ProfileResponse;

import io.reactivex.Single;

import javax.inject.Inject;

public class ConversationsRepository implements ViewModelUpdater {

  private final MessagingApi messagingApi;

  @Inject
  public ConversationsRepository(MessagingApi messagingApi) {
    this.messagingApi = messagingApi;
  }

  public Single<ConversationResponse> getConversations(String token) {
    return messagingApi.getConversations(token);
  }

  public Single<ProfileResponse> getUserOrGroupDetails(String token, long channelId) {
    return messagingApi.getUserOrGroupDetails(token, channelId);
  }

  public Single<GroupConversationResponse> getGroupDetails(String token) {
    return messagingApi.getGroupConversations(token);
  }

  @Override
  public boolean shouldFetchData() {
    return true;
  }
}
