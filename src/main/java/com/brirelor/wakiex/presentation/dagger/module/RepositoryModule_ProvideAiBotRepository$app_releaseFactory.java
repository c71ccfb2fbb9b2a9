/*
 * Produces an IAiBotRepository by handing the IAiBotDataStore from its provider to
 * RepositoryModule.provideAiBotRepository$app_release. create() builds the factory from a module
 * and a provider, and get() resolves the data store and calls the static method. A null from the
 * module makes checkNotNullFromProvides throw, so no null repository is handed on.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.IAiBotDataStore;
import com.brirelor.wakiex.domain.repository.IAiBotRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies IAiBotRepository from an IAiBotDataStore. This class keeps only the module and the
 * provider, never the built repository.
 */
public final class RepositoryModule_ProvideAiBotRepository$app_releaseFactory implements Factory<IAiBotRepository> {
  private final RepositoryModule module;

  private final Provider<IAiBotDataStore> aiBotDataStoreProvider;

  public RepositoryModule_ProvideAiBotRepository$app_releaseFactory(RepositoryModule module,
      Provider<IAiBotDataStore> aiBotDataStoreProvider) {
    this.module = module;
    this.aiBotDataStoreProvider = aiBotDataStoreProvider;
  }

  @Override
  public IAiBotRepository get() {
    // The data store is fetched on every call, so two get() calls may build on different stores
    // unless that provider is scoped.
    return provideAiBotRepository$app_release(module, aiBotDataStoreProvider.get());
  }

  public static RepositoryModule_ProvideAiBotRepository$app_releaseFactory create(
      RepositoryModule module, Provider<IAiBotDataStore> aiBotDataStoreProvider) {
    return new RepositoryModule_ProvideAiBotRepository$app_releaseFactory(module, aiBotDataStoreProvider);
  }

  public static IAiBotRepository provideAiBotRepository$app_release(RepositoryModule module,
      IAiBotDataStore aiBotDataStore) {
    return Preconditions.checkNotNullFromProvides(module.provideAiBotRepository$app_release(aiBotDataStore));
  }
}
