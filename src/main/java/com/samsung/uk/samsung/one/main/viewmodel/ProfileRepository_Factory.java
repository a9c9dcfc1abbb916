/*
 * Builds ProfileRepository instances from an AuthApi provider and a Context provider. get() asks
 * both providers for a value on every call and passes them to newInstance, which calls the
 * constructor. create is the static counterpart of the constructor.
 */
package com.samsung.uk.samsung.one.main.viewmodel;

import android.content.Context;

import com.samsung.uk.samsung.one.common.network.AuthApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileRepository_Factory implements Factory<ProfileRepository> {
    private final Provider<AuthApi> authApiProvider;

    private final Provider<Context> contextProvider;

    public ProfileRepository_Factory(Provider<AuthApi> authApiProvider, Provider<Context> contextProvider) {
        this.authApiProvider = authApiProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public ProfileRepository get() {
        return newInstance(authApiProvider.get(), contextProvider.get());
    }

    public static ProfileRepository_Factory create(Provider<AuthApi> authApiProvider, Provider<Context> contextProvider) {
        return new ProfileRepository_Factory(authApiProvider, contextProvider);
    }

    /**
     * Lets a repository be built from values already at hand, with no providers involved.
     */
    public static ProfileRepository newInstance(AuthApi authApi, Context context) {
        return new ProfileRepository(authApi, context);
    }
}
