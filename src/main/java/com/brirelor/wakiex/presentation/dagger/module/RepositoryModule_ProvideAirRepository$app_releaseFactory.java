/*
 * Supplies IAirRepository by fetching an IAirDataStore, passing it to RepositoryModule, and
 * checking that the returned repository is not null.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.IAirDataStore;
import com.brirelor.wakiex.domain.repository.IAirRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideAirRepository$app_releaseFactory implements Factory<IAirRepository> {
  private final RepositoryModule module;

  private final Provider<IAirDataStore> airDataStoreProvider;

  public RepositoryModule_ProvideAirRepository$app_releaseFactory(RepositoryModule module,
      Provider<IAirDataStore> airDataStoreProvider) {
    this.module = module;
    this.airDataStoreProvider = airDataStoreProvider;
  }

  @Override
  public IAirRepository get() {
    // Nothing is memoised here: each get() pulls a data store and calls the module again.
    return provideAirRepository$app_release(module, airDataStoreProvider.get());
  }

  public static RepositoryModule_ProvideAirRepository$app_releaseFactory create(
      RepositoryModule module, Provider<IAirDataStore> airDataStoreProvider) {
    return new RepositoryModule_ProvideAirRepository$app_releaseFactory(module, airDataStoreProvider);
  }

  /**
   * Static path for callers with a data store already in hand; a null repository raises
   * NullPointerException.
   */
  public static IAirRepository provideAirRepository$app_release(RepositoryModule module,
      IAirDataStore airDataStore) {
    return Preconditions.checkNotNullFromProvides(module.provideAirRepository$app_release(airDataStore));
  }
}
