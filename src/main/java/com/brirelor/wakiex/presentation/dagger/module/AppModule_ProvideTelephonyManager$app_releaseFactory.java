/*
 * Supplies a TelephonyManager to the graph: get() resolves the Context provider, passes the
 * Context to AppModule and rejects a null result.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import android.content.Context;
import android.telephony.TelephonyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideTelephonyManager$app_releaseFactory implements Factory<TelephonyManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideTelephonyManager$app_releaseFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TelephonyManager get() {
    // The Context is fetched from its provider on every call, and this class caches neither it nor
    // the result.
    return provideTelephonyManager$app_release(module, contextProvider.get());
  }

  public static AppModule_ProvideTelephonyManager$app_releaseFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideTelephonyManager$app_releaseFactory(module, contextProvider);
  }

  public static TelephonyManager provideTelephonyManager$app_release(AppModule instance,
      Context context) {
    // Throws a NullPointerException if the module returns null, so a missing TelephonyManager
    // fails at injection time rather than later at its first use.
    return Preconditions.checkNotNullFromProvides(instance.provideTelephonyManager$app_release(context));
  }
}
