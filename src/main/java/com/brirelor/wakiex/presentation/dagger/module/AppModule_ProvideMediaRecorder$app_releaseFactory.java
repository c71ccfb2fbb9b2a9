/*
 * Provides a MediaRecorder to the Dagger graph by forwarding get() to AppModule through the static
 * helper, with no other dependencies.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import android.media.MediaRecorder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideMediaRecorder$app_releaseFactory implements Factory<MediaRecorder> {
  private final AppModule module;

  public AppModule_ProvideMediaRecorder$app_releaseFactory(AppModule module) {  
    this.module = module;
  }

  @Override 
  public MediaRecorder get() {  
    return provideMediaRecorder$app_release(module);
  }

  public static MediaRecorder provideMediaRecorder$app_release(AppModule module) {  
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideMediaRecorder$app_release());
  }
}
