/*
 * Supplies a second Retrofit instance from the same three inputs as the API adapter factory: Gson,
 * OkHttpClient and NetworkSettings. It delegates to the module's
 * provideAttachmentsRestAdapter$app_release, so any difference between the two adapters lies
 * entirely in the module methods.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.google.gson.Gson;
import com.brirelor.wakiex.domain.NetworkSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideAttachmentsRestAdapter$app_releaseFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<NetworkSettings> networkSettingsProvider;

  public NetworkModule_ProvideAttachmentsRestAdapter$app_releaseFactory(NetworkModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<NetworkSettings> networkSettingsProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.networkSettingsProvider = networkSettingsProvider;
  }

  @Override
  public Retrofit get() {
    // The providers are queried in the order Gson, OkHttpClient, NetworkSettings, all before the
    // module method runs. An exception from any of them means no adapter is built.
    return provideAttachmentsRestAdapter$app_release(module, gsonProvider.get(), okHttpClientProvider.get(), networkSettingsProvider.get());
  }

  public static NetworkModule_ProvideAttachmentsRestAdapter$app_releaseFactory create(
      NetworkModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<NetworkSettings> networkSettingsProvider) {
    return new NetworkModule_ProvideAttachmentsRestAdapter$app_releaseFactory(module, gsonProvider, okHttpClientProvider, networkSettingsProvider);
  }

  public static Retrofit provideAttachmentsRestAdapter$app_release(NetworkModule instance,
      Gson gson, OkHttpClient okHttpClient, NetworkSettings networkSettings) {
    // A null result from the module method is turned into a NullPointerException here, at the
    // point of provision.
    return Preconditions.checkNotNullFromProvides(instance.provideAttachmentsRestAdapter$app_release(gson, okHttpClient, networkSettings));
  }
}
