/*
 * Supplies an IClubsRepository that the RepositoryModule builds from a clubs data store, an
 * IMemoryCache and a Gson instance, all pulled from their providers on each get(). Construction
 * only stores the providers, so a provider that fails does so only when the repository is
 * requested.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.google.gson.Gson;
import com.brirelor.wakiex.data.datastore.IClubsDataStore;
import com.brirelor.wakiex.data.storage.IMemoryCache;
import com.brirelor.wakiex.domain.repository.IClubsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideClubsRepository$app_releaseFactory implements Factory<IClubsRepository> {
  private final RepositoryModule module;

  private final Provider<IClubsDataStore> clubsDataStoreProvider;

  private final Provider<IMemoryCache> memoryCacheProvider;

  private final Provider<Gson> gsonProvider;

  public RepositoryModule_ProvideClubsRepository$app_releaseFactory(RepositoryModule module,
      Provider<IClubsDataStore> clubsDataStoreProvider,
      Provider<IMemoryCache> memoryCacheProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.clubsDataStoreProvider = clubsDataStoreProvider;
    this.memoryCacheProvider = memoryCacheProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public IClubsRepository get() {
    // Arguments are resolved in the order data store, memory cache, Gson, which must match the
    // module method's parameters. Whether the same cache or Gson object is shared with other
    // repositories depends on how those providers are bound, not on this factory.
    return provideClubsRepository$app_release(module, clubsDataStoreProvider.get(), memoryCacheProvider.get(), gsonProvider.get());
  }

  public static RepositoryModule_ProvideClubsRepository$app_releaseFactory create(
      RepositoryModule module, Provider<IClubsDataStore> clubsDataStoreProvider,
      Provider<IMemoryCache> memoryCacheProvider, Provider<Gson> gsonProvider) {
    return new RepositoryModule_ProvideClubsRepository$app_releaseFactory(module, clubsDataStoreProvider, memoryCacheProvider, gsonProvider);
  }

  public static IClubsRepository provideClubsRepository$app_release(RepositoryModule instance,
      IClubsDataStore clubsDataStore, IMemoryCache memoryCache, Gson gson) {
    // Throws a NullPointerException if the module's result is null.
    return Preconditions.checkNotNullFromProvides(instance.provideClubsRepository$app_release(clubsDataStore, memoryCache, gson));
  }
}
