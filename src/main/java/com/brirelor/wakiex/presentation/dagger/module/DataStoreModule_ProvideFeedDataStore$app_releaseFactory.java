/*
 * Produces an IFeedDataStore for injection. get() asks the stored provider for a WsMessageHandler,
 * then hands it and the DataStoreModule to the static provide method, which calls the module and
 * rejects a null result.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.IFeedDataStore;
import com.brirelor.wakiex.data.socket.WsMessageHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideFeedDataStore$app_releaseFactory implements Factory<IFeedDataStore> {
  private final DataStoreModule module;

  private final Provider<WsMessageHandler> wsMessageHandlerProvider;

  public DataStoreModule_ProvideFeedDataStore$app_releaseFactory(DataStoreModule module,
      Provider<WsMessageHandler> wsMessageHandlerProvider) {
    this.module = module;
    this.wsMessageHandlerProvider = wsMessageHandlerProvider;
  }

  /**
   * Each call re-reads the provider and re-runs the module method. Whether callers share one store
   * therefore depends on the module, not on this class.
   */
  @Override
  public IFeedDataStore get() {
    return provideFeedDataStore$app_release(module, wsMessageHandlerProvider.get());
  }

  public static DataStoreModule_ProvideFeedDataStore$app_releaseFactory create(DataStoreModule module,
      Provider<WsMessageHandler> wsMessageHandlerProvider) {
    return new DataStoreModule_ProvideFeedDataStore$app_releaseFactory(module, wsMessageHandlerProvider);
  }

  /**
   * Lets a caller that already holds a WsMessageHandler bypass the provider.
   * Preconditions.checkNotNullFromProvides throws a NullPointerException if the module method
   * returns null.
   */
  public static IFeedDataStore provideFeedDataStore$app_release(DataStoreModule instance,
      WsMessageHandler wsMessageHandler) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeedDataStore$app_release(wsMessageHandler));
  }
}
