/*
 * Dagger MembersInjector that fills the fragment's public @Inject field viewModelFactory.
 * injectMembers asks the provider for a value on every call and passes it to the static
 * injectViewModelFactory, which assigns the field directly; this works only because the field is
 * not private.
 */
package com.samsung.uk.backstage.bitesized.filter;

import com.samsung.uk.backstage.common.viewmodel.utils.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BitesizedFilterDialogFragment_MembersInjector implements MembersInjector<BitesizedFilterDialogFragment> {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public BitesizedFilterDialogFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<BitesizedFilterDialogFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new BitesizedFilterDialogFragment_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(BitesizedFilterDialogFragment instance) {
        injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
    }

    /**
     * Static, so the assignment can be made without an injector instance.
     */
    public static void injectViewModelFactory(BitesizedFilterDialogFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
