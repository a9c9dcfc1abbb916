/*
 * Dagger factory that builds a ViewModelFactory from three providers. Each get() call asks every
 * provider for a value and constructs a new ViewModelFactory, so any sharing or scoping of the
 * repositories comes from the providers themselves. create() wraps the providers for use by a
 * component, while newInstance() builds the factory directly from dependencies that are already
 * available.
 */
package com.samsung.uk.samsung.one.common.viewmodel.utils;

import com.samsung.uk.samsung.one.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.samsung.one.login.viewmodel.LoginRepository;
import com.samsung.uk.samsung.one.messaging.notifications.NotificationsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ViewModelFactory_Factory implements Factory<ViewModelFactory> {
    private final Provider<ViewModelUpdater> viewModelUpdaterProvider;

    private final Provider<NotificationsRepository> notificationsRepositoryProvider;

    private final Provider<LoginRepository> loginRepositoryProvider;

    public ViewModelFactory_Factory(Provider<ViewModelUpdater> viewModelUpdaterProvider,
                                    Provider<NotificationsRepository> notificationsRepositoryProvider,
                                    Provider<LoginRepository> loginRepositoryProvider) {
        this.viewModelUpdaterProvider = viewModelUpdaterProvider;
        this.notificationsRepositoryProvider = notificationsRepositoryProvider;
        this.loginRepositoryProvider = loginRepositoryProvider;
    }

    @Override
    public ViewModelFactory get() {
        // Providers are read in constructor parameter order and passed positionally, so swapping
        // arguments here would hand the wrong repository to each slot.
        return newInstance(viewModelUpdaterProvider.get(), notificationsRepositoryProvider.get(), loginRepositoryProvider.get());
    }

    public static ViewModelFactory_Factory create(
            Provider<ViewModelUpdater> viewModelUpdaterProvider,
            Provider<NotificationsRepository> notificationsRepositoryProvider,
            Provider<LoginRepository> loginRepositoryProvider) {
        return new ViewModelFactory_Factory(
                viewModelUpdaterProvider, notificationsRepositoryProvider,
                loginRepositoryProvider);
    }

    // Lets a caller that already holds the dependencies build the factory without any providers.
    public static ViewModelFactory newInstance(ViewModelUpdater viewModelUpdater, NotificationsRepository notificationsRepository, LoginRepository loginRepository) {
        return new ViewModelFactory(viewModelUpdater, notificationsRepository, loginRepository);
    }
}
