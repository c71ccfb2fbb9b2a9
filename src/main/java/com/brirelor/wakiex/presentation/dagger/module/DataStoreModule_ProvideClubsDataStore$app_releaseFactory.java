/*
 * Supplies IClubsDataStore by combining a DataStoreModule with a WsMessageHandler taken from a
 * provider, null-checking what the module method returns.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.IClubsDataStore;
import com.brirelor.wakiex.data.socket.WsMessageHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideClubsDataStore$app_releaseFactory implements Factory<IClubsDataStore> {
  private final DataStoreModule module;

  private final Provider<WsMessageHandler> wsMessageHandlerProvider;

  public DataStoreModule_ProvideClubsDataStore$app_releaseFactory(DataStoreModule module,
      Provider<WsMessageHandler> wsMessageHandlerProvider) {
    this.module = module;
    this.wsMessageHandlerProvider = wsMessageHandlerProvider;
  }

  @Override
  public IClubsDataStore get() {
    // The handler is resolved before the module is touched, so a failing provider leaves the
    // module method uncalled.
    return provideClubsDataStore$app_release(module, wsMessageHandlerProvider.get());
  }

  public static DataStoreModule_ProvideClubsDataStore$app_releaseFactory create(
      DataStoreModule module, Provider<WsMessageHandler> wsMessageHandlerProvider) {
    // Builds a new factory on each call and keeps no record of earlier ones.
    return new DataStoreModule_ProvideClubsDataStore$app_releaseFactory(module, wsMessageHandlerProvider);
  }

  public static IClubsDataStore provideClubsDataStore$app_release(DataStoreModule instance,
      WsMessageHandler wsMessageHandler) {
    // Throws NullPointerException when the module yields null, instead of passing null on.
    return Preconditions.checkNotNullFromProvides(instance.provideClubsDataStore$app_release(wsMessageHandler));
  }
}
