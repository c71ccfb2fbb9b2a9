/*
 * Builds an ILikeDataStore whenever it is asked: the WsMessageHandler comes from its provider at
 * call time and goes to the DataStoreModule's provide method. The return value is checked for null
 * before it is handed back.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.ILikeDataStore;
import com.brirelor.wakiex.data.socket.WsMessageHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideLikeDataStore$app_releaseFactory implements Factory<ILikeDataStore> {
  private final DataStoreModule module;

  private final Provider<WsMessageHandler> wsMessageHandlerProvider;

  public DataStoreModule_ProvideLikeDataStore$app_releaseFactory(DataStoreModule module,
      Provider<WsMessageHandler> wsMessageHandlerProvider) {
    this.module = module;
    this.wsMessageHandlerProvider = wsMessageHandlerProvider;
  }

  /**
   * Resolving the provider inside get() rather than in the constructor means the handler is
   * obtained fresh per call. No store is remembered between calls.
   */
  @Override
  public ILikeDataStore get() {
    return provideLikeDataStore$app_release(module, wsMessageHandlerProvider.get());
  }

  public static DataStoreModule_ProvideLikeDataStore$app_releaseFactory create(DataStoreModule module,
      Provider<WsMessageHandler> wsMessageHandlerProvider) {
    return new DataStoreModule_ProvideLikeDataStore$app_releaseFactory(module, wsMessageHandlerProvider);
  }

  /**
   * Static so a caller can supply the module and handler directly. A null from the module becomes
   * a NullPointerException here.
   */
  public static ILikeDataStore provideLikeDataStore$app_release(DataStoreModule instance,
      WsMessageHandler wsMessageHandler) {
    return Preconditions.checkNotNullFromProvides(instance.provideLikeDataStore$app_release(wsMessageHandler));
  }
}
