/*
 * Sets the dependency fields of a MessagingSectionFragment from three providers supplied at
 * construction. injectMembers first passes the android injector to the DaggerFragment helper, then
 * the view-model factory to the BaseFragment helper. Finally it writes the session through this
 * class's own injectSession. Base-class fields are therefore set before the fragment's own session
 * field.
 */
package com.samsung.uk.samsung.one.messaging;

import com.samsung.uk.samsung.one.common.base.ui.BaseFragment_MembersInjector;
import com.samsung.uk.samsung.one.common.viewmodel.utils.ViewModelFactory;
import com.samsung.uk.samsung.one.model.Session;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class MessagingSectionFragment_MembersInjector implements MembersInjector<MessagingSectionFragment> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
    private final Provider<ViewModelFactory> viewModelFactoryProvider;
    private final Provider<Session> sessionProvider;

    public MessagingSectionFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<ViewModelFactory> viewModelFactoryProvider, Provider<Session> sessionProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.sessionProvider = sessionProvider;
    }

    public static MembersInjector<MessagingSectionFragment> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<ViewModelFactory> viewModelFactoryProvider, Provider<Session> sessionProvider) {
        return new MessagingSectionFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, sessionProvider);
    }

    @Override
    public void injectMembers(MessagingSectionFragment instance) {
        // Each get() runs once per call to injectMembers. Injecting the same fragment twice
        // replaces all three fields with whatever the providers return the second time.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectSession(instance, sessionProvider.get());
    }

    /**
     * Writes the field directly with no null check, so the session field must stay reachable from
     * this package.
     */
    public static void injectSession(MessagingSectionFragment instance, Session session) {
        instance.session = session;
    }
}
