/*
 * Supplies an IUserRepository through RepositoryModule's profile provider method, combining Gson,
 * a local and a cloud IUserDataStore, an auth data store, a memory cache and saved user tokens.
 * The six providers are stored at construction and all of them are resolved on each get call, in
 * declaration order. They are then passed to the static provide method, which invokes the module
 * and rejects a null result. Nothing is cached between calls.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.google.gson.Gson;
import com.brirelor.wakiex.data.datastore.IAuthDataStore;
import com.brirelor.wakiex.data.datastore.IUserDataStore;
import com.brirelor.wakiex.data.storage.IMemoryCache;
import com.brirelor.wakiex.data.storage.ISavedUserTokensProvider;
import com.brirelor.wakiex.domain.repository.IUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideProfileRepository$app_releaseFactory implements Factory<IUserRepository> {
  private final RepositoryModule module;

  private final Provider<Gson> gsonProvider;

  /**
   * The local and cloud stores share the type IUserDataStore, so only argument position tells them
   * apart, and the compiler cannot catch the two being swapped.
   */
  private final Provider<IUserDataStore> localProfileDataStoreProvider;

  private final Provider<IUserDataStore> cloudProfileDataStoreProvider;

  private final Provider<IAuthDataStore> authDataStoreProvider;

  private final Provider<IMemoryCache> memoryCacheProvider;

  private final Provider<ISavedUserTokensProvider> savedUserTokensProvider;

  /**
   * Here and in create, the two data store providers must be passed as local then cloud, which
   * matches how get forwards them to the module.
   */
  public RepositoryModule_ProvideProfileRepository$app_releaseFactory(RepositoryModule module,
      Provider<Gson> gsonProvider,
      Provider<IUserDataStore> localProfileDataStoreProvider,
      Provider<IUserDataStore> cloudProfileDataStoreProvider,
      Provider<IAuthDataStore> authDataStoreProvider, Provider<IMemoryCache> memoryCacheProvider,
      Provider<ISavedUserTokensProvider> savedUserTokensProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.localProfileDataStoreProvider = localProfileDataStoreProvider;
    this.cloudProfileDataStoreProvider = cloudProfileDataStoreProvider;
    this.authDataStoreProvider = authDataStoreProvider;
    this.memoryCacheProvider = memoryCacheProvider;
    this.savedUserTokensProvider = savedUserTokensProvider;
  }

  @Override
  public IUserRepository get() {
    // localProfileDataStoreProvider is read before cloudProfileDataStoreProvider, and the module
    // receives them in that same second and third position.
    return provideProfileRepository$app_release(module, gsonProvider.get(), localProfileDataStoreProvider.get(), cloudProfileDataStoreProvider.get(), authDataStoreProvider.get(), memoryCacheProvider.get(), savedUserTokensProvider.get());
  }

  public static RepositoryModule_ProvideProfileRepository$app_releaseFactory create(
      RepositoryModule module, Provider<Gson> gsonProvider,
      Provider<IUserDataStore> localProfileDataStoreProvider,
      Provider<IUserDataStore> cloudProfileDataStoreProvider,
      Provider<IAuthDataStore> authDataStoreProvider, Provider<IMemoryCache> memoryCacheProvider,
      Provider<ISavedUserTokensProvider> savedUserTokensProvider) {
    return new RepositoryModule_ProvideProfileRepository$app_releaseFactory(module, gsonProvider, localProfileDataStoreProvider, cloudProfileDataStoreProvider, authDataStoreProvider, memoryCacheProvider, savedUserTokensProvider);
  }

  public static IUserRepository provideProfileRepository$app_release(RepositoryModule instance,
      Gson gson, IUserDataStore localProfileDataStore, IUserDataStore cloudProfileDataStore,
      IAuthDataStore authDataStore, IMemoryCache memoryCache,
      ISavedUserTokensProvider savedUserTokensProvider) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideProfileRepository$app_release(gson, localProfileDataStore, cloudProfileDataStore, authDataStore, memoryCache, savedUserTokensProvider));
  }
}
