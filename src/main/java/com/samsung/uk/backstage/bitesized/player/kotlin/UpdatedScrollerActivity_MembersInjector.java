/*
 * Injects UpdatedScrollerActivity's members from three providers: the Android injector, the
 * session and the view model factory. injectMembers reads one value from each provider on every
 * call. It passes each value to the static injectors of the parent activity classes, so the
 * activity gets fields declared by those classes. create only wraps the constructor.
 */
package com.samsung.uk.backstage.bitesized.player.kotlin;

import com.samsung.uk.backstage.common.base.ui.BaseActivity_MembersInjector;
import com.samsung.uk.backstage.common.viewmodel.utils.ViewModelFactory;
import com.samsung.uk.backstage.model.Session;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class UpdatedScrollerActivity_MembersInjector implements MembersInjector<UpdatedScrollerActivity> {

    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    private final Provider<Session> sessionProvider;

    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public UpdatedScrollerActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<Session> sessionProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.sessionProvider = sessionProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<UpdatedScrollerActivity> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<Session> sessionProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new UpdatedScrollerActivity_MembersInjector(androidInjectorProvider, sessionProvider, viewModelFactoryProvider);
    }

    /**
     * The three calls run in the same order as in PlayerBaseActivity_MembersInjector, so both
     * activities receive the same set of values.
     */
    @Override
    public void injectMembers(UpdatedScrollerActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        BaseActivity_MembersInjector.injectSession(instance, sessionProvider.get());
        BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
