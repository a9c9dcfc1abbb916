/*
 * Fills the injected members of a PlayerBaseActivity for any BaseVideoView type. It holds three
 * providers, and injectMembers takes one value from each and hands it to the static injectors of
 * the parent activity classes. The Android injector is set first, through the support-activity
 * injector. The session and the view model factory follow, through the base activity injector.
 * create only wraps the constructor, and the type parameter just carries through to the target
 * activity.
 */
package com.samsung.uk.backstage.bitesized.player.kotlin;

import com.samsung.uk.backstage.bitesized.player.kotlin.player.BaseVideoView;
import com.samsung.uk.backstage.common.base.ui.BaseActivity_MembersInjector;
import com.samsung.uk.backstage.common.viewmodel.utils.ViewModelFactory;
import com.samsung.uk.backstage.model.Session;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class PlayerBaseActivity_MembersInjector<T extends BaseVideoView> implements MembersInjector<PlayerBaseActivity<T>> {

    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    private final Provider<Session> sessionProvider;

    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public PlayerBaseActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<Session> sessionProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.sessionProvider = sessionProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static <T extends BaseVideoView> MembersInjector<PlayerBaseActivity<T>> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<Session> sessionProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new PlayerBaseActivity_MembersInjector<T>(androidInjectorProvider, sessionProvider, viewModelFactoryProvider);
    }

    /**
     * Each call asks every provider again through get, so whether two activities share an instance
     * depends on how those providers are scoped.
     */
    @Override
    public void injectMembers(PlayerBaseActivity<T> instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        BaseActivity_MembersInjector.injectSession(instance, sessionProvider.get());
        BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
