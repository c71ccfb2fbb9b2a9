/*
 * Builds an OkHttpClient from a single request Interceptor through NetworkModule's third-party
 * client method. Unlike the Brirelor client factory, it takes no domain selector interceptor, so
 * each get() resolves only one provider.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideThirdPartyOkHttpClient$app_releaseFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Interceptor> requestInterceptorProvider;

  public NetworkModule_ProvideThirdPartyOkHttpClient$app_releaseFactory(NetworkModule module,
      Provider<Interceptor> requestInterceptorProvider) {
    this.module = module;
    this.requestInterceptorProvider = requestInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The interceptor is fetched on every call and passed straight through. The module method
    // decides how it is attached to the client.
    return provideThirdPartyOkHttpClient$app_release(module, requestInterceptorProvider.get());
  }

  public static NetworkModule_ProvideThirdPartyOkHttpClient$app_releaseFactory create(
      NetworkModule module, Provider<Interceptor> requestInterceptorProvider) {
    return new NetworkModule_ProvideThirdPartyOkHttpClient$app_releaseFactory(module, requestInterceptorProvider);
  }

  public static OkHttpClient provideThirdPartyOkHttpClient$app_release(NetworkModule instance,
      Interceptor requestInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideThirdPartyOkHttpClient$app_release(requestInterceptor));
  }
}
