/*
 * Supplies IAirDataStore from DataStoreModule, passing it a WsMessageHandler resolved at each
 * get(). Consumers see only the interface type, and the static helper throws a
 * NullPointerException if the module returns null.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.IAirDataStore;
import com.brirelor.wakiex.data.socket.WsMessageHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideAirDataStore$app_releaseFactory implements Factory<IAirDataStore> {
  /**
   * Held only so get() can call DataStoreModule's instance provide method; it is final and set
   * once.
   */
  private final DataStoreModule module;

  private final Provider<WsMessageHandler> wsMessageHandlerProvider;

  public DataStoreModule_ProvideAirDataStore$app_releaseFactory(DataStoreModule module,
      Provider<WsMessageHandler> wsMessageHandlerProvider) {
    this.module = module;
    this.wsMessageHandlerProvider = wsMessageHandlerProvider;
  }

  @Override
  public IAirDataStore get() {
    // The handler is resolved again on each call, and nothing is cached here, so repeated get()
    // calls reach the module each time.
    return provideAirDataStore$app_release(module, wsMessageHandlerProvider.get());
  }

  public static DataStoreModule_ProvideAirDataStore$app_releaseFactory create(
      DataStoreModule module, Provider<WsMessageHandler> wsMessageHandlerProvider) {
    return new DataStoreModule_ProvideAirDataStore$app_releaseFactory(module, wsMessageHandlerProvider);
  }

  public static IAirDataStore provideAirDataStore$app_release(DataStoreModule instance,
      WsMessageHandler wsMessageHandler) {
    // A null store from the module fails here at injection time instead of at first use.
    return Preconditions.checkNotNullFromProvides(instance.provideAirDataStore$app_release(wsMessageHandler));
  }
}
