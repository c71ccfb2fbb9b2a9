/*
 * Supplies an AudioSwitch through VoipModule, resolving the Context only when get() is called and
 * rejecting a null result.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import android.content.Context;

import com.twilio.audioswitch.AudioSwitch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VoipModule_ProvideAudioSwitch$app_releaseFactory implements Factory<AudioSwitch> {
  private final VoipModule module;

  private final Provider<Context> contextProvider;

  public VoipModule_ProvideAudioSwitch$app_releaseFactory(VoipModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioSwitch get() {
    // Asks for the Context anew on every call and does no caching, so each get() runs the module
    // method again.
    return provideAudioSwitch$app_release(module, contextProvider.get());
  }

  public static VoipModule_ProvideAudioSwitch$app_releaseFactory create(VoipModule module,
      Provider<Context> contextProvider) {
    return new VoipModule_ProvideAudioSwitch$app_releaseFactory(module, contextProvider);
  }

  public static AudioSwitch provideAudioSwitch$app_release(VoipModule instance, Context context) {
    // Throws a NullPointerException if the module returns null, so consumers never receive a null
    // AudioSwitch.
    return Preconditions.checkNotNullFromProvides(instance.provideAudioSwitch$app_release(context));
  }
}
