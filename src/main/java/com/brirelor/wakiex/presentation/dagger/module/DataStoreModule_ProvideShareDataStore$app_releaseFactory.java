/*
 * Hands out an IShareDataStore by resolving a WsMessageHandler from its provider and giving it to
 * the DataStoreModule's share provide method. The result passes through a null check. Only
 * references are stored at construction; the work happens in get().
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.IShareDataStore;
import com.brirelor.wakiex.data.socket.WsMessageHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideShareDataStore$app_releaseFactory implements Factory<IShareDataStore> {
  private final DataStoreModule module;

  private final Provider<WsMessageHandler> wsMessageHandlerProvider;

  public DataStoreModule_ProvideShareDataStore$app_releaseFactory(DataStoreModule module,
      Provider<WsMessageHandler> wsMessageHandlerProvider) {
    this.module = module;
    this.wsMessageHandlerProvider = wsMessageHandlerProvider;
  }

  /**
   * Each invocation resolves the handler and calls the module afresh. This class holds no
   * previously built store.
   */
  @Override
  public IShareDataStore get() {
    return provideShareDataStore$app_release(module, wsMessageHandlerProvider.get());
  }

  public static DataStoreModule_ProvideShareDataStore$app_releaseFactory create(DataStoreModule module,
      Provider<WsMessageHandler> wsMessageHandlerProvider) {
    return new DataStoreModule_ProvideShareDataStore$app_releaseFactory(module, wsMessageHandlerProvider);
  }

  /**
   * Callable directly with an explicit module and handler. A null from the module raises a
   * NullPointerException through checkNotNullFromProvides.
   */
  public static IShareDataStore provideShareDataStore$app_release(DataStoreModule instance,
      WsMessageHandler wsMessageHandler) {
    return Preconditions.checkNotNullFromProvides(instance.provideShareDataStore$app_release(wsMessageHandler));
  }
}
