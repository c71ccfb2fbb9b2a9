/*
 * Supplies an IBytesunGamesRepository by taking an IBytesunGamesDataStore from its provider and
 * handing it to the RepositoryModule's matching provide method. Nothing is resolved at
 * construction; each get() asks the provider again and calls the module again.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.IBytesunGamesDataStore;
import com.brirelor.wakiex.domain.repository.IBytesunGamesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideBytesunGamesRepository$app_releaseFactory implements Factory<IBytesunGamesRepository> {
  private final RepositoryModule module;

  private final Provider<IBytesunGamesDataStore> bytesunGamesDataStoreProvider;

  public RepositoryModule_ProvideBytesunGamesRepository$app_releaseFactory(RepositoryModule module,
      Provider<IBytesunGamesDataStore> bytesunGamesDataStoreProvider) {
    this.module = module;
    this.bytesunGamesDataStoreProvider = bytesunGamesDataStoreProvider;
  }

  @Override
  public IBytesunGamesRepository get() {
    // No instance is kept here, so whether two calls return the same repository depends on the
    // module and the data store provider.
    return provideBytesunGamesRepository$app_release(module, bytesunGamesDataStoreProvider.get());
  }

  public static RepositoryModule_ProvideBytesunGamesRepository$app_releaseFactory create(
      RepositoryModule module, Provider<IBytesunGamesDataStore> bytesunGamesDataStoreProvider) {
    return new RepositoryModule_ProvideBytesunGamesRepository$app_releaseFactory(module, bytesunGamesDataStoreProvider);
  }

  public static IBytesunGamesRepository provideBytesunGamesRepository$app_release(
      RepositoryModule instance, IBytesunGamesDataStore bytesunGamesDataStore) {
    // Throws a NullPointerException instead of returning null if the module method yields null; a
    // non-null result is passed through as is.
    return Preconditions.checkNotNullFromProvides(instance.provideBytesunGamesRepository$app_release(bytesunGamesDataStore));
  }
}
