/*
 * Yields an IModerationDataStore per request by resolving a WsMessageHandler from its provider and
 * calling the module's moderation provide method with it. The static method holds the null check,
 * so get() and any direct caller of that method share the same failure on a null result.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.IModerationDataStore;
import com.brirelor.wakiex.data.socket.WsMessageHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideModerationDataStore$app_releaseFactory implements Factory<IModerationDataStore> {
  private final DataStoreModule module;

  private final Provider<WsMessageHandler> wsMessageHandlerProvider;

  public DataStoreModule_ProvideModerationDataStore$app_releaseFactory(DataStoreModule module,
      Provider<WsMessageHandler> wsMessageHandlerProvider) {
    this.module = module;
    this.wsMessageHandlerProvider = wsMessageHandlerProvider;
  }

  /**
   * The module method runs again on every call. This factory keeps no reference to a previously
   * returned store.
   */
  @Override
  public IModerationDataStore get() {
    return provideModerationDataStore$app_release(module, wsMessageHandlerProvider.get());
  }

  public static DataStoreModule_ProvideModerationDataStore$app_releaseFactory create(DataStoreModule module,
      Provider<WsMessageHandler> wsMessageHandlerProvider) {
    return new DataStoreModule_ProvideModerationDataStore$app_releaseFactory(module, wsMessageHandlerProvider);
  }

  /**
   * A caller that bypasses get() must pass a non-null module instance, because the method is
   * invoked on it directly.
   */
  public static IModerationDataStore provideModerationDataStore$app_release(DataStoreModule instance,
      WsMessageHandler wsMessageHandler) {
    return Preconditions.checkNotNullFromProvides(instance.provideModerationDataStore$app_release(wsMessageHandler));
  }
}
