/*
 * Supplies an INavigationRepository. create wraps the module and a navigation data store provider,
 * and get resolves that provider and delegates to the static provide method. That method calls
 * RepositoryModule and turns a null result into a NullPointerException.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.INavigationDataStore;
import com.brirelor.wakiex.domain.repository.INavigationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideNavigationRepository$app_releaseFactory implements Factory<INavigationRepository> {
  private final RepositoryModule module;

  /**
   * Held unresolved, so the data store is obtained only when a repository is actually requested.
   */
  private final Provider<INavigationDataStore> navigationDataStoreProvider;

  public RepositoryModule_ProvideNavigationRepository$app_releaseFactory(RepositoryModule module,
      Provider<INavigationDataStore> navigationDataStoreProvider) {
    this.module = module;
    this.navigationDataStoreProvider = navigationDataStoreProvider;
  }

  @Override
  public INavigationRepository get() {
    return provideNavigationRepository$app_release(module, navigationDataStoreProvider.get());
  }

  public static RepositoryModule_ProvideNavigationRepository$app_releaseFactory create(
      RepositoryModule module, Provider<INavigationDataStore> navigationDataStoreProvider) {
    return new RepositoryModule_ProvideNavigationRepository$app_releaseFactory(module, navigationDataStoreProvider);
  }

  /**
   * Static, so the module call and the null check can run with values already in hand, without
   * building a factory.
   */
  public static INavigationRepository provideNavigationRepository$app_release(
      RepositoryModule instance, INavigationDataStore navigationDataStore) {
    return Preconditions.checkNotNullFromProvides(instance.provideNavigationRepository$app_release(navigationDataStore));
  }
}
