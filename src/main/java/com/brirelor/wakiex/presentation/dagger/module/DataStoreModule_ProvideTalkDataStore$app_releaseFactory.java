/*
 * Assembles an ITalkDataStore from a WsMessageHandler, a RestApiService and a Gson instance. get()
 * resolves the three from their providers and passes them, with the DataStoreModule, to the static
 * provide method. That method calls the module and rejects null. Construction only stores the
 * providers, so none of the dependencies is needed until the first get() call.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.google.gson.Gson;
import com.brirelor.wakiex.data.datastore.ITalkDataStore;
import com.brirelor.wakiex.data.service.RestApiService;
import com.brirelor.wakiex.data.socket.WsMessageHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideTalkDataStore$app_releaseFactory implements Factory<ITalkDataStore> {
  private final DataStoreModule module;

  private final Provider<WsMessageHandler> wsMessageHandlerProvider;

  /**
   * Resolved lazily alongside the other two providers. Its position in the constructor and
   * create() matches the module method's second parameter.
   */
  private final Provider<RestApiService> restApiServiceProvider;

  private final Provider<Gson> gsonProvider;

  public DataStoreModule_ProvideTalkDataStore$app_releaseFactory(DataStoreModule module,
      Provider<WsMessageHandler> wsMessageHandlerProvider,
      Provider<RestApiService> restApiServiceProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.wsMessageHandlerProvider = wsMessageHandlerProvider;
    this.restApiServiceProvider = restApiServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Providers are queried left to right: handler, then REST service, then Gson. If one throws, the
   * remaining ones are not called and the module method does not run. Nothing is cached between
   * calls.
   */
  @Override
  public ITalkDataStore get() {
    return provideTalkDataStore$app_release(module, wsMessageHandlerProvider.get(), restApiServiceProvider.get(), gsonProvider.get());
  }

  public static DataStoreModule_ProvideTalkDataStore$app_releaseFactory create(
      DataStoreModule module, Provider<WsMessageHandler> wsMessageHandlerProvider,
      Provider<RestApiService> restApiServiceProvider, Provider<Gson> gsonProvider) {
    return new DataStoreModule_ProvideTalkDataStore$app_releaseFactory(module, wsMessageHandlerProvider, restApiServiceProvider, gsonProvider);
  }

  /**
   * For callers holding all three dependencies already. A null from the module becomes a
   * NullPointerException via checkNotNullFromProvides.
   */
  public static ITalkDataStore provideTalkDataStore$app_release(DataStoreModule instance,
      WsMessageHandler wsMessageHandler, RestApiService restApiService, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.provideTalkDataStore$app_release(wsMessageHandler, restApiService, gson));
  }
}
