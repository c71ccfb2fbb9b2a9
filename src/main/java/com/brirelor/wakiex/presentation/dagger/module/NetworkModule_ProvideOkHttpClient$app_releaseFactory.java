/*
 * Supplies an OkHttpClient by taking an Interceptor from its provider and passing it to the
 * NetworkModule's provideOkHttpClient$app_release method. Nothing is cached, so each get() fetches
 * the interceptor again and asks the module for a new client.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClient$app_releaseFactory implements Provider<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Interceptor> requestInterceptorProvider;

  public NetworkModule_ProvideOkHttpClient$app_releaseFactory(
      NetworkModule module, Provider<Interceptor> requestInterceptorProvider) {
    this.module = module;
    this.requestInterceptorProvider = requestInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient$app_release(module, requestInterceptorProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClient$app_releaseFactory create(
      NetworkModule module, Provider<Interceptor> requestInterceptorProvider) {
    return new NetworkModule_ProvideOkHttpClient$app_releaseFactory(module, requestInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient$app_release(NetworkModule instance, Interceptor requestInterceptor) {
    // If the module returns null, this throws a NullPointerException carrying this message, so a
    // null client is never injected.
    return Preconditions.checkNotNull(instance.provideOkHttpClient$app_release(requestInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
