/*
 * Builds the IVoiceMessagePlayer from an AudioManager, a ProximityManager and a File, all resolved
 * from their providers when get() runs. The constructor and create only store the module and the
 * three providers. The static helper forwards the three values to AppModule and throws if it
 * returns null, so this path never injects a null player.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import android.media.AudioManager;

import com.brirelor.wakiex.presentation.audio.IVoiceMessagePlayer;
import com.brirelor.wakiex.presentation.helper.ProximityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class AppModule_ProvideVoiceMessagePlayer$app_releaseFactory implements Factory<IVoiceMessagePlayer> {
  private final AppModule module;

  private final Provider<AudioManager> audioManagerProvider;

  private final Provider<ProximityManager> proximityManagerProvider;

  /**
   * The bound type is a bare File, so the graph decides which File arrives here; this class does
   * not check whether it exists or is a directory.
   */
  private final Provider<File> fileProvider;

  public AppModule_ProvideVoiceMessagePlayer$app_releaseFactory(AppModule module,
      Provider<AudioManager> audioManagerProvider,
      Provider<ProximityManager> proximityManagerProvider, Provider<File> fileProvider) {
    this.module = module;
    this.audioManagerProvider = audioManagerProvider;
    this.proximityManagerProvider = proximityManagerProvider;
    this.fileProvider = fileProvider;
  }

  @Override
  public IVoiceMessagePlayer get() {
    // Arguments are resolved left to right, AudioManager, then ProximityManager, then File; a
    // throw from one leaves the later providers unqueried and the module uncalled.
    return provideVoiceMessagePlayer$app_release(module, audioManagerProvider.get(), proximityManagerProvider.get(), fileProvider.get());
  }

  public static AppModule_ProvideVoiceMessagePlayer$app_releaseFactory create(AppModule module,
      Provider<AudioManager> audioManagerProvider,
      Provider<ProximityManager> proximityManagerProvider, Provider<File> fileProvider) {
    return new AppModule_ProvideVoiceMessagePlayer$app_releaseFactory(module, audioManagerProvider, proximityManagerProvider, fileProvider);
  }

  public static IVoiceMessagePlayer provideVoiceMessagePlayer$app_release(AppModule instance,
      AudioManager audioManager, ProximityManager proximityManager, File file) {
    // A null player from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideVoiceMessagePlayer$app_release(audioManager, proximityManager, file));
  }
}
