/*
 * Builds ProximityManager instances for dependency injection. Each get() asks both stored
 * providers for a PowerManager and an AudioManager and passes them to newInstance, which calls the
 * constructor. Nothing is cached here, so every get() runs the constructor's wake-lock support
 * check again.
 */
package com.brirelor.wakiex.presentation.helpers;

import android.media.AudioManager;
import android.os.PowerManager;

import javax.inject.Provider;

public final class ProximityManager_Factory implements Provider<ProximityManager> {
  private final Provider<PowerManager> powerManagerProvider;

  private final Provider<AudioManager> audioManagerProvider;

  public ProximityManager_Factory(Provider<PowerManager> powerManagerProvider,
      Provider<AudioManager> audioManagerProvider) {
    this.powerManagerProvider = powerManagerProvider;
    this.audioManagerProvider = audioManagerProvider;
  }

  @Override
  public ProximityManager get() {
    return newInstance(powerManagerProvider.get(), audioManagerProvider.get());
  }

  public static ProximityManager_Factory create(Provider<PowerManager> powerManagerProvider,
      Provider<AudioManager> audioManagerProvider) {
    return new ProximityManager_Factory(powerManagerProvider, audioManagerProvider);
  }

  /**
   * Static, so a manager can be built from already resolved dependencies without any providers.
   */
  public static ProximityManager newInstance(PowerManager powerManager, AudioManager audioManager) {
    return new ProximityManager(powerManager, audioManager);
  }
}
