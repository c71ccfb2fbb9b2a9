/*
 * Builds an IAiBotDataStore on demand by passing a WsMessageHandler taken from its provider to
 * DataStoreModule.provideAiBotDataStore$app_release. create() wraps a module and a provider, and
 * get() resolves the handler and calls the static method. Callers that already hold a handler can
 * use the static method directly. The result goes through checkNotNullFromProvides, so a null from
 * the module throws at once instead of surfacing later.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.IAiBotDataStore;
import com.brirelor.wakiex.data.socket.WsMessageHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies IAiBotDataStore through DataStoreModule. This class holds no instance, so any sharing
 * has to come from the module or from scoping.
 */
public final class DataStoreModule_ProvideAiBotDataStore$app_releaseFactory implements Factory<IAiBotDataStore> {
  private final DataStoreModule module;

  private final Provider<WsMessageHandler> wsMessageHandlerProvider;

  public DataStoreModule_ProvideAiBotDataStore$app_releaseFactory(DataStoreModule module,
      Provider<WsMessageHandler> wsMessageHandlerProvider) {
    this.module = module;
    this.wsMessageHandlerProvider = wsMessageHandlerProvider;
  }

  @Override
  public IAiBotDataStore get() {
    // Each get() asks the provider again, so whether the handler, and the store built from it, is
    // shared depends on how that provider is bound.
    return provideAiBotDataStore$app_release(module, wsMessageHandlerProvider.get());
  }

  public static DataStoreModule_ProvideAiBotDataStore$app_releaseFactory create(DataStoreModule module,
      Provider<WsMessageHandler> wsMessageHandlerProvider) {
    return new DataStoreModule_ProvideAiBotDataStore$app_releaseFactory(module, wsMessageHandlerProvider);
  }

  public static IAiBotDataStore provideAiBotDataStore$app_release(
      DataStoreModule instance, WsMessageHandler wsMessageHandler) {
    return Preconditions.checkNotNullFromProvides(instance.provideAiBotDataStore$app_release(wsMessageHandler));
  }
}
