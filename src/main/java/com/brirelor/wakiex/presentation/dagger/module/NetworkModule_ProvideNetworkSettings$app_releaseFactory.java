/*
 * Produces NetworkSettings from an Android Context by passing the context from its provider into
 * NetworkModule's settings method on every get(), then rejecting a null result.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import android.content.Context;

import com.brirelor.wakiex.domain.NetworkSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideNetworkSettings$app_releaseFactory implements Factory<NetworkSettings> {
  private final NetworkModule module;

  /**
   * Supplies the Context argument. It is read only inside get() and never in the constructor, so
   * no Context is needed until the first get().
   */
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideNetworkSettings$app_releaseFactory(NetworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkSettings get() {
    return provideNetworkSettings$app_release(module, contextProvider.get());
  }

  public static NetworkModule_ProvideNetworkSettings$app_releaseFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvideNetworkSettings$app_releaseFactory(module, contextProvider);
  }

  public static NetworkSettings provideNetworkSettings$app_release(NetworkModule instance,
      Context context) {
    // The null check turns a null NetworkSettings into an immediate NullPointerException, so
    // dependants never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkSettings$app_release(context));
  }
}
