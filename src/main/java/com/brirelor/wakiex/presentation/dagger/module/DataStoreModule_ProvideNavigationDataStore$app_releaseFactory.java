package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.INavigationDataStore;
import com.brirelor.wakiex.data.socket.WsMessageHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideNavigationDataStore$app_releaseFactory implements Factory<INavigationDataStore> {
  private final DataStoreModule module;

  /**
   * Kept as a provider so lookup of the handler is deferred to each get() call.
   */
  private final Provider<WsMessageHandler> wsMessageHandlerProvider;

  public DataStoreModule_ProvideNavigationDataStore$app_releaseFactory(DataStoreModule module,
      Provider<WsMessageHandler> wsMessageHandlerProvider) {
    this.module = module;
    this.wsMessageHandlerProvider = wsMessageHandlerProvider;
  }

  /**
   * No caching: repeated calls produce repeated module invocations.
   */
  @Override
  public INavigationDataStore get() {
    return provideNavigationDataStore$app_release(module, wsMessageHandlerProvider.get());
  }

  public static DataStoreModule_ProvideNavigationDataStore$app_releaseFactory create(DataStoreModule module,
      Provider<WsMessageHandler> wsMessageHandlerProvider) {
    return new DataStoreModule_ProvideNavigationDataStore$app_releaseFactory(module, wsMessageHandlerProvider);
  }

  /**
   * The null check turns a null from the module into a NullPointerException at this point rather
   * than later at the injection site.
   */
  public static INavigationDataStore provideNavigationDataStore$app_release(DataStoreModule instance,
      WsMessageHandler wsMessageHandler) {
    return Preconditions.checkNotNullFromProvides(instance.provideNavigationDataStore$app_release(wsMessageHandler));
  }
}
