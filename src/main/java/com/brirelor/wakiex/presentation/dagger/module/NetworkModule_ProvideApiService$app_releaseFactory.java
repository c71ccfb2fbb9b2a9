/*
 * Supplies a RestApiService. It resolves a Retrofit from the stored provider on each get() and
 * passes it to the module's provideApiService$app_release method, then rejects a null result.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.service.RestApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideApiService$app_releaseFactory implements Factory<RestApiService> {
  private final NetworkModule module;

  private final Provider<Retrofit> restClientProvider;

  public NetworkModule_ProvideApiService$app_releaseFactory(NetworkModule module,
      Provider<Retrofit> restClientProvider) {
    this.module = module;
    this.restClientProvider = restClientProvider;
  }

  @Override
  public RestApiService get() {
    // The Retrofit provider is queried on every call, and the module method runs again each time.
    // Any reuse of the client or the service depends on the provider and the module, not on this
    // factory.
    return provideApiService$app_release(module, restClientProvider.get());
  }

  public static NetworkModule_ProvideApiService$app_releaseFactory create(NetworkModule module,
      Provider<Retrofit> restClientProvider) {
    return new NetworkModule_ProvideApiService$app_releaseFactory(module, restClientProvider);
  }

  public static RestApiService provideApiService$app_release(NetworkModule instance,
      Retrofit restClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiService$app_release(restClient));
  }
}
