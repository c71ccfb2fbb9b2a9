/*
 * Produces the IDataProvider by taking a Context and a Gson from their providers and passing them
 * to ProviderModule, with a non-null check on the result. Nothing is cached, so repeated get()
 * calls repeat the module call and re-resolve both inputs.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import android.content.Context;

import com.google.gson.Gson;
import com.brirelor.wakiex.data.storage.IDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProviderModule_ProvideDataProvider$app_releaseFactory implements Factory<IDataProvider> {
  private final ProviderModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public ProviderModule_ProvideDataProvider$app_releaseFactory(ProviderModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public IDataProvider get() {
    // Context is fetched before Gson because Java evaluates call arguments left to right.
    return provideDataProvider$app_release(module, contextProvider.get(), gsonProvider.get());
  }

  public static ProviderModule_ProvideDataProvider$app_releaseFactory create(ProviderModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new ProviderModule_ProvideDataProvider$app_releaseFactory(module, contextProvider, gsonProvider);
  }

  /**
   * Static form for callers that already hold both inputs; it throws NullPointerException if the
   * module returns null.
   */
  public static IDataProvider provideDataProvider$app_release(ProviderModule module, Context context,
      Gson gson) {
    return Preconditions.checkNotNullFromProvides(module.provideDataProvider$app_release(context, gson));
  }
}
