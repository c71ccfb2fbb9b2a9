/*
 * Supplies a Retrofit instance. On every get() it resolves the Gson, OkHttpClient and
 * NetworkSettings providers and hands them to the module's provideApiRestAdapter$app_release
 * method, which holds all of the configuration. The result is null-checked and is not cached by
 * this factory.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.google.gson.Gson;
import com.brirelor.wakiex.domain.NetworkSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideApiRestAdapter$app_releaseFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<NetworkSettings> networkSettingsProvider;

  public NetworkModule_ProvideApiRestAdapter$app_releaseFactory(NetworkModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<NetworkSettings> networkSettingsProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.networkSettingsProvider = networkSettingsProvider;
  }

  @Override
  public Retrofit get() {
    // The three providers are queried in argument order, Gson first, before the module method
    // runs. A provider that throws stops the build before any Retrofit is created.
    return provideApiRestAdapter$app_release(module, gsonProvider.get(), okHttpClientProvider.get(), networkSettingsProvider.get());
  }

  public static NetworkModule_ProvideApiRestAdapter$app_releaseFactory create(NetworkModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<NetworkSettings> networkSettingsProvider) {
    return new NetworkModule_ProvideApiRestAdapter$app_releaseFactory(module, gsonProvider, okHttpClientProvider, networkSettingsProvider);
  }

  public static Retrofit provideApiRestAdapter$app_release(NetworkModule instance, Gson gson,
      OkHttpClient okHttpClient, NetworkSettings networkSettings) {
    // A null result from the module method becomes a NullPointerException here rather than
    // reaching the consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideApiRestAdapter$app_release(gson, okHttpClient, networkSettings));
  }
}
