/*
 * Creates an ILanguagesDataStore by handing a WsMessageHandler, taken from a provider at request
 * time, to DataStoreModule.provideLanguagesDataStore$app_release. It wraps the result in a null
 * check. create() and the constructor build the same object, and get() goes through the static
 * provide method.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.ILanguagesDataStore;
import com.brirelor.wakiex.data.socket.WsMessageHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideLanguagesDataStore$app_releaseFactory implements Factory<ILanguagesDataStore> {
  private final DataStoreModule module;

  /**
   * Resolved lazily, only when get() runs, so the handler need not exist when this factory is
   * constructed.
   */
  private final Provider<WsMessageHandler> wsMessageHandlerProvider;

  public DataStoreModule_ProvideLanguagesDataStore$app_releaseFactory(DataStoreModule module,
      Provider<WsMessageHandler> wsMessageHandlerProvider) {
    this.module = module;
    this.wsMessageHandlerProvider = wsMessageHandlerProvider;
  }

  @Override
  public ILanguagesDataStore get() {
    return provideLanguagesDataStore$app_release(module, wsMessageHandlerProvider.get());
  }

  public static DataStoreModule_ProvideLanguagesDataStore$app_releaseFactory create(
      DataStoreModule module, Provider<WsMessageHandler> wsMessageHandlerProvider) {
    return new DataStoreModule_ProvideLanguagesDataStore$app_releaseFactory(module, wsMessageHandlerProvider);
  }

  /**
   * Null is not passed through: if the module returns null, checkNotNullFromProvides throws a
   * NullPointerException instead of returning it.
   */
  public static ILanguagesDataStore provideLanguagesDataStore$app_release(DataStoreModule instance,
      WsMessageHandler wsMessageHandler) {
    return Preconditions.checkNotNullFromProvides(instance.provideLanguagesDataStore$app_release(wsMessageHandler));
  }
}
