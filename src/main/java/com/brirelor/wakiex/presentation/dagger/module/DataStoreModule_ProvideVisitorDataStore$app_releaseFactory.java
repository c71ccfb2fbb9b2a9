/*
 * Supplies an IVisitorDataStore by resolving a WsMessageHandler from its provider and handing it
 * to DataStoreModule, with a null store turned into an exception.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.IVisitorDataStore;
import com.brirelor.wakiex.data.socket.WsMessageHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideVisitorDataStore$app_releaseFactory implements Factory<IVisitorDataStore> {
  private final DataStoreModule module;

  private final Provider<WsMessageHandler> wsMessageHandlerProvider;

  public DataStoreModule_ProvideVisitorDataStore$app_releaseFactory(DataStoreModule module,
      Provider<WsMessageHandler> wsMessageHandlerProvider) {
    this.module = module;
    // Only references are stored; the handler is not fetched until get() runs.
    this.wsMessageHandlerProvider = wsMessageHandlerProvider;
  }

  @Override
  public IVisitorDataStore get() {
    // Every call fetches the handler and asks the module for a store again, so this factory never
    // reuses an earlier result.
    return provideVisitorDataStore$app_release(module, wsMessageHandlerProvider.get());
  }

  public static DataStoreModule_ProvideVisitorDataStore$app_releaseFactory create(DataStoreModule module,
      Provider<WsMessageHandler> wsMessageHandlerProvider) {
    return new DataStoreModule_ProvideVisitorDataStore$app_releaseFactory(module, wsMessageHandlerProvider);
  }

  public static IVisitorDataStore provideVisitorDataStore$app_release(DataStoreModule module,
      WsMessageHandler wsMessageHandler) {
    // The static form lets a caller with a handler already in hand skip the provider; the null
    // check still applies.
    return Preconditions.checkNotNullFromProvides(module.provideVisitorDataStore$app_release(wsMessageHandler));
  }
}
