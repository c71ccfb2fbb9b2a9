/*
 * Supplies the ISavedUserTokensProvider by resolving a Context and a Gson, passing them to
 * ProviderModule, and failing fast on null. The factory keeps no instance, so each get() call
 * returns whatever the module produces at that moment.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import android.content.Context;

import com.google.gson.Gson;
import com.brirelor.wakiex.data.storage.ISavedUserTokensProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProviderModule_ProvideSavedUserTokensProvider$app_releaseFactory implements Factory<ISavedUserTokensProvider> {
  private final ProviderModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public ProviderModule_ProvideSavedUserTokensProvider$app_releaseFactory(ProviderModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ISavedUserTokensProvider get() {
    // Context is resolved before Gson because of Java's left-to-right argument order.
    return provideSavedUserTokensProvider$app_release(module, contextProvider.get(), gsonProvider.get());
  }

  public static ProviderModule_ProvideSavedUserTokensProvider$app_releaseFactory create(
      ProviderModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new ProviderModule_ProvideSavedUserTokensProvider$app_releaseFactory(module, contextProvider, gsonProvider);
  }

  /**
   * Static form for callers already holding the dependencies; it adds only the null check around
   * the module call.
   */
  public static ISavedUserTokensProvider provideSavedUserTokensProvider$app_release(
      ProviderModule module, Context context, Gson gson) {
    return Preconditions.checkNotNullFromProvides(module.provideSavedUserTokensProvider$app_release(context, gson));
  }
}
