/*
 * Produces an IFeaturedFriendDataStore by taking a WsMessageHandler from its provider and giving
 * it to the DataStoreModule featured friend method. A null result is turned into a
 * NullPointerException.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.IFeaturedFriendDataStore;
import com.brirelor.wakiex.data.socket.WsMessageHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideFeaturedFriendDataStore$app_releaseFactory implements Factory<IFeaturedFriendDataStore> {
  private final DataStoreModule module;

  private final Provider<WsMessageHandler> wsMessageHandlerProvider;

  public DataStoreModule_ProvideFeaturedFriendDataStore$app_releaseFactory(DataStoreModule module,
      Provider<WsMessageHandler> wsMessageHandlerProvider) {
    this.module = module;
    this.wsMessageHandlerProvider = wsMessageHandlerProvider;
  }

  @Override
  public IFeaturedFriendDataStore get() {
    // Each get call does its own provider lookup and module call, so this class adds no caching.
    return provideFeaturedFriendDataStore$app_release(module, wsMessageHandlerProvider.get());
  }

  public static DataStoreModule_ProvideFeaturedFriendDataStore$app_releaseFactory create(
      DataStoreModule module, Provider<WsMessageHandler> wsMessageHandlerProvider) {
    // Does the same as the public constructor and only adds a static entry point.
    return new DataStoreModule_ProvideFeaturedFriendDataStore$app_releaseFactory(module, wsMessageHandlerProvider);
  }

  public static IFeaturedFriendDataStore provideFeaturedFriendDataStore$app_release(
      DataStoreModule instance, WsMessageHandler wsMessageHandler) {
    // Static, so callers with a handler in hand can skip the provider while keeping the null
    // check.
    return Preconditions.checkNotNullFromProvides(instance.provideFeaturedFriendDataStore$app_release(wsMessageHandler));
  }
}
