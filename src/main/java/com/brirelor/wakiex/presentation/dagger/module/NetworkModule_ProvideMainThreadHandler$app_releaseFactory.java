/*
 * Supplies an android.os.Handler by calling NetworkModule's main-thread handler method on each
 * get(). The static method can be called directly with a module instance and performs the same
 * null check.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideMainThreadHandler$app_releaseFactory implements Factory<Handler> {
  private final NetworkModule module;

  public NetworkModule_ProvideMainThreadHandler$app_releaseFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Handler get() {
    return provideMainThreadHandler$app_release(module);
  }

  public static NetworkModule_ProvideMainThreadHandler$app_releaseFactory create(
      NetworkModule module) {
    return new NetworkModule_ProvideMainThreadHandler$app_releaseFactory(module);
  }

  public static Handler provideMainThreadHandler$app_release(NetworkModule instance) {
    // A null Handler from the module triggers a NullPointerException here instead of being passed
    // on to dependants.
    return Preconditions.checkNotNullFromProvides(instance.provideMainThreadHandler$app_release());
  }
}
