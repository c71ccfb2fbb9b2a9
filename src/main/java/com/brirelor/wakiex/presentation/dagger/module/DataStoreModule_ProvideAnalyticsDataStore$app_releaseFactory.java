/*
 * Supplies an IAnalyticsDataStore to the Dagger graph. It pulls a WsMessageHandler from its
 * provider, hands it to the DataStoreModule method that builds the store, and rejects a null
 * result.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.IAnalyticsDataStore;
import com.brirelor.wakiex.data.socket.WsMessageHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideAnalyticsDataStore$app_releaseFactory implements Factory<IAnalyticsDataStore> {
  private final DataStoreModule module;

  private final Provider<WsMessageHandler> wsMessageHandlerProvider;

  public DataStoreModule_ProvideAnalyticsDataStore$app_releaseFactory(DataStoreModule module,
      Provider<WsMessageHandler> wsMessageHandlerProvider) {
    this.module = module;
    this.wsMessageHandlerProvider = wsMessageHandlerProvider;
  }

  @Override
  public IAnalyticsDataStore get() {
    // Each call fetches a handler from the provider and invokes the module again. Nothing is
    // cached in this class, so repeated calls yield whatever the module returns each time.
    return provideAnalyticsDataStore$app_release(module, wsMessageHandlerProvider.get());
  }

  public static DataStoreModule_ProvideAnalyticsDataStore$app_releaseFactory create(DataStoreModule module,
      Provider<WsMessageHandler> wsMessageHandlerProvider) {
    return new DataStoreModule_ProvideAnalyticsDataStore$app_releaseFactory(module, wsMessageHandlerProvider);
  }

  public static IAnalyticsDataStore provideAnalyticsDataStore$app_release(
      DataStoreModule instance, WsMessageHandler wsMessageHandler) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null store.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsDataStore$app_release(wsMessageHandler));
  }
}
