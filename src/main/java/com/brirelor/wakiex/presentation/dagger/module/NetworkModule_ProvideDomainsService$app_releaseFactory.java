/*
 * Supplies a DomainsService. It resolves a Retrofit from the stored provider on each get(), passes
 * it to the module's provideDomainsService$app_release method, and rejects a null result. Which
 * Retrofit it receives depends entirely on the provider given to create or the constructor.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.service.DomainsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideDomainsService$app_releaseFactory implements Factory<DomainsService> {
  private final NetworkModule module;

  private final Provider<Retrofit> restClientProvider;

  public NetworkModule_ProvideDomainsService$app_releaseFactory(NetworkModule module,
      Provider<Retrofit> restClientProvider) {
    this.module = module;
    this.restClientProvider = restClientProvider;
  }

  @Override
  public DomainsService get() {
    // No result is kept between calls. Each get() queries the Retrofit provider and calls the
    // module method anew.
    return provideDomainsService$app_release(module, restClientProvider.get());
  }

  public static NetworkModule_ProvideDomainsService$app_releaseFactory create(NetworkModule module,
      Provider<Retrofit> restClientProvider) {
    return new NetworkModule_ProvideDomainsService$app_releaseFactory(module, restClientProvider);
  }

  public static DomainsService provideDomainsService$app_release(NetworkModule instance,
      Retrofit restClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideDomainsService$app_release(restClient));
  }
}
