/*
 * Supplies an IShareRepository by handing a share data store to RepositoryModule's provider
 * method. get resolves the store, and the static provide method calls the module and fails fast on
 * a null result.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.IShareDataStore;
import com.brirelor.wakiex.domain.repository.IShareRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideShareRepository$app_releaseFactory implements Factory<IShareRepository> {
  private final RepositoryModule module;

  private final Provider<IShareDataStore> shareDataStoreProvider;

  public RepositoryModule_ProvideShareRepository$app_releaseFactory(RepositoryModule module,
      Provider<IShareDataStore> shareDataStoreProvider) {
    this.module = module;
    this.shareDataStoreProvider = shareDataStoreProvider;
  }

  @Override
  public IShareRepository get() {
    // The provider is resolved on every call, and the module is invoked again each time.
    return provideShareRepository$app_release(module, shareDataStoreProvider.get());
  }

  public static RepositoryModule_ProvideShareRepository$app_releaseFactory create(
      RepositoryModule module, Provider<IShareDataStore> shareDataStoreProvider) {
    // create only wraps its arguments; no provider is resolved until get runs.
    return new RepositoryModule_ProvideShareRepository$app_releaseFactory(module, shareDataStoreProvider);
  }

  public static IShareRepository provideShareRepository$app_release(RepositoryModule instance,
      IShareDataStore shareDataStore) {
    return Preconditions.checkNotNullFromProvides(instance.provideShareRepository$app_release(shareDataStore));
  }
}
