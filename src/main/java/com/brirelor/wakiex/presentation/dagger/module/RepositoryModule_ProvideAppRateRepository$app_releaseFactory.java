/*
 * Supplies IAppRateRepository by resolving an IAppRateDataStore and handing it to
 * RepositoryModule, with a null check on the repository it returns.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.IAppRateDataStore;
import com.brirelor.wakiex.domain.repository.IAppRateRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideAppRateRepository$app_releaseFactory implements Factory<IAppRateRepository> {
  private final RepositoryModule module;

  /**
   * Not called in the constructor; the data store is obtained only when a repository is requested.
   */
  private final Provider<IAppRateDataStore> appRateDataStoreProvider;

  public RepositoryModule_ProvideAppRateRepository$app_releaseFactory(RepositoryModule module,
      Provider<IAppRateDataStore> appRateDataStoreProvider) {
    this.module = module;
    this.appRateDataStoreProvider = appRateDataStoreProvider;
  }

  @Override
  public IAppRateRepository get() {
    // Repeated get() calls repeat both the provider call and the module call.
    return provideAppRateRepository$app_release(module, appRateDataStoreProvider.get());
  }

  public static RepositoryModule_ProvideAppRateRepository$app_releaseFactory create(
      RepositoryModule module, Provider<IAppRateDataStore> appRateDataStoreProvider) {
    return new RepositoryModule_ProvideAppRateRepository$app_releaseFactory(module, appRateDataStoreProvider);
  }

  /**
   * A null repository from the module throws NullPointerException here.
   */
  public static IAppRateRepository provideAppRateRepository$app_release(RepositoryModule module,
      IAppRateDataStore appRateDataStore) {
    return Preconditions.checkNotNullFromProvides(module.provideAppRateRepository$app_release(appRateDataStore));
  }
}
