/*
 * Hands out IAuthDataStore objects by obtaining a WsMessageHandler from its provider and
 * delegating construction to DataStoreModule, with a null guard on what the module returns.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.IAuthDataStore;
import com.brirelor.wakiex.data.socket.WsMessageHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideAuthDataStore$app_releaseFactory implements Factory<IAuthDataStore> {
  private final DataStoreModule module;

  private final Provider<WsMessageHandler> wsMessageHandlerProvider;

  public DataStoreModule_ProvideAuthDataStore$app_releaseFactory(DataStoreModule module,
      Provider<WsMessageHandler> wsMessageHandlerProvider) {
    this.module = module;
    this.wsMessageHandlerProvider = wsMessageHandlerProvider;
  }

  @Override
  public IAuthDataStore get() {
    // No result is kept between calls, so every get triggers one provider lookup and one module
    // call.
    return provideAuthDataStore$app_release(module, wsMessageHandlerProvider.get());
  }

  public static DataStoreModule_ProvideAuthDataStore$app_releaseFactory create(
      DataStoreModule module, Provider<WsMessageHandler> wsMessageHandlerProvider) {
    return new DataStoreModule_ProvideAuthDataStore$app_releaseFactory(module, wsMessageHandlerProvider);
  }

  public static IAuthDataStore provideAuthDataStore$app_release(DataStoreModule instance,
      WsMessageHandler wsMessageHandler) {
    // Callers already holding a handler can use this static method to skip the provider; it still
    // enforces the non-null result.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthDataStore$app_release(wsMessageHandler));
  }
}
