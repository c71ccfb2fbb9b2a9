/*
 * Supplies an IRemoteFilesDataStore that depends on a RemoteFilesService rather than the socket
 * handler. get() resolves that service from its provider and forwards it to
 * DataStoreModule.provideRemoteFilesDataStore$app_release. The static method adds a null check on
 * what the module returns.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.IRemoteFilesDataStore;
import com.brirelor.wakiex.data.service.RemoteFilesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideRemoteFilesDataStore$app_releaseFactory implements Factory<IRemoteFilesDataStore> {
  private final DataStoreModule module;

  /**
   * A provider rather than the service itself, so the service is resolved per get() call, not once
   * at construction.
   */
  private final Provider<RemoteFilesService> remoteFilesServiceProvider;

  public DataStoreModule_ProvideRemoteFilesDataStore$app_releaseFactory(DataStoreModule module,
      Provider<RemoteFilesService> remoteFilesServiceProvider) {
    this.module = module;
    this.remoteFilesServiceProvider = remoteFilesServiceProvider;
  }

  /**
   * Returns whatever the module builds on this call; no earlier result is reused.
   */
  @Override
  public IRemoteFilesDataStore get() {
    return provideRemoteFilesDataStore$app_release(module, remoteFilesServiceProvider.get());
  }

  public static DataStoreModule_ProvideRemoteFilesDataStore$app_releaseFactory create(
      DataStoreModule module, Provider<RemoteFilesService> remoteFilesServiceProvider) {
    return new DataStoreModule_ProvideRemoteFilesDataStore$app_releaseFactory(module, remoteFilesServiceProvider);
  }

  /**
   * Throws a NullPointerException instead of returning null if the module method yields null.
   */
  public static IRemoteFilesDataStore provideRemoteFilesDataStore$app_release(
      DataStoreModule instance, RemoteFilesService remoteFilesService) {
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteFilesDataStore$app_release(remoteFilesService));
  }
}
