/*
 * Exposes NetworkModule.provideGson to the Dagger graph with no dependencies, so it has no attach
 * or getDependencies step. The true flag passed to the super constructor marks it singleton, so
 * the graph caches the first Gson it returns.
 */
package com.brirelor.android;

import com.google.gson.Gson;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class NetworkModule$$ModuleAdapter$ProvideGsonProvidesAdapter extends ProvidesBinding<Gson>
    implements Provider<Gson> {
  private final NetworkModule module;

  public NetworkModule$$ModuleAdapter$ProvideGsonProvidesAdapter(NetworkModule module) {
    super("com.google.gson.Gson", true, "com.brirelor.android.NetworkModule", "provideGson");
    this.module = module;
    setLibrary(true);
  }

  @Override public Gson get() {
    return module.provideGson();
  }
}
