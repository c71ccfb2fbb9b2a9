/*
 * Supplies IMemoryCache from ProviderModule with no other dependencies, so get() is a direct
 * module call followed by a null check.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.storage.IMemoryCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProviderModule_ProvideMemoryCache$app_releaseFactory implements Factory<IMemoryCache> {
  private final ProviderModule module;

  public ProviderModule_ProvideMemoryCache$app_releaseFactory(ProviderModule module) {
    this.module = module;
  }

  @Override
  public IMemoryCache get() {
    return provideMemoryCache$app_release(module);
  }

  public static ProviderModule_ProvideMemoryCache$app_releaseFactory create(ProviderModule module) {
    return new ProviderModule_ProvideMemoryCache$app_releaseFactory(module);
  }

  /**
   * The module method takes no arguments, so its result rests only on the module instance held
   * here; a null result throws NullPointerException.
   */
  public static IMemoryCache provideMemoryCache$app_release(ProviderModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideMemoryCache$app_release());
  }
}
