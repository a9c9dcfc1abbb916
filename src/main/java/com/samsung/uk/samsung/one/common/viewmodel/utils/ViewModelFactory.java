/*
 * Builds the app's view models for the AndroidX ViewModelProvider and wires each one to
 * repositories injected into the factory. The three dependencies arrive once through the
 * constructor, which the generated ViewModelFactory_Factory calls, and every view model this
 * factory creates shares them. create() checks the requested class against each supported type in
 * turn. It then makes a new view model, hands it one or two repositories through
 * RepositoryProvider.setRepository, and returns it cast to T.
 */
package com.samsung.uk.samsung.one.common.viewmodel.utils;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.samsung.uk.samsung.one.SplashViewModel;
import com.samsung.uk.samsung.one.common.main.viewmodel.MainViewModel;
import com.samsung.uk.samsung.one.common.viewmodel.RepositoryProvider;
import com.samsung.uk.samsung.one.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.samsung.one.login.viewmodel.LoginRepository;
import com.samsung.uk.samsung.one.login.viewmodel.LoginViewModel;
import com.samsung.uk.samsung.one.messaging.notifications.NotificationsRepository;
import com.samsung.uk.samsung.one.messaging.notifications.NotificationsViewModel;
import com.samsung.uk.samsung.one.onboarding.OnboardingViewModel;
import com.samsung.uk.samsung.one.registration.viewmodel.RegistrationViewModel;
import com.samsung.uk.samsung.one.webview.viewmodel.WebViewViewModel;

import javax.inject.Inject;

public class ViewModelFactory implements ViewModelProvider.Factory {

    /**
     * Shared repository given to every created view model except the notifications and splash
     * ones.
     */
    private ViewModelUpdater viewModelUpdater;
    /**
     * Only the notifications view model receives this repository.
     */
    private NotificationsRepository notificationsRepository;
    /**
     * Given to the main, registration and splash view models.
     */
    private LoginRepository loginRepository;

    @Inject
    public ViewModelFactory(ViewModelUpdater viewModelUpdater, NotificationsRepository notificationsRepository,
                            LoginRepository loginRepository) {
        this.viewModelUpdater = viewModelUpdater;
        this.notificationsRepository = notificationsRepository;
        this.loginRepository = loginRepository;
    }

    /**
     * The unchecked casts hold because isAssignableFrom means the matched concrete class is a
     * subtype of T. Order matters: requesting ViewModel.class itself matches the first branch and
     * yields a LoginViewModel.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        //TODO: Find better way to create models with its dependencies
        if (modelClass.isAssignableFrom(LoginViewModel.class)) {
            // Each instance is cast to RepositoryProvider, so every class built here must
            // implement that interface or the cast throws ClassCastException.
            LoginViewModel loginViewModel = new LoginViewModel();
            ((RepositoryProvider) loginViewModel).setRepository(viewModelUpdater);
            return (T) loginViewModel;
        }
        if (modelClass.isAssignableFrom(MainViewModel.class)) {
            // Two different repositories pass through the same setRepository method, so the view
            // model's own implementation decides how it keeps both.
            MainViewModel mainViewModel = new MainViewModel();
            ((RepositoryProvider) mainViewModel).setRepository(viewModelUpdater);
            ((RepositoryProvider) mainViewModel).setRepository(loginRepository);
            return (T) mainViewModel;
        }
        if (modelClass.isAssignableFrom(RegistrationViewModel.class)) {
            RegistrationViewModel registrationViewModel = new RegistrationViewModel();
            ((RepositoryProvider) registrationViewModel).setRepository(viewModelUpdater);
            ((RepositoryProvider) registrationViewModel).setRepository(loginRepository);
            return (T) registrationViewModel;
        }
        if (modelClass.isAssignableFrom(NotificationsViewModel.class)) {
            NotificationsViewModel notificationsViewModel = new NotificationsViewModel();
            ((RepositoryProvider) notificationsViewModel).setRepository(notificationsRepository);
            return (T) notificationsViewModel;
        }
        if (modelClass.isAssignableFrom(WebViewViewModel.class)) {
            WebViewViewModel webViewViewModel = new WebViewViewModel();
            ((RepositoryProvider) webViewViewModel).setRepository(viewModelUpdater);
            return (T) webViewViewModel;
        }
        if (modelClass.isAssignableFrom(SplashViewModel.class)) {
            SplashViewModel splashViewModel = new SplashViewModel();
            ((RepositoryProvider) splashViewModel).setRepository(loginRepository);
            return (T) splashViewModel;
        }
        if (modelClass.isAssignableFrom(OnboardingViewModel.class)) {
            OnboardingViewModel onboardingViewModel = new OnboardingViewModel();
            ((RepositoryProvider) onboardingViewModel).setRepository(viewModelUpdater);
            return (T) onboardingViewModel;
        }
        // Reached for any requested class that none of the checks above match.
        throw new IllegalArgumentException("Unknown class");
    }

}
