/*
 * Provides AudioManager to the Dagger graph. Each get() resolves a Context through the held
 * Provider and passes it to AppModule. create() builds the factory from a module and a Context
 * provider, and the static helper runs the module call without a factory instance.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import android.content.Context;
import android.media.AudioManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAudioManager$app_releaseFactory implements Factory<AudioManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideAudioManager$app_releaseFactory(AppModule module, Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override 
  public AudioManager get() {  
    // The Context is fetched only when get() runs, not when the factory is built, so a Context
    // provider that is not ready yet is not touched at construction.
    return provideAudioManager$app_release(module, contextProvider.get());
  }

  public static AppModule_ProvideAudioManager$app_releaseFactory create(AppModule module, Provider<Context> contextProvider) {  
    return new AppModule_ProvideAudioManager$app_releaseFactory(module, contextProvider);
  }

  public static AudioManager provideAudioManager$app_release(AppModule module, Context context) {  
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideAudioManager$app_release(context));
  }
}
