/*
 * Supplies the NotificationManager to the Dagger graph. get() pulls a Context from the held
 * Provider on each call and gives it to AppModule, and the static helper checks the module's
 * return value for null. create() offers a static way to build the factory with the same module
 * and Context provider as the constructor.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideNotificationManager$app_releaseFactory implements Factory<NotificationManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideNotificationManager$app_releaseFactory(AppModule module, Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override 
  public NotificationManager get() {  
    // The Context is resolved at call time, so this factory itself keeps no Context or manager
    // between calls.
    return provideNotificationManager$app_release(module, contextProvider.get());
  }

  public static AppModule_ProvideNotificationManager$app_releaseFactory create(AppModule module, Provider<Context> contextProvider) {  
    // Same argument order as the constructor: module first, then the Context provider.
    return new AppModule_ProvideNotificationManager$app_releaseFactory(module, contextProvider);
  }

  public static NotificationManager provideNotificationManager$app_release(AppModule module, Context context) {  
    // Throws NullPointerException if the module yields null for the given Context.
    return Preconditions.checkNotNullFromProvides(module.provideNotificationManager$app_release(context));
  }
}
