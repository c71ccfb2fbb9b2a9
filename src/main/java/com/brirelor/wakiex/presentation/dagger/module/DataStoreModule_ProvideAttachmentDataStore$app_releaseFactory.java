/*
 * Produces an IAttachmentDataStore from three dependencies: a Gson instance, an AttachmentService
 * and a WsMessageHandler. Each is resolved from its provider on demand and passed to the
 * DataStoreModule method, and the result is null-checked before it is returned.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.google.gson.Gson;
import com.brirelor.wakiex.data.datastore.IAttachmentDataStore;
import com.brirelor.wakiex.data.service.AttachmentService;
import com.brirelor.wakiex.data.socket.WsMessageHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideAttachmentDataStore$app_releaseFactory implements Factory<IAttachmentDataStore> {
  private final DataStoreModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<AttachmentService> serviceProvider;

  private final Provider<WsMessageHandler> wsMessageHandlerProvider;

  public DataStoreModule_ProvideAttachmentDataStore$app_releaseFactory(DataStoreModule module,
      Provider<Gson> gsonProvider, Provider<AttachmentService> serviceProvider,
      Provider<WsMessageHandler> wsMessageHandlerProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.serviceProvider = serviceProvider;
    this.wsMessageHandlerProvider = wsMessageHandlerProvider;
  }

  @Override
  public IAttachmentDataStore get() {
    // The three providers are read left to right in Java argument order (Gson, then service, then
    // handler), and that order has to line up with the parameter list of the module method.
    return provideAttachmentDataStore$app_release(module, gsonProvider.get(), serviceProvider.get(), wsMessageHandlerProvider.get());
  }

  public static DataStoreModule_ProvideAttachmentDataStore$app_releaseFactory create(
      DataStoreModule module, Provider<Gson> gsonProvider,
      Provider<AttachmentService> serviceProvider,
      Provider<WsMessageHandler> wsMessageHandlerProvider) {
    return new DataStoreModule_ProvideAttachmentDataStore$app_releaseFactory(module, gsonProvider, serviceProvider, wsMessageHandlerProvider);
  }

  public static IAttachmentDataStore provideAttachmentDataStore$app_release(
      DataStoreModule instance, Gson gson, AttachmentService attachmentService,
      WsMessageHandler wsMessageHandler) {
    // A null return from the module method is turned into a NullPointerException here rather than
    // letting a null store reach injected code.
    return Preconditions.checkNotNullFromProvides(instance.provideAttachmentDataStore$app_release(gson, attachmentService, wsMessageHandler));
  }
}
