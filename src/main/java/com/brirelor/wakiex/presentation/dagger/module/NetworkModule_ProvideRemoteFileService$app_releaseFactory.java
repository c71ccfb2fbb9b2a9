/*
 * Creates a RemoteFilesService by passing the Retrofit from its provider to NetworkModule's remote
 * file method, and refuses a null result.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.service.RemoteFilesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRemoteFileService$app_releaseFactory implements Factory<RemoteFilesService> {
  private final NetworkModule module;

  /**
   * Holds the Retrofit source. It is asked for a value once per get() call, never at construction.
   */
  private final Provider<Retrofit> restClientProvider;

  public NetworkModule_ProvideRemoteFileService$app_releaseFactory(NetworkModule module,
      Provider<Retrofit> restClientProvider) {
    this.module = module;
    this.restClientProvider = restClientProvider;
  }

  @Override
  public RemoteFilesService get() {
    return provideRemoteFileService$app_release(module, restClientProvider.get());
  }

  public static NetworkModule_ProvideRemoteFileService$app_releaseFactory create(
      NetworkModule module, Provider<Retrofit> restClientProvider) {
    return new NetworkModule_ProvideRemoteFileService$app_releaseFactory(module, restClientProvider);
  }

  public static RemoteFilesService provideRemoteFileService$app_release(NetworkModule instance,
      Retrofit restClient) {
    // The static form lets a caller with a ready Retrofit build the service directly, while
    // keeping the same NullPointerException on a null module result.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteFileService$app_release(restClient));
  }
}
