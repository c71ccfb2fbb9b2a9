package com.brirelor.wakiex.presentation.dagger.module;


import com.brirelor.wakiex.presentation.mvp.contract.SimpleContract;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SimpleModule_ProvideSimplePresenterFactory implements Provider {
  /**
   * Rejects a null presenter with NullPointerException, so anything injected through here is never
   * null.
   */
  public static SimpleContract.ISimplePresenter provideSimplePresenter(SimpleModule instance) {
    return Preconditions.checkNotNull(instance.provideSimplePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
