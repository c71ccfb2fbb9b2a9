/*
 * Supplies an IRemoteFilesRepository. create stores the module and a remote files data store
 * provider, and get resolves that provider and delegates to the static provide method. That method
 * calls RepositoryModule and throws NullPointerException when it gets null back.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.IRemoteFilesDataStore;
import com.brirelor.wakiex.domain.repository.IRemoteFilesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideRemoteFilesRepository$app_releaseFactory implements Factory<IRemoteFilesRepository> {
  private final RepositoryModule module;

  /**
   * Kept as a Provider, so the data store is resolved on each get call and not when the factory is
   * built.
   */
  private final Provider<IRemoteFilesDataStore> remoteFilesDataStoreProvider;

  public RepositoryModule_ProvideRemoteFilesRepository$app_releaseFactory(RepositoryModule module,
      Provider<IRemoteFilesDataStore> remoteFilesDataStoreProvider) {
    this.module = module;
    this.remoteFilesDataStoreProvider = remoteFilesDataStoreProvider;
  }

  @Override
  public IRemoteFilesRepository get() {
    return provideRemoteFilesRepository$app_release(module, remoteFilesDataStoreProvider.get());
  }

  public static RepositoryModule_ProvideRemoteFilesRepository$app_releaseFactory create(
      RepositoryModule module, Provider<IRemoteFilesDataStore> remoteFilesDataStoreProvider) {
    return new RepositoryModule_ProvideRemoteFilesRepository$app_releaseFactory(module, remoteFilesDataStoreProvider);
  }

  /**
   * Public and static, so the same module call and null check can be reused with a data store that
   * was already obtained.
   */
  public static IRemoteFilesRepository provideRemoteFilesRepository$app_release(
      RepositoryModule instance, IRemoteFilesDataStore remoteFilesDataStore) {
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteFilesRepository$app_release(remoteFilesDataStore));
  }
}
