/*
 * Creates IEventsDataStore values for injection, passing a WsMessageHandler obtained from its
 * provider to the DataStoreModule events method and rejecting a null return.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.IEventsDataStore;
import com.brirelor.wakiex.data.socket.WsMessageHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideEventsDataStore$app_releaseFactory implements Factory<IEventsDataStore> {
  private final DataStoreModule module;

  /**
   * Read on every get, so the lifetime of the handler is decided by this provider, not by this
   * class.
   */
  private final Provider<WsMessageHandler> wsMessageHandlerProvider;

  public DataStoreModule_ProvideEventsDataStore$app_releaseFactory(DataStoreModule module,
      Provider<WsMessageHandler> wsMessageHandlerProvider) {
    this.module = module;
    this.wsMessageHandlerProvider = wsMessageHandlerProvider;
  }

  @Override
  public IEventsDataStore get() {
    return provideEventsDataStore$app_release(module, wsMessageHandlerProvider.get());
  }

  public static DataStoreModule_ProvideEventsDataStore$app_releaseFactory create(
      DataStoreModule module, Provider<WsMessageHandler> wsMessageHandlerProvider) {
    return new DataStoreModule_ProvideEventsDataStore$app_releaseFactory(module, wsMessageHandlerProvider);
  }

  public static IEventsDataStore provideEventsDataStore$app_release(DataStoreModule instance,
      WsMessageHandler wsMessageHandler) {
    // The returned reference is the module's own object, confirmed non-null; nothing else is done
    // to it.
    return Preconditions.checkNotNullFromProvides(instance.provideEventsDataStore$app_release(wsMessageHandler));
  }
}
