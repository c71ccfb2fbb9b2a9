/*
 * Serves IChatDataStore instances to the injection graph, resolving a WsMessageHandler through its
 * provider and delegating creation to DataStoreModule, whose result is null-checked.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.IChatDataStore;
import com.brirelor.wakiex.data.socket.WsMessageHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideChatDataStore$app_releaseFactory implements Factory<IChatDataStore> {
  private final DataStoreModule module;

  private final Provider<WsMessageHandler> wsMessageHandlerProvider;

  public DataStoreModule_ProvideChatDataStore$app_releaseFactory(DataStoreModule module,
      Provider<WsMessageHandler> wsMessageHandlerProvider) {
    this.module = module;
    this.wsMessageHandlerProvider = wsMessageHandlerProvider;
  }

  @Override
  public IChatDataStore get() {
    // If the handler provider throws, the exception passes straight out of get and the module
    // method is never reached.
    return provideChatDataStore$app_release(module, wsMessageHandlerProvider.get());
  }

  public static DataStoreModule_ProvideChatDataStore$app_releaseFactory create(
      DataStoreModule module, Provider<WsMessageHandler> wsMessageHandlerProvider) {
    return new DataStoreModule_ProvideChatDataStore$app_releaseFactory(module, wsMessageHandlerProvider);
  }

  public static IChatDataStore provideChatDataStore$app_release(DataStoreModule instance,
      WsMessageHandler wsMessageHandler) {
    // Returns exactly the module's object once it is known to be non-null; no wrapping happens
    // here.
    return Preconditions.checkNotNullFromProvides(instance.provideChatDataStore$app_release(wsMessageHandler));
  }
}
