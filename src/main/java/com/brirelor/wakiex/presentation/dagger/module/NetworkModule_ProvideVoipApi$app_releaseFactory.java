/*
 * Supplies a VoipApi: get() takes an AudioManager and then a Gson from their providers and passes
 * both to the NetworkModule's provideVoipApi$app_release method. Through the static create and
 * provideVoipApi$app_release methods, a caller can build the factory or call the module directly
 * without holding a factory instance.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import android.media.AudioManager;

import com.google.gson.Gson;
import com.brirelor.wakiex.presentation.voip.VoipApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideVoipApi$app_releaseFactory implements Provider<VoipApi> {
  private final NetworkModule module;

  private final Provider<AudioManager> audioManagerProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideVoipApi$app_releaseFactory(NetworkModule module,
      Provider<AudioManager> audioManagerProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.audioManagerProvider = audioManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public VoipApi get() {
    return provideVoipApi$app_release(module, audioManagerProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_ProvideVoipApi$app_releaseFactory create(NetworkModule module,
      Provider<AudioManager> audioManagerProvider, Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideVoipApi$app_releaseFactory(module, audioManagerProvider, gsonProvider);
  }

  public static VoipApi provideVoipApi$app_release(NetworkModule instance,
      AudioManager audioManager, Gson gson) {
    // A null VoipApi is rejected with a NullPointerException. Because get() keeps no cache, every
    // call repeats both the module call and this check.
    return Preconditions.checkNotNull(instance.provideVoipApi$app_release(audioManager, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
