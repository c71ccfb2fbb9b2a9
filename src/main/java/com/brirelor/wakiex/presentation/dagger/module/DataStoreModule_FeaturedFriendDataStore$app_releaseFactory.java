/*
 * Supplies an IFeaturedFriendDataStore for injection. It takes a WsMessageHandler from its
 * provider and passes it to DataStoreModule.featuredFriendDataStore$app_release. Each get() asks
 * the provider and the module again, since nothing is cached here. A null from the module becomes
 * an exception instead of being handed on.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.IFeaturedFriendDataStore;
import com.brirelor.wakiex.data.socket.WsMessageHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_FeaturedFriendDataStore$app_releaseFactory implements Factory<IFeaturedFriendDataStore> {
  private final DataStoreModule module;

  private final Provider<WsMessageHandler> wsMessageHandlerProvider;

  public DataStoreModule_FeaturedFriendDataStore$app_releaseFactory(DataStoreModule module,
      Provider<WsMessageHandler> wsMessageHandlerProvider) {
    this.module = module;
    this.wsMessageHandlerProvider = wsMessageHandlerProvider;
  }

  @Override
  public IFeaturedFriendDataStore get() {
    return featuredFriendDataStore$app_release(module, wsMessageHandlerProvider.get());
  }

  public static DataStoreModule_FeaturedFriendDataStore$app_releaseFactory create(
      DataStoreModule module, Provider<WsMessageHandler> wsMessageHandlerProvider) {
    return new DataStoreModule_FeaturedFriendDataStore$app_releaseFactory(module, wsMessageHandlerProvider);
  }

  /**
   * Static, so a caller that already holds a WsMessageHandler can skip the provider.
   * checkNotNullFromProvides throws NullPointerException if the module returns null, which means
   * get() never returns null.
   */
  public static IFeaturedFriendDataStore featuredFriendDataStore$app_release(
      DataStoreModule instance, WsMessageHandler wsMessageHandler) {
    return Preconditions.checkNotNullFromProvides(instance.featuredFriendDataStore$app_release(wsMessageHandler));
  }
}
