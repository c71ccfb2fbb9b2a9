/*
 * Supplies IAnalyticsRepository by taking an IAnalyticsDataStore from its provider, passing it to
 * RepositoryModule, and failing on a null result.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.IAnalyticsDataStore;
import com.brirelor.wakiex.domain.repository.IAnalyticsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideAnalyticsRepository$app_releaseFactory implements Factory<IAnalyticsRepository> {
  private final RepositoryModule module;

  /**
   * Held unresolved until get() runs, so building this factory does not create a data store.
   */
  private final Provider<IAnalyticsDataStore> analyticsDataStoreProvider;

  public RepositoryModule_ProvideAnalyticsRepository$app_releaseFactory(RepositoryModule module,
      Provider<IAnalyticsDataStore> analyticsDataStoreProvider) {
    this.module = module;
    this.analyticsDataStoreProvider = analyticsDataStoreProvider;
  }

  @Override
  public IAnalyticsRepository get() {
    // Each get() call fetches the data store and asks the module for a repository anew; no result
    // is kept.
    return provideAnalyticsRepository$app_release(module, analyticsDataStoreProvider.get());
  }

  public static RepositoryModule_ProvideAnalyticsRepository$app_releaseFactory create(
      RepositoryModule module, Provider<IAnalyticsDataStore> analyticsDataStoreProvider) {
    return new RepositoryModule_ProvideAnalyticsRepository$app_releaseFactory(module, analyticsDataStoreProvider);
  }

  /**
   * Static form that adds only the null check, which turns a null repository into a
   * NullPointerException.
   */
  public static IAnalyticsRepository provideAnalyticsRepository$app_release(RepositoryModule module,
      IAnalyticsDataStore analyticsDataStore) {
    return Preconditions.checkNotNullFromProvides(module.provideAnalyticsRepository$app_release(analyticsDataStore));
  }
}
