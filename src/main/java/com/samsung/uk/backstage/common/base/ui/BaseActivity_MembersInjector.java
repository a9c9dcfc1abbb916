/*
 * Dagger members injector for BaseActivity. It holds one provider per injected dependency, and in
 * injectMembers it draws a value from each and writes it into the activity. The Android injector
 * goes through DaggerAppCompatActivity's own injector first, then session and viewModelFactory are
 * assigned to the public fields. The static inject methods let a subclass injector set the same
 * fields without an instance of this class.
 */
package com.samsung.uk.backstage.common.base.ui;

import com.samsung.uk.backstage.common.viewmodel.utils.ViewModelFactory;
import com.samsung.uk.backstage.model.Session;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
    private final Provider<DispatchingAndroidInjector<Object>>
            androidInjectorProvider;
    private final Provider<Session>
            sessionProvider;
    private final Provider<ViewModelFactory>
            viewModelFactoryProvider;

    /**
     * Providers are stored as given; nothing is resolved until injectMembers runs.
     */
    public BaseActivity_MembersInjector(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<Session> sessionProvider,
            Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.sessionProvider = sessionProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<BaseActivity>
    create(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<Session> sessionProvider,
            Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new BaseActivity_MembersInjector(androidInjectorProvider, sessionProvider, viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(BaseActivity instance) {
        // Each get may build a new object or return a shared one, depending on how the binding is
        // scoped.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        injectSession(instance, sessionProvider.get());
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectSession(BaseActivity instance, Session session) {
        // Direct field write, so the field must stay non-private for this to compile.
        instance.session = session;
    }

    public static void injectViewModelFactory(BaseActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }


}
