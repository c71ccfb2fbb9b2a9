/*
 * Produces an INotificationDataStore on request. The held DataStoreModule is given a
 * WsMessageHandler obtained from a provider at that moment, and the returned store must not be
 * null. The constructor only stores references; no dependency is touched until get() or the static
 * provide method runs.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.INotificationDataStore;
import com.brirelor.wakiex.data.socket.WsMessageHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideNotificationDataStore$app_releaseFactory implements Factory<INotificationDataStore> {
  private final DataStoreModule module;

  private final Provider<WsMessageHandler> wsMessageHandlerProvider;

  public DataStoreModule_ProvideNotificationDataStore$app_releaseFactory(DataStoreModule module,
      Provider<WsMessageHandler> wsMessageHandlerProvider) {
    this.module = module;
    this.wsMessageHandlerProvider = wsMessageHandlerProvider;
  }

  /**
   * The provider is resolved inside get(), so each call obtains the handler anew and runs the
   * module method again.
   */
  @Override
  public INotificationDataStore get() {
    return provideNotificationDataStore$app_release(module, wsMessageHandlerProvider.get());
  }

  public static DataStoreModule_ProvideNotificationDataStore$app_releaseFactory create(
      DataStoreModule module, Provider<WsMessageHandler> wsMessageHandlerProvider) {
    return new DataStoreModule_ProvideNotificationDataStore$app_releaseFactory(module, wsMessageHandlerProvider);
  }

  /**
   * Usable without a factory instance when the handler is already at hand.
   * checkNotNullFromProvides throws a NullPointerException on a null result.
   */
  public static INotificationDataStore provideNotificationDataStore$app_release(DataStoreModule instance,
      WsMessageHandler wsMessageHandler) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationDataStore$app_release(wsMessageHandler));
  }
}
