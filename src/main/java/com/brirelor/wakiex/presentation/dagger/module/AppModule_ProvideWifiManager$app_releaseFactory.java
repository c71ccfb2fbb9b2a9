/*
 * Supplies a WifiManager by passing the resolved Context to AppModule and throwing a
 * NullPointerException if the result is null.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import android.content.Context;
import android.net.wifi.WifiManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideWifiManager$app_releaseFactory implements Factory<WifiManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideWifiManager$app_releaseFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WifiManager get() {
    // The Context is fetched from its provider on every call, and this class keeps neither it nor
    // the returned WifiManager.
    return provideWifiManager$app_release(module, contextProvider.get());
  }

  public static AppModule_ProvideWifiManager$app_releaseFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideWifiManager$app_releaseFactory(module, contextProvider);
  }

  public static WifiManager provideWifiManager$app_release(AppModule instance, Context context) {
    // A null from the module fails here at injection time rather than at first use of the
    // WifiManager.
    return Preconditions.checkNotNullFromProvides(instance.provideWifiManager$app_release(context));
  }
}
