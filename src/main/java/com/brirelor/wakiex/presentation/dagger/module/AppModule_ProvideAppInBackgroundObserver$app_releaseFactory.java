/*
 * Exposes AppModule's AppInBackgroundObserver to the Dagger graph. It takes no dependencies, so
 * get() forwards straight to the static helper, which calls the module and rejects a null result.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.presentation.helper.AppInBackgroundObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppInBackgroundObserver$app_releaseFactory implements Factory<AppInBackgroundObserver> {
  private final AppModule module;

  public AppModule_ProvideAppInBackgroundObserver$app_releaseFactory(AppModule module) {  
    this.module = module;
  }

  @Override 
  public AppInBackgroundObserver get() {  
    // Each get() reaches the module method again. Whether callers share one observer is decided by
    // AppModule, not by this class.
    return provideAppInBackgroundObserver$app_release(module);
  }

  public static AppModule_ProvideAppInBackgroundObserver$app_releaseFactory create(AppModule module) {  
    return new AppModule_ProvideAppInBackgroundObserver$app_releaseFactory(module);
  }

  public static AppInBackgroundObserver provideAppInBackgroundObserver$app_release(AppModule module) {  
    // Throws NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(module.provideAppInBackgroundObserver$app_release());
  }
}
