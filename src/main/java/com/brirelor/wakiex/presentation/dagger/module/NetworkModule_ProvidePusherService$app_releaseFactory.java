/*
 * Creates a PusherService from a Retrofit instance supplied by a provider, calling NetworkModule's
 * pusher service method on each get().
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.service.PusherService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidePusherService$app_releaseFactory implements Factory<PusherService> {
  private final NetworkModule module;

  /**
   * Provides the Retrofit used to build the service. Several factories in this package produce a
   * Retrofit, so binding this provider to the right adapter is up to the code that calls create().
   */
  private final Provider<Retrofit> restClientProvider;

  public NetworkModule_ProvidePusherService$app_releaseFactory(NetworkModule module,
      Provider<Retrofit> restClientProvider) {
    this.module = module;
    this.restClientProvider = restClientProvider;
  }

  @Override
  public PusherService get() {
    return providePusherService$app_release(module, restClientProvider.get());
  }

  public static NetworkModule_ProvidePusherService$app_releaseFactory create(NetworkModule module,
      Provider<Retrofit> restClientProvider) {
    return new NetworkModule_ProvidePusherService$app_releaseFactory(module, restClientProvider);
  }

  public static PusherService providePusherService$app_release(NetworkModule instance,
      Retrofit restClient) {
    // A null service fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePusherService$app_release(restClient));
  }
}
