/*
 * Creates the app's view models for ViewModelProvider and wires each new instance to the
 * dependencies injected into the constructor. create tests the requested class against a chain of
 * checks in a fixed order. It builds the first match with its no-argument constructor, hands it
 * one or two dependencies through setRepository, and returns it with an unchecked cast to the
 * requested type. The factory holds the injected objects for its whole lifetime, and every view
 * model it creates shares those same instances. A class that matches no branch ends in an
 * IllegalArgumentException.
 */
package com.samsung.uk.backstage.common.viewmodel.utils;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.samsung.uk.backstage.SplashViewModel;
import com.samsung.uk.backstage.bitesized.viewmodel.BitesizedRepository;
import com.samsung.uk.backstage.bitesized.viewmodel.BitesizedViewModel;
import com.samsung.uk.backstage.common.main.viewmodel.MainViewModel;
import com.samsung.uk.backstage.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.backstage.login.viewmodel.LoginRepository;
import com.samsung.uk.backstage.login.viewmodel.LoginViewModel;
import com.samsung.uk.backstage.messaging.conversations.viewmodel.ConversationsRepository;
import com.samsung.uk.backstage.messaging.conversations.viewmodel.ConversationsViewModel;
import com.samsung.uk.backstage.messaging.messages.viewmodel.ConversationMessagesRepository;
import com.samsung.uk.backstage.messaging.messages.viewmodel.ConversationMessagesViewModel;
import com.samsung.uk.backstage.messaging.notifications.NotificationsRepository;
import com.samsung.uk.backstage.messaging.notifications.NotificationsViewModel;
import com.samsung.uk.backstage.onboarding.OnboardingViewModel;
import com.samsung.uk.backstage.registration.viewmodel.RegistrationViewModel;
import com.samsung.uk.backstage.search.viewmodel.SearchUserViewModel;
import com.samsung.uk.backstage.webview.viewmodel.WebViewViewModel;

import javax.inject.Inject;

public class ViewModelFactory implements ViewModelProvider.Factory {
    /**
     * The login, main, registration, search, web view and onboarding view models all receive this
     * same instance.
     */
    private ViewModelUpdater viewModelUpdater;
    private ConversationsRepository conversationsRepository;
    private NotificationsRepository notificationsRepository;
    private ConversationMessagesRepository conversationMessagesRepository;
    /**
     * Passed to the main, registration and splash view models.
     */
    private LoginRepository loginRepository;
    private BitesizedRepository bitesizeRepository;

    /**
     * All six dependencies are supplied by injection and set only here. Nothing else in this class
     * reassigns them.
     */
    @Inject
    public ViewModelFactory(ViewModelUpdater viewModelUpdater, ConversationsRepository conversationsRepository,
                            NotificationsRepository notificationsRepository,
                            ConversationMessagesRepository conversationMessagesRepository, LoginRepository loginRepository, BitesizedRepository bitesizeRepository) {
        this.viewModelUpdater = viewModelUpdater;
        this.conversationsRepository = conversationsRepository;
        this.notificationsRepository = notificationsRepository;
        this.conversationMessagesRepository = conversationMessagesRepository;
        this.loginRepository = loginRepository;
        this.bitesizeRepository = bitesizeRepository;
    }

    /**
     * isAssignableFrom is true when the requested class is the listed class or one of its
     * supertypes. So if several branches could match a shared supertype, the order of the branches
     * decides which view model is built; the first match wins.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass.isAssignableFrom(LoginViewModel.class)) {
            LoginViewModel loginViewModel = new LoginViewModel();
            loginViewModel.setRepository(viewModelUpdater);
            return (T) loginViewModel;
        } else if (modelClass.isAssignableFrom(MainViewModel.class)) {
            MainViewModel mainViewModel = new MainViewModel();
            // The main view model gets two dependencies through two setRepository calls: the
            // updater first, then loginRepository.
            mainViewModel.setRepository(viewModelUpdater);
            mainViewModel.setRepository(loginRepository);
            return (T) mainViewModel;
        } else if (modelClass.isAssignableFrom(RegistrationViewModel.class)) {
            RegistrationViewModel registrationViewModel = new RegistrationViewModel();
            // Like the main view model, registration receives both the updater and
            // loginRepository.
            registrationViewModel.setRepository(viewModelUpdater);
            registrationViewModel.setRepository(loginRepository);
            return (T) registrationViewModel;
        } else if (modelClass.isAssignableFrom(SearchUserViewModel.class)) {
            SearchUserViewModel searchUserViewModel = new SearchUserViewModel();
            searchUserViewModel.setRepository(viewModelUpdater);
            return (T) searchUserViewModel;
        } else if (modelClass.isAssignableFrom(ConversationMessagesViewModel.class)) {
            // The messaging view models (messages, conversations, notifications) each receive only
            // their own repository, not the updater.
            ConversationMessagesViewModel conversationMessagesViewModel = new ConversationMessagesViewModel();
            conversationMessagesViewModel.setRepository(conversationMessagesRepository);
            return (T) conversationMessagesViewModel;
        } else if (modelClass.isAssignableFrom(ConversationsViewModel.class)) {
            ConversationsViewModel conversationsViewModel = new ConversationsViewModel();
            conversationsViewModel.setRepository(conversationsRepository);
            return (T) conversationsViewModel;
        } else if (modelClass.isAssignableFrom(NotificationsViewModel.class)) {
            NotificationsViewModel notificationsViewModel = new NotificationsViewModel();
            notificationsViewModel.setRepository(notificationsRepository);
            return (T) notificationsViewModel;
        } else if (modelClass.isAssignableFrom(WebViewViewModel.class)) {
            WebViewViewModel webViewViewModel = new WebViewViewModel();
            webViewViewModel.setRepository(viewModelUpdater);
            return (T) webViewViewModel;
        } else if (modelClass.isAssignableFrom(SplashViewModel.class)) {
            // The splash view model receives only loginRepository.
            SplashViewModel splashViewModel = new SplashViewModel();
            splashViewModel.setRepository(loginRepository);
            return (T) splashViewModel;
        } else if (modelClass.isAssignableFrom(OnboardingViewModel.class)) {
            OnboardingViewModel onboardingViewModel = new OnboardingViewModel();
            onboardingViewModel.setRepository(viewModelUpdater);
            return (T) onboardingViewModel;
        } else if (modelClass.isAssignableFrom(BitesizedViewModel.class)) {
            // The bitesized view model receives only bitesizeRepository.
            BitesizedViewModel bitesizedViewModel = new BitesizedViewModel();
            bitesizedViewModel.setRepository(bitesizeRepository);
            return (T) bitesizedViewModel;
        }

        // Reached when no branch matches, for example for a view model class that has no branch in
        // this method.
        throw new IllegalArgumentException("Unknown class");
    }
}
