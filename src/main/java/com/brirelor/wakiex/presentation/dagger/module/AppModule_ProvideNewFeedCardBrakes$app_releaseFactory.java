/*
 * Provides NewFeedCardBrakes to the Dagger graph. It has no dependencies beyond AppModule, so
 * get() calls the static helper, which calls the module method and checks the result for null.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.presentation.helper.NewFeedCardBrakes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideNewFeedCardBrakes$app_releaseFactory implements Factory<NewFeedCardBrakes> {
  private final AppModule module;

  public AppModule_ProvideNewFeedCardBrakes$app_releaseFactory(AppModule module) {  
    this.module = module;
  }

  @Override 
  public NewFeedCardBrakes get() {  
    // The module method runs again on each call; this factory keeps no instance of its own.
    return provideNewFeedCardBrakes$app_release(module);
  }

  public static AppModule_ProvideNewFeedCardBrakes$app_releaseFactory create(AppModule module) {  
    return new AppModule_ProvideNewFeedCardBrakes$app_releaseFactory(module);
  }

  public static NewFeedCardBrakes provideNewFeedCardBrakes$app_release(AppModule module) {  
    // A null from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideNewFeedCardBrakes$app_release());
  }
}
