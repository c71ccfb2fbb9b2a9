/*
 * Builds a Retrofit for service status from Gson, an OkHttpClient and NetworkSettings, passing all
 * three to NetworkModule's status adapter method. It shares its shape and its Factory<Retrofit>
 * type with the pusher and third-party adapter factories, so the three differ only in the module
 * method they call. Because all three return Retrofit, each must be told apart where the factories
 * are wired together.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.google.gson.Gson;
import com.brirelor.wakiex.domain.NetworkSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideServiceStatusRestAdapter$app_releaseFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<NetworkSettings> networkSettingsProvider;

  public NetworkModule_ProvideServiceStatusRestAdapter$app_releaseFactory(NetworkModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<NetworkSettings> networkSettingsProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.networkSettingsProvider = networkSettingsProvider;
  }

  @Override
  public Retrofit get() {
    // Each get() asks all three providers again and calls the module method again. There is no
    // memoization, so repeated calls can build separate Retrofit objects.
    return provideServiceStatusRestAdapter$app_release(module, gsonProvider.get(), okHttpClientProvider.get(), networkSettingsProvider.get());
  }

  public static NetworkModule_ProvideServiceStatusRestAdapter$app_releaseFactory create(
      NetworkModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<NetworkSettings> networkSettingsProvider) {
    return new NetworkModule_ProvideServiceStatusRestAdapter$app_releaseFactory(module, gsonProvider, okHttpClientProvider, networkSettingsProvider);
  }

  public static Retrofit provideServiceStatusRestAdapter$app_release(NetworkModule instance,
      Gson gson, OkHttpClient okHttpClient, NetworkSettings networkSettings) {
    return Preconditions.checkNotNullFromProvides(instance.provideServiceStatusRestAdapter$app_release(gson, okHttpClient, networkSettings));
  }
}
