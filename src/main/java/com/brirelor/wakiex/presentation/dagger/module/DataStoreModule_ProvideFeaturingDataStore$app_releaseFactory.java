/*
 * Supplies an IFeaturingDataStore on demand: get() fetches a WsMessageHandler from its provider
 * and passes it, with the held DataStoreModule, to the static provide method. That method calls
 * the module and null-checks the result. Both the instance path and the static path go through the
 * same check, so a null from the module fails the same way on either.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.IFeaturingDataStore;
import com.brirelor.wakiex.data.socket.WsMessageHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideFeaturingDataStore$app_releaseFactory implements Factory<IFeaturingDataStore> {
  private final DataStoreModule module;

  /**
   * A provider is kept instead of a resolved handler, so the handler is looked up only when get()
   * runs, not when this factory is built.
   */
  private final Provider<WsMessageHandler> wsMessageHandlerProvider;

  public DataStoreModule_ProvideFeaturingDataStore$app_releaseFactory(DataStoreModule module,
      Provider<WsMessageHandler> wsMessageHandlerProvider) {
    this.module = module;
    this.wsMessageHandlerProvider = wsMessageHandlerProvider;
  }

  /**
   * Nothing is cached here, so two calls to get() ask the provider twice and invoke the module
   * method twice.
   */
  @Override
  public IFeaturingDataStore get() {
    return provideFeaturingDataStore$app_release(module, wsMessageHandlerProvider.get());
  }

  public static DataStoreModule_ProvideFeaturingDataStore$app_releaseFactory create(
      DataStoreModule module, Provider<WsMessageHandler> wsMessageHandlerProvider) {
    return new DataStoreModule_ProvideFeaturingDataStore$app_releaseFactory(module, wsMessageHandlerProvider);
  }

  public static IFeaturingDataStore provideFeaturingDataStore$app_release(DataStoreModule instance,
      WsMessageHandler wsMessageHandler) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeaturingDataStore$app_release(wsMessageHandler));
  }
}
