/*
 * Assembles an IPaidFeaturesDataStore from three dependencies: a WsMessageHandler, a
 * RemoteFilesService and a Gson instance. get() resolves all three from their providers and
 * forwards them with the DataStoreModule to the static provide method. That method calls the
 * module and rejects a null result. The constructor and create() take the providers in the same
 * order as the module method's parameters, so the arguments line up one to one.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.google.gson.Gson;
import com.brirelor.wakiex.data.datastore.IPaidFeaturesDataStore;
import com.brirelor.wakiex.data.service.RemoteFilesService;
import com.brirelor.wakiex.data.socket.WsMessageHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvidePaidFeaturesDataStore$app_releaseFactory implements Factory<IPaidFeaturesDataStore> {
  private final DataStoreModule module;

  private final Provider<WsMessageHandler> wsMessageHandlerProvider;

  /**
   * Like the other providers, it is only consulted inside get(). Constructing the factory does not
   * require the service to be available yet.
   */
  private final Provider<RemoteFilesService> remoteFilesServiceProvider;

  private final Provider<Gson> gsonProvider;

  public DataStoreModule_ProvidePaidFeaturesDataStore$app_releaseFactory(DataStoreModule module,
      Provider<WsMessageHandler> wsMessageHandlerProvider,
      Provider<RemoteFilesService> remoteFilesServiceProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.wsMessageHandlerProvider = wsMessageHandlerProvider;
    this.remoteFilesServiceProvider = remoteFilesServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Java evaluates arguments left to right, so the providers are called in the order handler, file
   * service, Gson. A provider that throws stops the later ones from being called, and the module
   * method never runs.
   */
  @Override
  public IPaidFeaturesDataStore get() {
    return providePaidFeaturesDataStore$app_release(module, wsMessageHandlerProvider.get(), remoteFilesServiceProvider.get(), gsonProvider.get());
  }

  public static DataStoreModule_ProvidePaidFeaturesDataStore$app_releaseFactory create(
      DataStoreModule module, Provider<WsMessageHandler> wsMessageHandlerProvider,
      Provider<RemoteFilesService> remoteFilesServiceProvider, Provider<Gson> gsonProvider) {
    return new DataStoreModule_ProvidePaidFeaturesDataStore$app_releaseFactory(module, wsMessageHandlerProvider, remoteFilesServiceProvider, gsonProvider);
  }

  /**
   * Swapping the parameters would still compile only where types differ. All three here are
   * distinct, so a mismatch would surface as a compile error. A null from the module throws a
   * NullPointerException.
   */
  public static IPaidFeaturesDataStore providePaidFeaturesDataStore$app_release(
      DataStoreModule instance, WsMessageHandler wsMessageHandler,
      RemoteFilesService remoteFilesService, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.providePaidFeaturesDataStore$app_release(wsMessageHandler, remoteFilesService, gson));
  }
}
