/*
 * Dagger factory for RegistrationRepository. It holds providers for AuthApi and Context, and each
 * get() pulls a fresh value from both and passes them to newInstance. Every call therefore builds
 * a new repository, unless scoping is added elsewhere.
 */
package com.samsung.uk.samsung.one.registration.viewmodel;

import android.content.Context;

import com.samsung.uk.samsung.one.common.network.AuthApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory that creates a new RegistrationRepository for injection
 */
public final class RegistrationRepository_Factory implements Factory<RegistrationRepository> {

    private final Provider<AuthApi> authApiProvider;
    private final Provider<Context> contextProvider;

    public RegistrationRepository_Factory(Provider<AuthApi> authApiProvider, Provider<Context> contextProvider) {
        this.authApiProvider = authApiProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public RegistrationRepository get() {
        // The provider order must match the constructor's parameter order (AuthApi, then Context).
        return newInstance(authApiProvider.get(), contextProvider.get());
    }

    public static RegistrationRepository_Factory create(Provider<AuthApi> authApiProvider, Provider<Context> contextProvider) {
        return new RegistrationRepository_Factory(authApiProvider, contextProvider);
    }

    public static RegistrationRepository newInstance(AuthApi authApi, Context context) {
        return new RegistrationRepository(authApi, context);
    }

}
