/*
 * Supplies a Vibrator by passing the resolved Context to AppModule and rejecting a null result.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import android.content.Context;
import android.os.Vibrator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideVibrator$app_releaseFactory implements Factory<Vibrator> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideVibrator$app_releaseFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Vibrator get() {
    // The Context provider is queried on every get(), so each call uses whatever Context the graph
    // binds at that moment.
    return provideVibrator$app_release(module, contextProvider.get());
  }

  public static AppModule_ProvideVibrator$app_releaseFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideVibrator$app_releaseFactory(module, contextProvider);
  }

  public static Vibrator provideVibrator$app_release(AppModule instance, Context context) {
    // A null from the module throws a NullPointerException here, so a missing Vibrator shows up
    // during injection rather than at first use.
    return Preconditions.checkNotNullFromProvides(instance.provideVibrator$app_release(context));
  }
}
