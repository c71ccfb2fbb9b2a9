/*
 * Supplies IActivityRepository by fetching an IActivityDataStore from its provider and handing it
 * to RepositoryModule, rejecting a null repository. The module sees only the interface, so the
 * concrete data store is whatever that provider returns.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.IActivityDataStore;
import com.brirelor.wakiex.domain.repository.IActivityRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideActivityRepository$app_releaseFactory implements Factory<IActivityRepository> {
  private final RepositoryModule module;

  private final Provider<IActivityDataStore> activityDataStoreProvider;

  public RepositoryModule_ProvideActivityRepository$app_releaseFactory(RepositoryModule module,
      Provider<IActivityDataStore> activityDataStoreProvider) {
    this.module = module;
    this.activityDataStoreProvider = activityDataStoreProvider;
  }

  @Override
  public IActivityRepository get() {
    // The data store is resolved on each get() call, so a later call can receive a different store
    // unless its provider caches.
    return provideActivityRepository$app_release(module, activityDataStoreProvider.get());
  }

  public static RepositoryModule_ProvideActivityRepository$app_releaseFactory create(
      RepositoryModule module, Provider<IActivityDataStore> activityDataStoreProvider) {
    return new RepositoryModule_ProvideActivityRepository$app_releaseFactory(module, activityDataStoreProvider);
  }

  /**
   * Wraps the module call with a null check that throws NullPointerException.
   */
  public static IActivityRepository provideActivityRepository$app_release(RepositoryModule module,
      IActivityDataStore activityDataStore) {
    return Preconditions.checkNotNullFromProvides(module.provideActivityRepository$app_release(activityDataStore));
  }
}
