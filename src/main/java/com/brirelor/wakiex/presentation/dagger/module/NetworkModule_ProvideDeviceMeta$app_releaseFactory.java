/*
 * Supplies a DeviceMeta. On each get() it resolves an Android Context and passes it to the
 * module's provideDeviceMeta$app_release method. A null return is rejected with a
 * NullPointerException, and no result is cached.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import android.content.Context;

import com.brirelor.wakiex.domain.model.helpers.DeviceMeta;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideDeviceMeta$app_releaseFactory implements Factory<DeviceMeta> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideDeviceMeta$app_releaseFactory(NetworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceMeta get() {
    return provideDeviceMeta$app_release(module, contextProvider.get());
  }

  public static NetworkModule_ProvideDeviceMeta$app_releaseFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvideDeviceMeta$app_releaseFactory(module, contextProvider);
  }

  public static DeviceMeta provideDeviceMeta$app_release(NetworkModule instance, Context context) {
    // The static form lets code that already holds a Context build the value directly, while still
    // applying the same null check as get().
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceMeta$app_release(context));
  }
}
