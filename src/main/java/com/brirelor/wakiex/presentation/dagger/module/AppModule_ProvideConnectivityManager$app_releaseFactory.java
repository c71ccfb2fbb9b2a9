/*
 * Provides a ConnectivityManager to the Dagger graph. Each get() asks the Context Provider for a
 * Context and passes it to AppModule's provider method through the static helper. That helper
 * checks the module's result for null, so a missing manager surfaces as an exception at injection
 * time rather than later.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideConnectivityManager$app_releaseFactory implements Factory<ConnectivityManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideConnectivityManager$app_releaseFactory(AppModule module, Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override 
  public ConnectivityManager get() {  
    // The Context provider is queried on each call, not cached in this factory.
    return provideConnectivityManager$app_release(module, contextProvider.get());
  }

  public static AppModule_ProvideConnectivityManager$app_releaseFactory create(AppModule module, Provider<Context> contextProvider) {  
    // Builds the factory with the same module and Context provider that the constructor takes.
    return new AppModule_ProvideConnectivityManager$app_releaseFactory(module, contextProvider);
  }

  public static ConnectivityManager provideConnectivityManager$app_release(AppModule module, Context context) {  
    // checkNotNullFromProvides throws NullPointerException on a null result.
    return Preconditions.checkNotNullFromProvides(module.provideConnectivityManager$app_release(context));
  }
}
