/*
 * Builds the header Interceptor from an AuthTokenProvider. get() fetches the token provider,
 * passes it to NetworkModule's header method and rejects a null result. Each get() repeats both
 * steps, so no interceptor is kept between calls.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.storage.AuthTokenProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class NetworkModule_ProvideHeaders$app_releaseFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  private final Provider<AuthTokenProvider> authTokenProvider;

  public NetworkModule_ProvideHeaders$app_releaseFactory(NetworkModule module,
      Provider<AuthTokenProvider> authTokenProvider) {
    this.module = module;
    this.authTokenProvider = authTokenProvider;
  }

  @Override
  public Interceptor get() {
    // The AuthTokenProvider is resolved before the module method is called, so a failure in that
    // provider surfaces here before any interceptor exists.
    return provideHeaders$app_release(module, authTokenProvider.get());
  }

  public static NetworkModule_ProvideHeaders$app_releaseFactory create(NetworkModule module,
      Provider<AuthTokenProvider> authTokenProvider) {
    return new NetworkModule_ProvideHeaders$app_releaseFactory(module, authTokenProvider);
  }

  public static Interceptor provideHeaders$app_release(NetworkModule instance,
      AuthTokenProvider authTokenProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideHeaders$app_release(authTokenProvider));
  }
}
