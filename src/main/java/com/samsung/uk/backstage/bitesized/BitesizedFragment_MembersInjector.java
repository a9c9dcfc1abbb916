/*
 * Dagger members injector that fills BitesizedFragment's injected fields from three providers.
 * injectMembers calls get on each provider and assigns the results in order: the Android injector
 * through DaggerFragment's injector, the view model factory through BaseFragment's injector, then
 * the session directly. This must run before onViewCreated, which reads both session and
 * viewModelFactory.
 */
package com.samsung.uk.backstage.bitesized;

import com.samsung.uk.backstage.common.base.ui.BaseFragment_MembersInjector;
import com.samsung.uk.backstage.common.viewmodel.utils.ViewModelFactory;
import com.samsung.uk.backstage.model.Session;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class BitesizedFragment_MembersInjector implements MembersInjector<BitesizedFragment> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    private final Provider<Session> sessionProvider;

    public BitesizedFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<ViewModelFactory> viewModelFactoryProvider, Provider<Session> sessionProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.sessionProvider = sessionProvider;
    }

    public static MembersInjector<BitesizedFragment> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<ViewModelFactory> viewModelFactoryProvider, Provider<Session> sessionProvider) {
        return new BitesizedFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, sessionProvider);
    }

    @Override
    public void injectMembers(BitesizedFragment instance) {
        // Superclass fields are filled first, then this fragment's own field.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectSession(instance, sessionProvider.get());
    }

    /**
     * Writes the package-private session field directly, which works because both classes share a
     * package.
     */
    public static void injectSession(BitesizedFragment instance, Session session) {
        instance.session = session;
    }
}
