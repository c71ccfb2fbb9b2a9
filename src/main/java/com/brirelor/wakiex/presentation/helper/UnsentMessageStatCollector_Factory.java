/*
 * Dagger factory for UnsentMessageStatCollector, which needs a Context, a Gson instance and a
 * SendUnsentMessageStatUseCase. The three providers are held as fields and queried afresh on every
 * get(), which passes the results to newInstance and so creates a new collector per call.
 */
package com.brirelor.wakiex.presentation.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.brirelor.wakiex.domain.interactor.tools.SendUnsentMessageStatUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnsentMessageStatCollector_Factory implements Factory<UnsentMessageStatCollector> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SendUnsentMessageStatUseCase> sendUnsentMessageStatUseCaseProvider;

  public UnsentMessageStatCollector_Factory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<SendUnsentMessageStatUseCase> sendUnsentMessageStatUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.sendUnsentMessageStatUseCaseProvider = sendUnsentMessageStatUseCaseProvider;
  }

  @Override
  public UnsentMessageStatCollector get() {
    // Values are fetched in the order the constructor takes them, context, then Gson, then the use
    // case.
    return newInstance(contextProvider.get(), gsonProvider.get(), sendUnsentMessageStatUseCaseProvider.get());
  }

  public static UnsentMessageStatCollector_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<SendUnsentMessageStatUseCase> sendUnsentMessageStatUseCaseProvider) {
    return new UnsentMessageStatCollector_Factory(contextProvider, gsonProvider, sendUnsentMessageStatUseCaseProvider);
  }

  /**
   * Builds a collector directly when the three dependencies are already at hand, without any
   * providers.
   */
  public static UnsentMessageStatCollector newInstance(Context context, Gson gson,
      SendUnsentMessageStatUseCase sendUnsentMessageStatUseCase) {
    return new UnsentMessageStatCollector(context, gson, sendUnsentMessageStatUseCase);
  }
}
