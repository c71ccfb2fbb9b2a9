/*
 * Builds a SimpleComponent whose only job is to hand out the presenter from SimpleContract. The
 * builder takes an optional SimpleModule. The component wraps that module's presenter factory in a
 * caching provider, so every getPresenter call on one component returns the same presenter.
 */
package com.brirelor.wakiex.presentation.dagger.component;

import com.brirelor.wakiex.presentation.mvp.contract.SimpleContract;
import com.brirelor.wakiex.presentation.dagger.module.SimpleModule;
import com.brirelor.wakiex.presentation.dagger.module.SimpleModule_ProvideSimplePresenterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSimpleComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static SimpleComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    private SimpleModule simpleModule;

    private Builder() {
    }

    public Builder simpleModule(SimpleModule simpleModule) {
      // A null module throws here at once, rather than falling back to the default in build.
      this.simpleModule = Preconditions.checkNotNull(simpleModule);
      return this;
    }

    public SimpleComponent build() {
      // With no module supplied, a fresh default module is made, so create() needs no setup at
      // all.
      if (simpleModule == null) {
        this.simpleModule = new SimpleModule();
      }
      return new SimpleComponentImpl(simpleModule);
    }
  }

  private static final class SimpleComponentImpl implements SimpleComponent {
    private Provider<SimpleContract.ISimplePresenter> provideSimplePresenterProvider;

    private SimpleComponentImpl(SimpleModule simpleModule) {
      this.provideSimplePresenterProvider = DoubleCheck.provider(SimpleModule_ProvideSimplePresenterFactory.create(simpleModule));
    }

    @Override
    public SimpleContract.ISimplePresenter getPresenter() {
      return provideSimplePresenterProvider.get();
    }
  }
}
