/*
 * Thin data layer for the search screens: each fetch method passes the caller's token straight to
 * the injected UsersApi and returns its RxJava stream unchanged, with no caching, threading or
 * mapping here, so subscribers choose their own schedulers.
 */
package com.samsung.uk.backstage.search.viewmodel;

import com.samsung.uk.backstage.common.network.UsersApi;
import com.samsung.uk.backstage.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.backstage.model.GroupConversationResponse;
import com.samsung.uk.backstage.model.localprofile.ResponseLocalProfile;
import com.samsung.uk.backstage.model.search.ResponseSearch;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

public class SearchRepository implements ViewModelUpdater {

    private final UsersApi usersApi;

    @Inject
    public SearchRepository(UsersApi usersApi) {
        this.usersApi = usersApi;
    }

    /**
     * Backed by UsersApi.getEliteUsersList; the method names here and on the api differ, so match
     * them by the call, not by the name.
     */
    public Observable<List<ResponseSearch>> getADMEliteContacts(String token) {
        return usersApi.getEliteUsersList(token);
    }

    public Observable<List<ResponseSearch>> getEliteADMContacts(String token) {
        return usersApi.getADMforElite(token);
    }

    public Single<ResponseLocalProfile> getUsersById(String token, long userId) {
        return usersApi.getUsersById(token, userId);
    }

    public Single<GroupConversationResponse> getGroupConversations(String token) {
        return usersApi.getGroupConversations(token);
    }

    @Override
    public boolean shouldFetchData() {
        return true;
    }
}
