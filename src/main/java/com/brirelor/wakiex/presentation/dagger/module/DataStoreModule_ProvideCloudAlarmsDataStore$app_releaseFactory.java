/*
 * Supplies the IAlarmsDataStore binding through DataStoreModule's provideCloudAlarmsDataStore
 * method, feeding it a WsMessageHandler taken from the provider and refusing a null result.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.IAlarmsDataStore;
import com.brirelor.wakiex.data.socket.WsMessageHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The type argument is IAlarmsDataStore, the interface the module method returns, rather than a
 * type named after the cloud variant.
 */
public final class DataStoreModule_ProvideCloudAlarmsDataStore$app_releaseFactory implements Factory<IAlarmsDataStore> {
  private final DataStoreModule module;

  private final Provider<WsMessageHandler> wsMessageHandlerProvider;

  public DataStoreModule_ProvideCloudAlarmsDataStore$app_releaseFactory(DataStoreModule module,
      Provider<WsMessageHandler> wsMessageHandlerProvider) {
    this.module = module;
    this.wsMessageHandlerProvider = wsMessageHandlerProvider;
  }

  @Override
  public IAlarmsDataStore get() {
    // One provider lookup and one module call happen per get; there is no caching in this class.
    return provideCloudAlarmsDataStore$app_release(module, wsMessageHandlerProvider.get());
  }

  public static DataStoreModule_ProvideCloudAlarmsDataStore$app_releaseFactory create(
      DataStoreModule module, Provider<WsMessageHandler> wsMessageHandlerProvider) {
    return new DataStoreModule_ProvideCloudAlarmsDataStore$app_releaseFactory(module, wsMessageHandlerProvider);
  }

  public static IAlarmsDataStore provideCloudAlarmsDataStore$app_release(
      DataStoreModule instance, WsMessageHandler wsMessageHandler) {
    return Preconditions.checkNotNullFromProvides(instance.provideCloudAlarmsDataStore$app_release(wsMessageHandler));
  }
}
