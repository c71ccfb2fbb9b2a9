/*
 * Produces an ITopicDataStore by pulling a WsMessageHandler from its provider and passing it to
 * DataStoreModule, failing with NullPointerException if the module returns null.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.ITopicDataStore;
import com.brirelor.wakiex.data.socket.WsMessageHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideTopicDataStore$app_releaseFactory implements Factory<ITopicDataStore> {
  private final DataStoreModule module;

  private final Provider<WsMessageHandler> wsMessageHandlerProvider;

  public DataStoreModule_ProvideTopicDataStore$app_releaseFactory(DataStoreModule module,
      Provider<WsMessageHandler> wsMessageHandlerProvider) {
    this.module = module;
    // Stores the provider without calling it, so building the factory resolves nothing.
    this.wsMessageHandlerProvider = wsMessageHandlerProvider;
  }

  @Override
  public ITopicDataStore get() {
    // The handler lookup and the module call both happen again on every invocation; nothing is
    // cached here.
    return provideTopicDataStore$app_release(module, wsMessageHandlerProvider.get());
  }

  public static DataStoreModule_ProvideTopicDataStore$app_releaseFactory create(
      DataStoreModule module, Provider<WsMessageHandler> wsMessageHandlerProvider) {
    return new DataStoreModule_ProvideTopicDataStore$app_releaseFactory(module, wsMessageHandlerProvider);
  }

  public static ITopicDataStore provideTopicDataStore$app_release(DataStoreModule module,
      WsMessageHandler wsMessageHandler) {
    // The module's result is returned unchanged unless it is null, in which case an exception is
    // thrown.
    return Preconditions.checkNotNullFromProvides(module.provideTopicDataStore$app_release(wsMessageHandler));
  }
}
