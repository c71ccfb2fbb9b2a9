/*
 * Builds an IUserDataStore from a Gson instance, a WsMessageHandler and an AttachmentService, each
 * drawn from its own provider when get runs. They are passed to DataStoreModule's cloud user
 * method, and a null result is rejected.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.google.gson.Gson;
import com.brirelor.wakiex.data.datastore.IUserDataStore;
import com.brirelor.wakiex.data.service.AttachmentService;
import com.brirelor.wakiex.data.socket.WsMessageHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideCloudUserDataStore$app_releaseFactory implements Factory<IUserDataStore> {
  private final DataStoreModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<WsMessageHandler> wsMessageHandlerProvider;

  private final Provider<AttachmentService> serviceProvider;

  /**
   * Parameter order here is Gson, handler, service, unlike the attachment factory, which takes the
   * service before the handler; create and the static provide method follow this same order.
   */
  public DataStoreModule_ProvideCloudUserDataStore$app_releaseFactory(DataStoreModule module,
      Provider<Gson> gsonProvider, Provider<WsMessageHandler> wsMessageHandlerProvider,
      Provider<AttachmentService> serviceProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.wsMessageHandlerProvider = wsMessageHandlerProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public IUserDataStore get() {
    // Providers are invoked left to right, so on each call the Gson provider runs first and the
    // AttachmentService provider runs last.
    return provideCloudUserDataStore$app_release(module, gsonProvider.get(), wsMessageHandlerProvider.get(), serviceProvider.get());
  }

  public static DataStoreModule_ProvideCloudUserDataStore$app_releaseFactory create(
      DataStoreModule module, Provider<Gson> gsonProvider,
      Provider<WsMessageHandler> wsMessageHandlerProvider,
      Provider<AttachmentService> serviceProvider) {
    return new DataStoreModule_ProvideCloudUserDataStore$app_releaseFactory(module, gsonProvider, wsMessageHandlerProvider, serviceProvider);
  }

  public static IUserDataStore provideCloudUserDataStore$app_release(DataStoreModule instance,
      Gson gson, WsMessageHandler wsMessageHandler, AttachmentService attachmentService) {
    // A null from the module surfaces as a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideCloudUserDataStore$app_release(gson, wsMessageHandler, attachmentService));
  }
}
