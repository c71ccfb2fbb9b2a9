/*
 * Provides the BytesunGameStatusManager to the Dagger graph. The binding has no inputs besides
 * AppModule, so get() forwards to the static helper, which calls the module and checks the result
 * for null.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.presentation.bytesun.BytesunGameStatusManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideBytesunGameStatusManager$app_releaseFactory implements Factory<BytesunGameStatusManager> {
  private final AppModule module;

  public AppModule_ProvideBytesunGameStatusManager$app_releaseFactory(AppModule module) {  
    this.module = module;
  }

  @Override 
  public BytesunGameStatusManager get() {  
    // The module method runs again on each get(). Any sharing of one status manager instance
    // depends on AppModule or on how the component scopes this binding.
    return provideBytesunGameStatusManager$app_release(module);
  }

  public static AppModule_ProvideBytesunGameStatusManager$app_releaseFactory create(AppModule module) {  
    return new AppModule_ProvideBytesunGameStatusManager$app_releaseFactory(module);
  }

  public static BytesunGameStatusManager provideBytesunGameStatusManager$app_release(AppModule module) {  
    // Null from the module ends in NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideBytesunGameStatusManager$app_release());
  }
}
