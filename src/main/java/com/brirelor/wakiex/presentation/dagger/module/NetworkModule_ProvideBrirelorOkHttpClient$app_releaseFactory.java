/*
 * Builds an OkHttpClient by handing two Interceptor instances to NetworkModule's client method and
 * refusing a null result. get() pulls both interceptors from their providers on every call, so
 * nothing is cached here. The constructor and create() only store the module and the providers.
 * The static method lets a caller that already holds both interceptors skip the providers and
 * still get the null check.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideBrirelorOkHttpClient$app_releaseFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Interceptor> requestInterceptorProvider;

  private final Provider<Interceptor> domainSelectorInterceptorProvider;

  public NetworkModule_ProvideBrirelorOkHttpClient$app_releaseFactory(NetworkModule module,
      Provider<Interceptor> requestInterceptorProvider,
      Provider<Interceptor> domainSelectorInterceptorProvider) {
    this.module = module;
    this.requestInterceptorProvider = requestInterceptorProvider;
    this.domainSelectorInterceptorProvider = domainSelectorInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so the request interceptor is resolved before the
    // domain selector interceptor, and both are resolved before the module method runs.
    return provideBrirelorOkHttpClient$app_release(module, requestInterceptorProvider.get(), domainSelectorInterceptorProvider.get());
  }

  public static NetworkModule_ProvideBrirelorOkHttpClient$app_releaseFactory create(
      NetworkModule module, Provider<Interceptor> requestInterceptorProvider,
      Provider<Interceptor> domainSelectorInterceptorProvider) {
    return new NetworkModule_ProvideBrirelorOkHttpClient$app_releaseFactory(module, requestInterceptorProvider, domainSelectorInterceptorProvider);
  }

  public static OkHttpClient provideBrirelorOkHttpClient$app_release(NetworkModule instance,
      Interceptor requestInterceptor, Interceptor domainSelectorInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideBrirelorOkHttpClient$app_release(requestInterceptor, domainSelectorInterceptor));
  }
}
