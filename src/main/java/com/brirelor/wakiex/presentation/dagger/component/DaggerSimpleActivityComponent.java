/*
 * Builds the simple-activity presenter from a SimpleActivityModule alone, with no parent component
 * to supply dependencies. The Builder falls back to a new module when none is set. The
 * implementation wraps the module's presenter factory in DoubleCheck, so one component instance
 * returns a single presenter.
 */
package com.brirelor.wakiex.presentation.dagger.component;

import com.brirelor.wakiex.presentation.dagger.module.SimpleActivityModule;
import com.brirelor.wakiex.presentation.dagger.module.SimpleActivityModule_ProvideSimplePresenterFactory;
import com.brirelor.wakiex.presentation.mvp.contract.SimpleContract;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSimpleActivityComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SimpleActivityModule simpleActivityModule;

    private Builder() {
    }

    /**
     * Null is rejected with a NullPointerException; to use the default module, skip this call
     * instead.
     */
    public Builder simpleActivityModule(SimpleActivityModule simpleActivityModule) {
      this.simpleActivityModule = Preconditions.checkNotNull(simpleActivityModule);
      return this;
    }

    /**
     * Nothing here is required, so build has no failing check. Repeated builds share the module
     * this builder holds, but each component caches its own presenter.
     */
    public SimpleActivityComponent build() {
      if (simpleActivityModule == null) {
        this.simpleActivityModule = new SimpleActivityModule();
      }
      return new SimpleActivityComponentImpl(simpleActivityModule);
    }
  }

  private static final class SimpleActivityComponentImpl implements SimpleActivityComponent {
    private final SimpleActivityComponentImpl simpleActivityComponentImpl = this;

    private Provider<SimpleContract.ISimplePresenter> provideSimplePresenterProvider;

    private SimpleActivityComponentImpl(SimpleActivityModule simpleActivityModuleParam) {

      initialize(simpleActivityModuleParam);

    }

    private void initialize(final SimpleActivityModule simpleActivityModuleParam) {
      // The only provider; DoubleCheck runs the module factory on the first get() and returns that
      // result afterwards.
      this.provideSimplePresenterProvider = DoubleCheck.provider(SimpleActivityModule_ProvideSimplePresenterFactory.create(simpleActivityModuleParam));
    }

    @Override
    public SimpleContract.ISimplePresenter getPresenter() {
      return provideSimplePresenterProvider.get();
    }
  }
}
