/*
 * Dagger factory for SearchRepository: get() builds a repository from whatever UsersApi the
 * provider yields, while newInstance skips the provider for callers that already hold an api.
 */
package com.samsung.uk.backstage.search.viewmodel;

import com.samsung.uk.backstage.common.network.UsersApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchRepository_Factory implements Factory<SearchRepository> {

    private final Provider<UsersApi> usersApiProvider;


    public SearchRepository_Factory(Provider<UsersApi> usersApiProvider) {
        this.usersApiProvider = usersApiProvider;
    }

    @Override
    public SearchRepository get() {
        return new SearchRepository(usersApiProvider.get());
    }

    public static SearchRepository_Factory create(Provider<UsersApi> usersApiProvider) {
        return new SearchRepository_Factory(usersApiProvider);
    }

    public static SearchRepository newInstance(UsersApi usersApi) {
        return new SearchRepository(usersApi);
    }
}
