/*
 * Adapts SimpleModule's presenter method to a javax.inject Provider, so the presenter interface
 * can be supplied on demand.
 */
package com.brirelor.wakiex.presentation.dagger.module;


import com.brirelor.wakiex.presentation.mvp.contract.SimpleContract;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SimpleModule_ProvideSimplePresenterFactory implements Provider<SimpleContract.ISimplePresenter> {
  private final SimpleModule module;

  public SimpleModule_ProvideSimplePresenterFactory(SimpleModule module) {
    this.module = module;
  }

  @Override
  public SimpleContract.ISimplePresenter get() {
    // This factory keeps no instance, and SimpleModule as shown builds a new SimplePresenter each
    // time, so each get() yields a separate presenter.
    return provideSimplePresenter(module);
  }

  public static SimpleModule_ProvideSimplePresenterFactory create(SimpleModule module) {
    return new SimpleModule_ProvideSimplePresenterFactory(module);
  }

  public static SimpleContract.ISimplePresenter provideSimplePresenter(SimpleModule instance) {
    // A null result throws a NullPointerException here instead of reaching the code that asked for
    // the presenter.
    return Preconditions.checkNotNull(instance.provideSimplePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
