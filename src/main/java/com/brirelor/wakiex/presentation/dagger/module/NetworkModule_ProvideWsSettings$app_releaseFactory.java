/*
 * Supplies WsSettings to Dagger. It resolves a Context and a TelephonyManager from their
 * providers, passes both to NetworkModule's provider method, and rejects a null result. The
 * instance holds the module and the two providers, and get() keeps no WsSettings, so every call
 * asks the module again.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.brirelor.wakiex.data.foundation.WsSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideWsSettings$app_releaseFactory implements Factory<WsSettings> {
  private final NetworkModule module;

  private final Provider<Context> ctxProvider;

  private final Provider<TelephonyManager> telephonyManagerProvider;

  public NetworkModule_ProvideWsSettings$app_releaseFactory(NetworkModule module,
      Provider<Context> ctxProvider, Provider<TelephonyManager> telephonyManagerProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
  }

  @Override
  public WsSettings get() {
    // Java evaluates arguments left to right, so the Context provider is queried before the
    // TelephonyManager provider, and both run before the module does.
    return provideWsSettings$app_release(module, ctxProvider.get(), telephonyManagerProvider.get());
  }

  public static NetworkModule_ProvideWsSettings$app_releaseFactory create(NetworkModule module,
      Provider<Context> ctxProvider, Provider<TelephonyManager> telephonyManagerProvider) {
    return new NetworkModule_ProvideWsSettings$app_releaseFactory(module, ctxProvider, telephonyManagerProvider);
  }

  /**
   * Static entry point that needs no factory instance; a null from the module throws
   * NullPointerException instead of reaching the caller.
   */
  public static WsSettings provideWsSettings$app_release(NetworkModule module, Context ctx,
      TelephonyManager telephonyManager) {
    return Preconditions.checkNotNullFromProvides(module.provideWsSettings$app_release(ctx, telephonyManager));
  }
}
