/*
 * Supplies an IFavRepository that the RepositoryModule builds from a Gson instance and an
 * IFavDataStore, both resolved from their providers when get() runs.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.google.gson.Gson;
import com.brirelor.wakiex.data.datastore.IFavDataStore;
import com.brirelor.wakiex.domain.repository.IFavRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideFavRepository$app_releaseFactory implements Factory<IFavRepository> {
  private final RepositoryModule module;

  /**
   * Gson comes first here, unlike the clubs factory where the data store comes first; the order in
   * get() follows this module method's parameters, not a shared convention.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<IFavDataStore> favDataStoreProvider;

  public RepositoryModule_ProvideFavRepository$app_releaseFactory(RepositoryModule module,
      Provider<Gson> gsonProvider, Provider<IFavDataStore> favDataStoreProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.favDataStoreProvider = favDataStoreProvider;
  }

  @Override
  public IFavRepository get() {
    // Gson is resolved before the data store, so a failing Gson provider stops the data store from
    // being requested.
    return provideFavRepository$app_release(module, gsonProvider.get(), favDataStoreProvider.get());
  }

  public static RepositoryModule_ProvideFavRepository$app_releaseFactory create(
      RepositoryModule module, Provider<Gson> gsonProvider,
      Provider<IFavDataStore> favDataStoreProvider) {
    return new RepositoryModule_ProvideFavRepository$app_releaseFactory(module, gsonProvider, favDataStoreProvider);
  }

  public static IFavRepository provideFavRepository$app_release(RepositoryModule instance,
      Gson gson, IFavDataStore favDataStore) {
    // Returns the module's repository unchanged, or throws a NullPointerException if it is null.
    return Preconditions.checkNotNullFromProvides(instance.provideFavRepository$app_release(gson, favDataStore));
  }
}
