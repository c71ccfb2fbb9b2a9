/*
 * Supplies IAlarmsRepository by resolving an IAlarmsDataStore, handing it to RepositoryModule, and
 * then rejecting a null result.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.IAlarmsDataStore;
import com.brirelor.wakiex.domain.repository.IAlarmsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideAlarmsRepository$app_releaseFactory implements Factory<IAlarmsRepository> {
  private final RepositoryModule module;

  /**
   * Typed only as IAlarmsDataStore; "cloud" appears in the name alone, and the implementation that
   * arrives is set by the binding behind this provider.
   */
  private final Provider<IAlarmsDataStore> cloudAlarmsDataStoreProvider;

  public RepositoryModule_ProvideAlarmsRepository$app_releaseFactory(RepositoryModule module,
      Provider<IAlarmsDataStore> cloudAlarmsDataStoreProvider) {
    this.module = module;
    this.cloudAlarmsDataStoreProvider = cloudAlarmsDataStoreProvider;
  }

  @Override
  public IAlarmsRepository get() {
    // Resolves the data store at call time, so each get() may receive a fresh store.
    return provideAlarmsRepository$app_release(module, cloudAlarmsDataStoreProvider.get());
  }

  public static RepositoryModule_ProvideAlarmsRepository$app_releaseFactory create(
      RepositoryModule module, Provider<IAlarmsDataStore> cloudAlarmsDataStoreProvider) {
    return new RepositoryModule_ProvideAlarmsRepository$app_releaseFactory(module, cloudAlarmsDataStoreProvider);
  }

  /**
   * Throws NullPointerException if the module yields null.
   */
  public static IAlarmsRepository provideAlarmsRepository$app_release(RepositoryModule module,
      IAlarmsDataStore cloudAlarmsDataStore) {
    return Preconditions.checkNotNullFromProvides(module.provideAlarmsRepository$app_release(cloudAlarmsDataStore));
  }
}
