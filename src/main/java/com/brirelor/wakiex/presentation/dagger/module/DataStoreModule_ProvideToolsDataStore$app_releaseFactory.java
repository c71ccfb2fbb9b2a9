/*
 * Builds an IToolsDataStore by taking a WsMessageHandler from its provider and handing it to
 * DataStoreModule, turning a null result into an exception.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.IToolsDataStore;
import com.brirelor.wakiex.data.socket.WsMessageHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideToolsDataStore$app_releaseFactory implements Factory<IToolsDataStore> {
  private final DataStoreModule module;

  private final Provider<WsMessageHandler> wsMessageHandlerProvider;

  public DataStoreModule_ProvideToolsDataStore$app_releaseFactory(DataStoreModule module,
      Provider<WsMessageHandler> wsMessageHandlerProvider) {
    this.module = module;
    this.wsMessageHandlerProvider = wsMessageHandlerProvider;
  }

  @Override
  public IToolsDataStore get() {
    // The handler is looked up again on each call; whether it is the same object every time
    // depends on the provider passed in.
    return provideToolsDataStore$app_release(module, wsMessageHandlerProvider.get());
  }

  public static DataStoreModule_ProvideToolsDataStore$app_releaseFactory create(
      DataStoreModule module, Provider<WsMessageHandler> wsMessageHandlerProvider) {
    // Equivalent to the public constructor: it stores the module and the provider without calling
    // either.
    return new DataStoreModule_ProvideToolsDataStore$app_releaseFactory(module, wsMessageHandlerProvider);
  }

  public static IToolsDataStore provideToolsDataStore$app_release(DataStoreModule module,
      WsMessageHandler wsMessageHandler) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideToolsDataStore$app_release(wsMessageHandler));
  }
}
