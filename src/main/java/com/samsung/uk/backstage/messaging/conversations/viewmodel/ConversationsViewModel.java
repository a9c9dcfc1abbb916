/*
 * Loads the session's conversations off the main thread and publishes them through LiveData for
 * the UI to observe. setRepository and setSession must both be called before any fetch.
 * getGroupConversations fetches group details first and publishes the user type when the status is
 * true; any successful response then calls getConversations. getConversations publishes the list,
 * or null when the response is incomplete or the request fails. Every subscription is held in one
 * CompositeDisposable that is cleared together with the view model.
 */
package com.samsung.uk.backstage.messaging.conversations.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.samsung.uk.backstage.common.viewmodel.RepositoryProvider;
import com.samsung.uk.backstage.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.backstage.model.Conversation;
import com.samsung.uk.backstage.model.Session;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import timber.log.Timber;

public class ConversationsViewModel extends ViewModel
    implements RepositoryProvider {

  private final MutableLiveData<List<Conversation>> conversationListLiveData;

  private final MutableLiveData<String> groupListLiveData;

  public static final String GROUP_ID = "999999";

  private ConversationsRepository conversationsRepository;

  private Session session;

  private final CompositeDisposable disposables = new CompositeDisposable();

  public ConversationsViewModel() {
    this.conversationListLiveData = new MutableLiveData<>();
    this.groupListLiveData = new MutableLiveData<>();
  }

  @Override
  public void setRepository(ViewModelUpdater repository) {
    // Only a ConversationsRepository may be passed in; any other ViewModelUpdater makes this cast
    // throw ClassCastException.
    this.conversationsRepository = (ConversationsRepository) repository;
  }

  @Override
  public void setSession(Session session) {
    this.session = session;
  }

  public void getGroupConversations() {
    // Unlike getConversations, this reads the session without a null check, so setSession must
    // have been called first.
    String token = session.getToken();
    disposables.add(conversationsRepository
        .getGroupDetails(token)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            groupConversationResponse -> {
              // getStatus is a Boolean, so null is handled the same as false. Both branches go on
              // to fetch conversations; only a true status publishes the user type.
              if (groupConversationResponse.getStatus() != null
                  && groupConversationResponse.getStatus()) {
                groupListLiveData.setValue(groupConversationResponse.getUsertype());
                getConversations();
              } else {
                getConversations();
              }
            },
            throwable -> {
              // On error the user type is published as an empty string and no conversation fetch
              // follows.
              groupListLiveData.setValue("");
            }));
  }

  public void getConversations() {

    // Without a session or token no request is made, and the LiveData keeps its previous value.
    if (session == null || session.getToken() == null) return;

    String token = session.getToken();
    disposables.add(conversationsRepository
        .getConversations(token)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            conversationResponse -> {
              if (conversationResponse != null && conversationResponse.getConversations() != null) {
                List<Conversation> conversationList = conversationResponse.getConversations();
                conversationListLiveData.setValue(conversationList);
              } else {
                Timber.e("Exception found");
                // Observers receive null both for an incomplete response and for a failed request,
                // so they must handle a null list.
                conversationListLiveData.setValue(null);
              }
            },
            throwable -> {
              Timber.tag("PROFILE CONVERSATIONS").e(throwable);
              conversationListLiveData.setValue(null);
            }));
  }

  @Override
  protected void onCleared() {
    // Clearing disposes any pending requests, so their callbacks cannot set LiveData after the
    // view model is gone.
    disposables.clear();
    super.onCleared();
  }

  public MutableLiveData<List<Conversation>> getConversationListLiveData() {
    return conversationListLiveData;
  }

  public MutableLiveData<String> getGroupListLiveData() {
    return groupListLiveData;
  }
}
