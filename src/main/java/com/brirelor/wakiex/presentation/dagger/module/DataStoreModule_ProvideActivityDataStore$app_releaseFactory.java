/*
 * Supplies IActivityDataStore from DataStoreModule, built on a WsMessageHandler that is resolved
 * at each get(). The declared type is the interface, so consumers see only IActivityDataStore and
 * not the class the module chooses. The static helper forwards the handler to the module, and a
 * null result throws a NullPointerException.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.IActivityDataStore;
import com.brirelor.wakiex.data.socket.WsMessageHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideActivityDataStore$app_releaseFactory implements Factory<IActivityDataStore> {
  /**
   * DataStoreModule, not AppModule, holds the construction logic for this binding; it is stored
   * here and used only in get().
   */
  private final DataStoreModule module;

  private final Provider<WsMessageHandler> wsMessageHandlerProvider;

  public DataStoreModule_ProvideActivityDataStore$app_releaseFactory(DataStoreModule module,
      Provider<WsMessageHandler> wsMessageHandlerProvider) {
    this.module = module;
    this.wsMessageHandlerProvider = wsMessageHandlerProvider;
  }

  @Override
  public IActivityDataStore get() {
    // The WsMessageHandler provider is asked for a value on every call; whether separate stores
    // share one handler depends on how the graph scopes that binding.
    return provideActivityDataStore$app_release(module, wsMessageHandlerProvider.get());
  }

  public static DataStoreModule_ProvideActivityDataStore$app_releaseFactory create(
      DataStoreModule module, Provider<WsMessageHandler> wsMessageHandlerProvider) {
    return new DataStoreModule_ProvideActivityDataStore$app_releaseFactory(module, wsMessageHandlerProvider);
  }

  public static IActivityDataStore provideActivityDataStore$app_release(DataStoreModule instance,
      WsMessageHandler wsMessageHandler) {
    // checkNotNullFromProvides turns a null store from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideActivityDataStore$app_release(wsMessageHandler));
  }
}
