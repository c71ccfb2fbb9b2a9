/*
 * Provides a PowerManager to the Dagger graph. Each get() resolves a Context through the held
 * Provider and passes it to AppModule. create() and the constructor take the same module and
 * Context provider, and the static helper runs the module call and rejects a null manager.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import android.content.Context;
import android.os.PowerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePowerManager$app_releaseFactory implements Factory<PowerManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidePowerManager$app_releaseFactory(AppModule module, Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override 
  public PowerManager get() {  
    // The Context provider is consulted on each call; nothing is cached in this factory.
    return providePowerManager$app_release(module, contextProvider.get());
  }

  public static AppModule_ProvidePowerManager$app_releaseFactory create(AppModule module, Provider<Context> contextProvider) {  
    // Static construction path with the same arguments as the constructor.
    return new AppModule_ProvidePowerManager$app_releaseFactory(module, contextProvider);
  }

  public static PowerManager providePowerManager$app_release(AppModule module, Context context) {  
    // A null PowerManager from the module is turned into NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.providePowerManager$app_release(context));
  }
}
