/*
 * Supplies a SensorManager to the Dagger graph. get() asks the Context Provider for a Context on
 * each call, AppModule builds the manager from it, and the static helper checks that the result is
 * not null.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import android.content.Context;
import android.hardware.SensorManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSensorManager$app_releaseFactory implements Factory<SensorManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideSensorManager$app_releaseFactory(AppModule module, Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override 
  public SensorManager get() {  
    return provideSensorManager$app_release(module, contextProvider.get());
  }

  public static SensorManager provideSensorManager$app_release(AppModule module, Context context) {  
    // A null SensorManager from the module causes NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(module.provideSensorManager$app_release(context));
  }
}
