/*
 * Registers LoginFragment with dagger.android. The abstract binding places this subcomponent's
 * factory in the class-keyed injector map, and every injection creates a new
 * LoginFragmentSubcomponent that fills the fragment's @Inject members.
 */
package com.samsung.uk.backstage.di.modules;

import com.samsung.uk.backstage.di.scopes.PerFragment;
import com.samsung.uk.backstage.login.fragments.LoginFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module which provides all required dependencies about login fragment
 */
@dagger.Module(subcomponents = AuthActivitiesModule_LoginFragmentInjector.LoginFragmentSubcomponent.class)
public abstract class AuthActivitiesModule_LoginFragmentInjector {
    private AuthActivitiesModule_LoginFragmentInjector() {}

    @Binds
    @IntoMap
    @ClassKey(LoginFragment.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(LoginFragmentSubcomponent.Factory builder);

    @PerFragment
    @Subcomponent
    public interface LoginFragmentSubcomponent extends AndroidInjector<LoginFragment>  {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LoginFragment> {}
    }
}
