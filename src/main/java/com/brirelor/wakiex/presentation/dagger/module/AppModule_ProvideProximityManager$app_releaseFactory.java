/*
 * Builds a ProximityManager for the Dagger graph from two platform services, a PowerManager and an
 * AudioManager. The factory holds AppModule and one Provider for each service. On each get() it
 * resolves the PowerManager first and then the AudioManager, and passes both to the module's
 * provider method. The static helper accepts the two services directly and rejects a null result.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import android.media.AudioManager;
import android.os.PowerManager;

import com.brirelor.wakiex.presentation.helper.ProximityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideProximityManager$app_releaseFactory implements Factory<ProximityManager> {
  private final AppModule module;

  /**
   * Resolved first in get(); the PowerManager is created only when a ProximityManager is
   * requested.
   */
  private final Provider<PowerManager> powerManagerProvider;

  /**
   * Resolved second in get(), after the PowerManager provider has returned.
   */
  private final Provider<AudioManager> audioManagerProvider;

  public AppModule_ProvideProximityManager$app_releaseFactory(AppModule module, Provider<PowerManager> powerManagerProvider, Provider<AudioManager> audioManagerProvider) {  
    this.module = module;
    this.powerManagerProvider = powerManagerProvider;
    this.audioManagerProvider = audioManagerProvider;
  }

  @Override 
  public ProximityManager get() {  
    // Both services are fetched anew on each call, so a new ProximityManager, if the module
    // creates one per call, gets whatever instances the providers return at that time.
    return provideProximityManager$app_release(module, powerManagerProvider.get(), audioManagerProvider.get());
  }

  public static AppModule_ProvideProximityManager$app_releaseFactory create(AppModule module, Provider<PowerManager> powerManagerProvider, Provider<AudioManager> audioManagerProvider) {  
    // Same argument order as the constructor: module, then the PowerManager provider, then the
    // AudioManager provider.
    return new AppModule_ProvideProximityManager$app_releaseFactory(module, powerManagerProvider, audioManagerProvider);
  }

  public static ProximityManager provideProximityManager$app_release(AppModule module, PowerManager powerManager, AudioManager audioManager) {  
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideProximityManager$app_release(powerManager, audioManager));
  }
}
