/*
 * Supplies IFavDataStore objects by asking the WsMessageHandler provider for a handler and passing
 * it to DataStoreModule's provideFavDataStore method, with the result null-checked.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.IFavDataStore;
import com.brirelor.wakiex.data.socket.WsMessageHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideFavDataStore$app_releaseFactory implements Factory<IFavDataStore> {
  private final DataStoreModule module;

  private final Provider<WsMessageHandler> wsMessageHandlerProvider;

  public DataStoreModule_ProvideFavDataStore$app_releaseFactory(DataStoreModule module,
      Provider<WsMessageHandler> wsMessageHandlerProvider) {
    this.module = module;
    this.wsMessageHandlerProvider = wsMessageHandlerProvider;
  }

  @Override
  public IFavDataStore get() {
    // Delegates to the static method below, so the instance path and the static path share the
    // same null check.
    return provideFavDataStore$app_release(module, wsMessageHandlerProvider.get());
  }

  public static DataStoreModule_ProvideFavDataStore$app_releaseFactory create(DataStoreModule module,
      Provider<WsMessageHandler> wsMessageHandlerProvider) {
    return new DataStoreModule_ProvideFavDataStore$app_releaseFactory(module, wsMessageHandlerProvider);
  }

  public static IFavDataStore provideFavDataStore$app_release(DataStoreModule instance,
      WsMessageHandler wsMessageHandler) {
    // Fails with NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideFavDataStore$app_release(wsMessageHandler));
  }
}
