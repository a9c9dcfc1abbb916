/*
 * Sets up the search screen's graph. A SearchRepository over the users API is the activity-scoped
 * ViewModelUpdater, a ViewModelFactory wraps it, and SearchUserFragment gets a fragment-scoped
 * injector. The order of the methods in the class does not matter, because Dagger fills
 * getViewModelFactory's parameter from providesSearchRepository.
 */
package com.samsung.uk.backstage.di.modules;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.uk.backstage.common.network.UsersApi;
import com.samsung.uk.backstage.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.backstage.common.viewmodel.utils.ViewModelFactory;
import com.samsung.uk.backstage.di.scopes.PerActivity;
import com.samsung.uk.backstage.di.scopes.PerFragment;
import com.samsung.uk.backstage.search.fragments.SearchUserFragment;
import com.samsung.uk.backstage.search.viewmodel.SearchRepository;

import dagger.Module;
import dagger.Provides;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class SearchModule {
    @Provides @PerActivity
    static ViewModelProvider.Factory getViewModelFactory(ViewModelUpdater searchRepository) {
        // Only the first slot is filled; the remaining five are passed as null.
        return new ViewModelFactory(searchRepository,
                null,
                null,
                null,
                null,
                null);
    }

    @Provides @PerActivity
    static ViewModelUpdater providesSearchRepository(UsersApi usersApi) {
        return new SearchRepository(usersApi);
    }

    @PerFragment @ContributesAndroidInjector
    abstract SearchUserFragment SearchUserFragmentInjector();
}
