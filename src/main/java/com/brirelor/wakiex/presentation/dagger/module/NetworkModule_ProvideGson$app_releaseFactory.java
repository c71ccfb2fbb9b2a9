/*
 * Supplies a Gson instance by calling NetworkModule's Gson method on every get(), with no caching
 * in this class.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideGson$app_releaseFactory implements Factory<Gson> {
  private final NetworkModule module;

  public NetworkModule_ProvideGson$app_releaseFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson$app_release(module);
  }

  public static NetworkModule_ProvideGson$app_releaseFactory create(NetworkModule module) {
    return new NetworkModule_ProvideGson$app_releaseFactory(module);
  }

  public static Gson provideGson$app_release(NetworkModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null Gson.
    return Preconditions.checkNotNullFromProvides(instance.provideGson$app_release());
  }
}
