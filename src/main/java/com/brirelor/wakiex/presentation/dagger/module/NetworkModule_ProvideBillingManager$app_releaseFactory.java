/*
 * Supplies an IBillingManager. On each get() it resolves an Android Context from the stored
 * provider and passes it to the module's provideBillingManager$app_release method, then rejects a
 * null result. The factory keeps no instance of its own between calls.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import android.content.Context;

import com.brirelor.wakiex.presentation.helper.pay.IBillingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideBillingManager$app_releaseFactory implements Factory<IBillingManager> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideBillingManager$app_releaseFactory(NetworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IBillingManager get() {
    // Every call runs the module method again with a freshly resolved Context. Whether the same
    // manager comes back each time is decided by the module, not here.
    return provideBillingManager$app_release(module, contextProvider.get());
  }

  public static NetworkModule_ProvideBillingManager$app_releaseFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvideBillingManager$app_releaseFactory(module, contextProvider);
  }

  public static IBillingManager provideBillingManager$app_release(NetworkModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideBillingManager$app_release(context));
  }
}
