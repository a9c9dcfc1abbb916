/*
 * Supplies the search ViewModelUpdater by passing a UsersApi from its provider to
 * SearchModule.providesSearchRepository, which returns a new SearchRepository.
 */
package com.samsung.uk.backstage.di.modules;

import com.samsung.uk.backstage.common.network.UsersApi;
import com.samsung.uk.backstage.common.viewmodel.ViewModelUpdater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvidesSearchRepositoryFactory implements Factory<ViewModelUpdater> {
  private final Provider<UsersApi> usersApiProvider;

  public SearchModule_ProvidesSearchRepositoryFactory(Provider<UsersApi> usersApiProvider) {
    this.usersApiProvider = usersApiProvider;
  }

  @Override
  public ViewModelUpdater get() {
    // Each call resolves the users API again and gets a new repository object from the module; any
    // sharing comes only from outer scoping.
    return providesSearchRepository(usersApiProvider.get());
  }

  public static SearchModule_ProvidesSearchRepositoryFactory create(
      Provider<UsersApi> usersApiProvider) {
    return new SearchModule_ProvidesSearchRepositoryFactory(usersApiProvider);
  }

  public static ViewModelUpdater providesSearchRepository(UsersApi usersApi) {
    // A null from the module is turned into a NullPointerException.
    return Preconditions.checkNotNull(SearchModule.providesSearchRepository(usersApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
