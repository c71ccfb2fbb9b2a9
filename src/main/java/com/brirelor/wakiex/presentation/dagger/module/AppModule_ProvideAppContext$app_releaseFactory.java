/*
 * Hands AppModule's Context to the Dagger graph. get() and the static helper both call the module
 * method directly, because this binding depends on nothing but the module.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppContext$app_releaseFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_ProvideAppContext$app_releaseFactory(AppModule module) {  
    this.module = module;
  }

  @Override 
  public Context get() {  
    return provideAppContext$app_release(module);
  }

  /**
   * Static way to build the factory; it does the same as calling the public constructor with the
   * module.
   */
  public static AppModule_ProvideAppContext$app_releaseFactory create(AppModule module) {  
    return new AppModule_ProvideAppContext$app_releaseFactory(module);
  }

  public static Context provideAppContext$app_release(AppModule module) {  
    // A null from the module fails here with NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(module.provideAppContext$app_release());
  }
}
