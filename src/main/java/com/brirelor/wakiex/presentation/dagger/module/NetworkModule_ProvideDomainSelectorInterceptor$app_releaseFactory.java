/*
 * Supplies an OkHttp Interceptor. It resolves NetworkSettings from the stored provider on each
 * get() and passes them to the module's provideDomainSelectorInterceptor$app_release method, which
 * decides how that interceptor behaves.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.domain.NetworkSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class NetworkModule_ProvideDomainSelectorInterceptor$app_releaseFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  private final Provider<NetworkSettings> networkSettingsProvider;

  public NetworkModule_ProvideDomainSelectorInterceptor$app_releaseFactory(NetworkModule module,
      Provider<NetworkSettings> networkSettingsProvider) {
    this.module = module;
    this.networkSettingsProvider = networkSettingsProvider;
  }

  @Override
  public Interceptor get() {
    // NetworkSettings are resolved when the interceptor is requested, not when the factory is
    // built. Every call runs the module method again.
    return provideDomainSelectorInterceptor$app_release(module, networkSettingsProvider.get());
  }

  public static NetworkModule_ProvideDomainSelectorInterceptor$app_releaseFactory create(
      NetworkModule module, Provider<NetworkSettings> networkSettingsProvider) {
    return new NetworkModule_ProvideDomainSelectorInterceptor$app_releaseFactory(module, networkSettingsProvider);
  }

  public static Interceptor provideDomainSelectorInterceptor$app_release(NetworkModule instance,
      NetworkSettings networkSettings) {
    // A null interceptor from the module fails here with a NullPointerException instead of being
    // added to a client.
    return Preconditions.checkNotNullFromProvides(instance.provideDomainSelectorInterceptor$app_release(networkSettings));
  }
}
