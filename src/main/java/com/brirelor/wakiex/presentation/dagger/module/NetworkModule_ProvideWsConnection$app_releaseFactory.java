/*
 * Builds a WsConnection from six dependencies: Gson, an OkHttpClient, a ThreadExecutor,
 * WsSettings, NetworkSettings and an android.os.Handler. get() resolves all six from their
 * providers in that order, hands them to NetworkModule's connection method and throws if it
 * returns null. No connection is kept here, so if one shared connection is needed, the caller must
 * scope or cache this factory.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import android.os.Handler;

import com.google.gson.Gson;
import com.brirelor.wakiex.data.foundation.WsSettings;
import com.brirelor.wakiex.data.socket.WsConnection;
import com.brirelor.wakiex.domain.NetworkSettings;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideWsConnection$app_releaseFactory implements Factory<WsConnection> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  /**
   * Supplies the executor passed to the module as wsExecutor. Which ThreadExecutor binding it is
   * comes from the provider given to create().
   */
  private final Provider<ThreadExecutor> wsExecutorProvider;

  private final Provider<WsSettings> wsSettingsProvider;

  private final Provider<NetworkSettings> networkSettingsProvider;

  /**
   * Supplies the Handler passed to the module as mainThread. This class does not check which
   * Looper that Handler is attached to.
   */
  private final Provider<Handler> mainThreadProvider;

  public NetworkModule_ProvideWsConnection$app_releaseFactory(NetworkModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> httpClientProvider,
      Provider<ThreadExecutor> wsExecutorProvider, Provider<WsSettings> wsSettingsProvider,
      Provider<NetworkSettings> networkSettingsProvider, Provider<Handler> mainThreadProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.httpClientProvider = httpClientProvider;
    this.wsExecutorProvider = wsExecutorProvider;
    this.wsSettingsProvider = wsSettingsProvider;
    this.networkSettingsProvider = networkSettingsProvider;
    this.mainThreadProvider = mainThreadProvider;
  }

  @Override
  public WsConnection get() {
    // Providers are resolved left to right, Gson first and Handler last, so an exception from an
    // earlier provider stops the later ones from being called.
    return provideWsConnection$app_release(module, gsonProvider.get(), httpClientProvider.get(), wsExecutorProvider.get(), wsSettingsProvider.get(), networkSettingsProvider.get(), mainThreadProvider.get());
  }

  public static NetworkModule_ProvideWsConnection$app_releaseFactory create(NetworkModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> httpClientProvider,
      Provider<ThreadExecutor> wsExecutorProvider, Provider<WsSettings> wsSettingsProvider,
      Provider<NetworkSettings> networkSettingsProvider,
      Provider<Handler> mainThreadProvider) {
    return new NetworkModule_ProvideWsConnection$app_releaseFactory(module, gsonProvider, httpClientProvider, wsExecutorProvider, wsSettingsProvider, networkSettingsProvider, mainThreadProvider);
  }

  public static WsConnection provideWsConnection$app_release(NetworkModule instance, Gson gson,
      OkHttpClient httpClient, ThreadExecutor wsExecutor, WsSettings wsSettings,
      NetworkSettings networkSettings, Handler mainThread) {
    return Preconditions.checkNotNullFromProvides(instance.provideWsConnection$app_release(gson, httpClient, wsExecutor, wsSettings, networkSettings, mainThread));
  }
}
