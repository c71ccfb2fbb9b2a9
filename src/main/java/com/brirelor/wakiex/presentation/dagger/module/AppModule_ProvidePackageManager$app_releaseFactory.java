/*
 * Produces a PackageManager by passing a Context from its provider to AppModule's
 * providePackageManager$app_release. A null result is rejected with NullPointerException.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import android.content.Context;
import android.content.pm.PackageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePackageManager$app_releaseFactory implements Factory<PackageManager> {
  private AppModule module;

  private Provider<Context> contextProvider;

  public AppModule_ProvidePackageManager$app_releaseFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static AppModule_ProvidePackageManager$app_releaseFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvidePackageManager$app_releaseFactory(module, contextProvider);
  }

  @Override
  public PackageManager get() {
    // The Context is fetched anew on each call, so the result follows whatever context the
    // provider currently returns.
    return Preconditions.checkNotNull(
            module.providePackageManager$app_release(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link AppModule#providePackageManager$app_release(Context)}. */
  public static PackageManager proxyProvidePackageManager$app_release(AppModule instance, Context context) {
    // Direct path for callers that already hold a module and a Context; it bypasses the provider
    // but keeps the same null check.
    return Preconditions.checkNotNull(instance.providePackageManager$app_release(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
