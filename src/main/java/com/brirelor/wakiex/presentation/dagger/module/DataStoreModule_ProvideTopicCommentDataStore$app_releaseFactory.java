/*
 * Creates an ITopicCommentDataStore by resolving a WsMessageHandler from its provider and passing
 * it to DataStoreModule, with a null result rejected before it is returned.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.ITopicCommentDataStore;
import com.brirelor.wakiex.data.socket.WsMessageHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideTopicCommentDataStore$app_releaseFactory implements Factory<ITopicCommentDataStore> {
  private final DataStoreModule module;

  private final Provider<WsMessageHandler> wsMessageHandlerProvider;

  public DataStoreModule_ProvideTopicCommentDataStore$app_releaseFactory(DataStoreModule module,
      Provider<WsMessageHandler> wsMessageHandlerProvider) {
    this.module = module;
    // Only the provider is kept, so no handler exists until get() is called.
    this.wsMessageHandlerProvider = wsMessageHandlerProvider;
  }

  @Override
  public ITopicCommentDataStore get() {
    // Each call queries the provider and runs the module method again, so repeated calls can yield
    // distinct stores.
    return provideTopicCommentDataStore$app_release(module, wsMessageHandlerProvider.get());
  }

  public static DataStoreModule_ProvideTopicCommentDataStore$app_releaseFactory create(
      DataStoreModule module, Provider<WsMessageHandler> wsMessageHandlerProvider) {
    return new DataStoreModule_ProvideTopicCommentDataStore$app_releaseFactory(module, wsMessageHandlerProvider);
  }

  public static ITopicCommentDataStore provideTopicCommentDataStore$app_release(DataStoreModule module,
      WsMessageHandler wsMessageHandler) {
    // Static path for callers that already hold the handler; it skips the provider but keeps the
    // null check.
    return Preconditions.checkNotNullFromProvides(module.provideTopicCommentDataStore$app_release(wsMessageHandler));
  }
}
