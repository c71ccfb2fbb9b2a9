/*
 * Assembles a Retrofit adapter from Gson, an OkHttpClient and NetworkSettings by passing all three
 * to NetworkModule's pusher adapter method. Its structure matches the service-status and
 * third-party adapter factories, and only the module method it calls differs. Any difference
 * between the adapters therefore comes from NetworkModule, not from this class.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.google.gson.Gson;
import com.brirelor.wakiex.domain.NetworkSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidePusherRestAdapter$app_releaseFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<NetworkSettings> networkSettingsProvider;

  public NetworkModule_ProvidePusherRestAdapter$app_releaseFactory(NetworkModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<NetworkSettings> networkSettingsProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.networkSettingsProvider = networkSettingsProvider;
  }

  @Override
  public Retrofit get() {
    // The three providers are queried in argument order on every call, so each get() may build a
    // new Retrofit unless the caller caches it.
    return providePusherRestAdapter$app_release(module, gsonProvider.get(), okHttpClientProvider.get(), networkSettingsProvider.get());
  }

  public static NetworkModule_ProvidePusherRestAdapter$app_releaseFactory create(
      NetworkModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<NetworkSettings> networkSettingsProvider) {
    return new NetworkModule_ProvidePusherRestAdapter$app_releaseFactory(module, gsonProvider, okHttpClientProvider, networkSettingsProvider);
  }

  public static Retrofit providePusherRestAdapter$app_release(NetworkModule instance, Gson gson,
      OkHttpClient okHttpClient, NetworkSettings networkSettings) {
    // A null adapter from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providePusherRestAdapter$app_release(gson, okHttpClient, networkSettings));
  }
}
