/*
 * Delivers an IBytesunGamesDataStore: get asks the WsMessageHandler provider for a handler, and
 * the static provide method passes it to the matching DataStoreModule method. That method fails
 * with a NullPointerException if the module returns null.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.IBytesunGamesDataStore;
import com.brirelor.wakiex.data.socket.WsMessageHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideBytesunGamesDataStore$app_releaseFactory implements Factory<IBytesunGamesDataStore> {
  private final DataStoreModule module;

  /**
   * Held as a Provider rather than as a handler, so the lookup is deferred until get runs instead
   * of happening when the factory is built.
   */
  private final Provider<WsMessageHandler> wsMessageHandlerProvider;

  public DataStoreModule_ProvideBytesunGamesDataStore$app_releaseFactory(DataStoreModule module,
      Provider<WsMessageHandler> wsMessageHandlerProvider) {
    this.module = module;
    this.wsMessageHandlerProvider = wsMessageHandlerProvider;
  }

  @Override
  public IBytesunGamesDataStore get() {
    return provideBytesunGamesDataStore$app_release(module, wsMessageHandlerProvider.get());
  }

  public static DataStoreModule_ProvideBytesunGamesDataStore$app_releaseFactory create(
      DataStoreModule module, Provider<WsMessageHandler> wsMessageHandlerProvider) {
    // The factory is immutable once built; both fields are final and set only in the constructor.
    return new DataStoreModule_ProvideBytesunGamesDataStore$app_releaseFactory(module, wsMessageHandlerProvider);
  }

  public static IBytesunGamesDataStore provideBytesunGamesDataStore$app_release(
      DataStoreModule instance, WsMessageHandler wsMessageHandler) {
    return Preconditions.checkNotNullFromProvides(instance.provideBytesunGamesDataStore$app_release(wsMessageHandler));
  }
}
