/*
 * Builds AuthTokenProvider objects for Dagger's Factory contract by holding a Context provider and
 * resolving it only inside get(). Each get() call constructs a new AuthTokenProvider.
 */
package com.brirelor.wakiex.data.storage;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthTokenProvider_Factory implements Factory<AuthTokenProvider> {
  private final Provider<Context> ctxProvider;

  public AuthTokenProvider_Factory(Provider<Context> ctxProvider) {
    this.ctxProvider = ctxProvider;
  }

  @Override
  public AuthTokenProvider get() {
    return newInstance(ctxProvider.get());
  }

  public static AuthTokenProvider_Factory create(Provider<Context> ctxProvider) {
    return new AuthTokenProvider_Factory(ctxProvider);
  }

  public static AuthTokenProvider newInstance(Context ctx) {
    return new AuthTokenProvider(ctx);
  }
}
