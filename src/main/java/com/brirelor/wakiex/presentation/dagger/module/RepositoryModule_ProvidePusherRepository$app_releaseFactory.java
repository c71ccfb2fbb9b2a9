/*
 * Supplies an IPusherRepository. Each get call resolves a pusher data store provider and hands the
 * store to RepositoryModule, and the static provide method checks that the module did not return
 * null.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.IPusherDataStore;
import com.brirelor.wakiex.domain.repository.IPusherRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidePusherRepository$app_releaseFactory implements Factory<IPusherRepository> {
  private final RepositoryModule module;

  private final Provider<IPusherDataStore> pusherDataStoreProvider;

  public RepositoryModule_ProvidePusherRepository$app_releaseFactory(RepositoryModule module,
      Provider<IPusherDataStore> pusherDataStoreProvider) {
    this.module = module;
    this.pusherDataStoreProvider = pusherDataStoreProvider;
  }

  @Override
  public IPusherRepository get() {
    // Each call resolves the provider and invokes the module anew; the factory keeps no result of
    // its own.
    return providePusherRepository$app_release(module, pusherDataStoreProvider.get());
  }

  public static RepositoryModule_ProvidePusherRepository$app_releaseFactory create(
      RepositoryModule module, Provider<IPusherDataStore> pusherDataStoreProvider) {
    return new RepositoryModule_ProvidePusherRepository$app_releaseFactory(module, pusherDataStoreProvider);
  }

  public static IPusherRepository providePusherRepository$app_release(RepositoryModule instance,
      IPusherDataStore pusherDataStore) {
    // A null return becomes a NullPointerException instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.providePusherRepository$app_release(pusherDataStore));
  }
}
