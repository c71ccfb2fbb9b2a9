/*
 * Produces IClubChatDataStore objects by resolving a WsMessageHandler from its provider and
 * delegating to the DataStoreModule club chat method. The return value of that method must be
 * non-null.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.IClubChatDataStore;
import com.brirelor.wakiex.data.socket.WsMessageHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideClubChatDataStore$app_releaseFactory implements Factory<IClubChatDataStore> {
  private final DataStoreModule module;

  private final Provider<WsMessageHandler> wsMessageHandlerProvider;

  public DataStoreModule_ProvideClubChatDataStore$app_releaseFactory(DataStoreModule module,
      Provider<WsMessageHandler> wsMessageHandlerProvider) {
    this.module = module;
    this.wsMessageHandlerProvider = wsMessageHandlerProvider;
  }

  @Override
  public IClubChatDataStore get() {
    // Every call repeats the provider lookup and module call, so two get calls can return
    // different store objects if the module builds new ones.
    return provideClubChatDataStore$app_release(module, wsMessageHandlerProvider.get());
  }

  public static DataStoreModule_ProvideClubChatDataStore$app_releaseFactory create(
      DataStoreModule module, Provider<WsMessageHandler> wsMessageHandlerProvider) {
    // Neither argument is validated; a null module shows up only as a NullPointerException on the
    // first get.
    return new DataStoreModule_ProvideClubChatDataStore$app_releaseFactory(module, wsMessageHandlerProvider);
  }

  public static IClubChatDataStore provideClubChatDataStore$app_release(
      DataStoreModule instance, WsMessageHandler wsMessageHandler) {
    return Preconditions.checkNotNullFromProvides(instance.provideClubChatDataStore$app_release(wsMessageHandler));
  }
}
