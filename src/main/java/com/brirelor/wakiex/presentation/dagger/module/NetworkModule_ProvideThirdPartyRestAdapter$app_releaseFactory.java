/*
 * Assembles a Retrofit adapter for third-party use from Gson, an OkHttpClient and NetworkSettings.
 * Construction is left to NetworkModule's third-party adapter method, and a null result is
 * rejected. Its fields and methods mirror the pusher and service-status adapter factories one for
 * one.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.google.gson.Gson;
import com.brirelor.wakiex.domain.NetworkSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideThirdPartyRestAdapter$app_releaseFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  /**
   * Whether this OkHttpClient is the one built by the third-party client factory or the Brirelor
   * one depends on the provider passed to create(). This class accepts any OkHttpClient.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<NetworkSettings> networkSettingsProvider;

  public NetworkModule_ProvideThirdPartyRestAdapter$app_releaseFactory(NetworkModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<NetworkSettings> networkSettingsProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.networkSettingsProvider = networkSettingsProvider;
  }

  @Override
  public Retrofit get() {
    return provideThirdPartyRestAdapter$app_release(module, gsonProvider.get(), okHttpClientProvider.get(), networkSettingsProvider.get());
  }

  public static NetworkModule_ProvideThirdPartyRestAdapter$app_releaseFactory create(
      NetworkModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<NetworkSettings> networkSettingsProvider) {
    return new NetworkModule_ProvideThirdPartyRestAdapter$app_releaseFactory(module, gsonProvider, okHttpClientProvider, networkSettingsProvider);
  }

  public static Retrofit provideThirdPartyRestAdapter$app_release(NetworkModule instance, Gson gson,
      OkHttpClient okHttpClient, NetworkSettings networkSettings) {
    // A null adapter from the module fails here with a NullPointerException instead of reaching
    // callers.
    return Preconditions.checkNotNullFromProvides(instance.provideThirdPartyRestAdapter$app_release(gson, okHttpClient, networkSettings));
  }
}
