/*
 * Supplies the IHtmlTemplatesProvider from a Context and a Gson by delegating to ProviderModule
 * and rejecting null. These are the same two inputs that the data provider factory takes. Each
 * get() call resolves both dependencies again and invokes the module anew.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import android.content.Context;

import com.google.gson.Gson;
import com.brirelor.wakiex.data.storage.IHtmlTemplatesProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProviderModule_ProvideHtmlTemplatesProvider$app_releaseFactory implements Factory<IHtmlTemplatesProvider> {
  private final ProviderModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Stores the providers without calling them, so neither Context nor Gson is resolved until get()
   * runs.
   */
  public ProviderModule_ProvideHtmlTemplatesProvider$app_releaseFactory(ProviderModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public IHtmlTemplatesProvider get() {
    return provideHtmlTemplatesProvider$app_release(module, contextProvider.get(), gsonProvider.get());
  }

  public static ProviderModule_ProvideHtmlTemplatesProvider$app_releaseFactory create(
      ProviderModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new ProviderModule_ProvideHtmlTemplatesProvider$app_releaseFactory(module, contextProvider, gsonProvider);
  }

  public static IHtmlTemplatesProvider provideHtmlTemplatesProvider$app_release(
      ProviderModule module, Context context, Gson gson) {
    // A null from the module becomes a NullPointerException here rather than an injected null.
    return Preconditions.checkNotNullFromProvides(module.provideHtmlTemplatesProvider$app_release(context, gson));
  }
}
