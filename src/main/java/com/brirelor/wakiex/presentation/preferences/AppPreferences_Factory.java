/*
 * Dagger factory that creates AppPreferences from a Context provider and a Gson provider. get()
 * reads both providers and builds a new AppPreferences on every call; create wraps the providers,
 * and newInstance constructs directly from ready values.
 */
package com.brirelor.wakiex.presentation.preferences;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppPreferences_Factory implements Factory<AppPreferences> {
  private final Provider<Context> ctxProvider;

  private final Provider<Gson> gsonProvider;

  public AppPreferences_Factory(Provider<Context> ctxProvider, Provider<Gson> gsonProvider) {
    this.ctxProvider = ctxProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AppPreferences get() {
    return newInstance(ctxProvider.get(), gsonProvider.get());
  }

  public static AppPreferences_Factory create(Provider<Context> ctxProvider,
      Provider<Gson> gsonProvider) {
    return new AppPreferences_Factory(ctxProvider, gsonProvider);
  }

  public static AppPreferences newInstance(Context ctx, Gson gson) {
    return new AppPreferences(ctx, gson);
  }
}
