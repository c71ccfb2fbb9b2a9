/*
 * Supplies a SipEndpointProvider built by VoipModule from an AudioManager, which is fetched from
 * its provider on every get() call.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import android.media.AudioManager;

import com.brirelor.wakiex.presentation.talk.voip.SipEndpointProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VoipModule_ProvideSipEndpointProvider$app_releaseFactory implements Factory<SipEndpointProvider> {
  private final VoipModule module;

  private final Provider<AudioManager> audioManagerProvider;

  public VoipModule_ProvideSipEndpointProvider$app_releaseFactory(VoipModule module, Provider<AudioManager> audioManagerProvider) {
    this.module = module;
    this.audioManagerProvider = audioManagerProvider;
  }

  /**
   * Nothing is cached here: each call resolves the AudioManager and asks the module again, and the
   * static helper checks the result for null.
   */
  @Override
  public SipEndpointProvider get() {
    return provideSipEndpointProvider$app_release(module, audioManagerProvider.get());
  }

  public static VoipModule_ProvideSipEndpointProvider$app_releaseFactory create(VoipModule module, Provider<AudioManager> audioManagerProvider) {
    return new VoipModule_ProvideSipEndpointProvider$app_releaseFactory(module, audioManagerProvider);
  }

  /**
   * Usable without providers when an AudioManager is already at hand; a null module result throws
   * NullPointerException.
   */
  public static SipEndpointProvider provideSipEndpointProvider$app_release(VoipModule instance, AudioManager audioManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideSipEndpointProvider$app_release(audioManager));
  }
}
