/*
 * Builds WsMessageHandler instances for injection by taking a Gson and a WsConnection from their
 * providers on each get() call.
 */
package com.brirelor.wakiex.data.socket;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WsMessageHandler_Factory implements Factory<WsMessageHandler> {
  private final Provider<Gson> gsonProvider;

  private final Provider<WsConnection> wsConnectionProvider;

  public WsMessageHandler_Factory(Provider<Gson> gsonProvider, Provider<WsConnection> wsConnectionProvider) {
    this.gsonProvider = gsonProvider;
    this.wsConnectionProvider = wsConnectionProvider;
  }

  @Override
  public WsMessageHandler get() {
    // The providers are read when get() runs, not at construction, so each call builds a new
    // handler from whatever instances the providers hand out at that moment.
    return newInstance(gsonProvider.get(), wsConnectionProvider.get());
  }

  public static WsMessageHandler_Factory create(Provider<Gson> gsonProvider, Provider<WsConnection> wsConnectionProvider) {
    return new WsMessageHandler_Factory(gsonProvider, wsConnectionProvider);
  }

  public static WsMessageHandler newInstance(Gson gson, WsConnection wsConnection) {
    return new WsMessageHandler(gson, wsConnection);
  }
}
