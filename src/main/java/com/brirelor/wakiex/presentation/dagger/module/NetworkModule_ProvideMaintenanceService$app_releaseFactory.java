/*
 * Turns a Retrofit instance into a MaintenanceService. get() pulls the Retrofit from its provider
 * and hands it to NetworkModule's maintenance method, which decides how the service is built.
 * Between calls the class keeps nothing besides the module and the provider.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.service.MaintenanceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideMaintenanceService$app_releaseFactory implements Factory<MaintenanceService> {
  private final NetworkModule module;

  /**
   * Which Retrofit arrives here depends on the provider passed to create(). This class takes no
   * part in choosing between the Retrofit adapters built in this package.
   */
  private final Provider<Retrofit> restClientProvider;

  public NetworkModule_ProvideMaintenanceService$app_releaseFactory(NetworkModule module,
      Provider<Retrofit> restClientProvider) {
    this.module = module;
    this.restClientProvider = restClientProvider;
  }

  @Override
  public MaintenanceService get() {
    return provideMaintenanceService$app_release(module, restClientProvider.get());
  }

  public static NetworkModule_ProvideMaintenanceService$app_releaseFactory create(
      NetworkModule module, Provider<Retrofit> restClientProvider) {
    return new NetworkModule_ProvideMaintenanceService$app_releaseFactory(module, restClientProvider);
  }

  public static MaintenanceService provideMaintenanceService$app_release(NetworkModule instance,
      Retrofit restClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideMaintenanceService$app_release(restClient));
  }
}
