/*
 * Creates an IPusherDataStore from a PusherService and a Gson instance. Both are pulled from
 * providers when get() is called, then passed with the DataStoreModule to the static provide
 * method. There the module's result is null-checked. Unlike most sibling factories, no
 * WsMessageHandler is involved.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.google.gson.Gson;
import com.brirelor.wakiex.data.datastore.IPusherDataStore;
import com.brirelor.wakiex.data.service.PusherService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvidePusherDataStore$app_releaseFactory implements Factory<IPusherDataStore> {
  private final DataStoreModule module;

  private final Provider<PusherService> pusherServiceProvider;

  private final Provider<Gson> gsonProvider;

  public DataStoreModule_ProvidePusherDataStore$app_releaseFactory(DataStoreModule module,
      Provider<PusherService> pusherServiceProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.pusherServiceProvider = pusherServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * The PusherService provider is queried before the Gson provider, per Java's left-to-right
   * argument evaluation. Nothing is cached, so each call re-runs the module method.
   */
  @Override
  public IPusherDataStore get() {
    return providePusherDataStore$app_release(module, pusherServiceProvider.get(), gsonProvider.get());
  }

  public static DataStoreModule_ProvidePusherDataStore$app_releaseFactory create(
      DataStoreModule module, Provider<PusherService> pusherServiceProvider,
      Provider<Gson> gsonProvider) {
    return new DataStoreModule_ProvidePusherDataStore$app_releaseFactory(module, pusherServiceProvider, gsonProvider);
  }

  /**
   * Direct entry point for callers that already hold both dependencies. It throws a
   * NullPointerException via checkNotNullFromProvides if the module returns null.
   */
  public static IPusherDataStore providePusherDataStore$app_release(DataStoreModule instance,
      PusherService pusherService, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.providePusherDataStore$app_release(pusherService, gson));
  }
}
