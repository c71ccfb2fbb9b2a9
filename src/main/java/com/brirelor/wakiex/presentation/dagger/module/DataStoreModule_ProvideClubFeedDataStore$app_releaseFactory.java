/*
 * Yields IClubFeedDataStore instances: get fetches the WsMessageHandler, and the static provide
 * method calls the DataStoreModule club feed method with it. It raises a NullPointerException if
 * that method returns null.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.IClubFeedDataStore;
import com.brirelor.wakiex.data.socket.WsMessageHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideClubFeedDataStore$app_releaseFactory implements Factory<IClubFeedDataStore> {
  private final DataStoreModule module;

  /**
   * Storing the Provider defers resolving the handler until get is called, and it is resolved
   * again on each later call.
   */
  private final Provider<WsMessageHandler> wsMessageHandlerProvider;

  public DataStoreModule_ProvideClubFeedDataStore$app_releaseFactory(DataStoreModule module,
      Provider<WsMessageHandler> wsMessageHandlerProvider) {
    this.module = module;
    this.wsMessageHandlerProvider = wsMessageHandlerProvider;
  }

  @Override
  public IClubFeedDataStore get() {
    return provideClubFeedDataStore$app_release(module, wsMessageHandlerProvider.get());
  }

  public static DataStoreModule_ProvideClubFeedDataStore$app_releaseFactory create(
      DataStoreModule module, Provider<WsMessageHandler> wsMessageHandlerProvider) {
    return new DataStoreModule_ProvideClubFeedDataStore$app_releaseFactory(module, wsMessageHandlerProvider);
  }

  public static IClubFeedDataStore provideClubFeedDataStore$app_release(
      DataStoreModule instance, WsMessageHandler wsMessageHandler) {
    // Usable without a factory instance when the module and handler are already at hand; the null
    // check applies either way.
    return Preconditions.checkNotNullFromProvides(instance.provideClubFeedDataStore$app_release(wsMessageHandler));
  }
}
