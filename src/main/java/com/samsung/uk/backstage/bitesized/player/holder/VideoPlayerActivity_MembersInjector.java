/*
 * Fills a VideoPlayerActivity's members from three providers: the Android injector for the
 * DaggerAppCompatActivity part, and the session and view-model factory for the BaseActivity part
 * that onCreate reads. Each injectMembers call asks every provider for a value, so any scoping is
 * left to the providers.
 */
package com.samsung.uk.backstage.bitesized.player.holder;

import com.samsung.uk.backstage.common.base.ui.BaseActivity_MembersInjector;
import com.samsung.uk.backstage.common.viewmodel.utils.ViewModelFactory;
import com.samsung.uk.backstage.model.Session;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class VideoPlayerActivity_MembersInjector implements MembersInjector<VideoPlayerActivity> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    private final Provider<Session> sessionProvider;

    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public VideoPlayerActivity_MembersInjector(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<Session> sessionProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.sessionProvider = sessionProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    /**
     * Static factory that gives the same result as calling the constructor.
     */
    public static MembersInjector<VideoPlayerActivity> create(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<Session> sessionProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new VideoPlayerActivity_MembersInjector(androidInjectorProvider, sessionProvider,
                viewModelFactoryProvider);
    }

    /**
     * Passes each value to the static injector of the superclass that declares the field, so this
     * class holds no field logic of its own.
     */
    @Override
    public void injectMembers(VideoPlayerActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        BaseActivity_MembersInjector.injectSession(instance, sessionProvider.get());
        BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
