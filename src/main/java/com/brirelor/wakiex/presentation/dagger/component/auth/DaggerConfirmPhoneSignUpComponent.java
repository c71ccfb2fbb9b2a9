/*
 * Supplies ConfirmPhoneSignUpFragment with an IConfirmPhoneSignUpPresenter.
 * ConfirmPhoneSignUpModule builds it from code-request, call-request and confirm-then-sign-up use
 * cases plus the global preferences. Every dependency is pulled from a parent AppComponent: the
 * use cases share its thread executor, post-execution thread and auth repository. The builder
 * needs an AppComponent and defaults the module when none is given. Because nothing is cached,
 * each inject call builds three new use cases and one new presenter, and a null from the
 * AppComponent surfaces then as a NullPointerException.
 */
package com.brirelor.wakiex.presentation.dagger.component.auth;

import com.brirelor.wakiex.domain.interactor.auth.ConfirmPhoneThenSignUpUseCase;
import com.brirelor.wakiex.domain.interactor.auth.RequestCallByPhoneUseCase;
import com.brirelor.wakiex.domain.interactor.auth.RequestCodeByPhoneUseCase;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.auth.ConfirmPhoneSignUpModule;
import com.brirelor.wakiex.presentation.dagger.module.auth.ConfirmPhoneSignUpModule_ProvideConfirmPhoneSignUpPresenter$app_releaseFactory;
import com.brirelor.wakiex.presentation.fragment.BasePresentedFragment_MembersInjector;
import com.brirelor.wakiex.presentation.fragment.auth.ConfirmPhoneSignUpFragment;
import com.brirelor.wakiex.presentation.presenter.auth.IConfirmPhoneSignUpPresenter;

import dagger.internal.Preconditions;

public final class DaggerConfirmPhoneSignUpComponent implements ConfirmPhoneSignUpComponent {
  private AppComponent appComponent;

  private ConfirmPhoneSignUpModule confirmPhoneSignUpModule;

  private DaggerConfirmPhoneSignUpComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Identical in shape to the next two getters; each call creates a new instance and rechecks all
   * three AppComponent results for null.
   */
  private RequestCodeByPhoneUseCase getRequestCodeByPhoneUseCase() {
    return new RequestCodeByPhoneUseCase(Preconditions.checkNotNull(appComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private RequestCallByPhoneUseCase getRequestCallByPhoneUseCase() {
    return new RequestCallByPhoneUseCase(Preconditions.checkNotNull(appComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Uses the same auth repository as the code and call requests, so all three phone steps work
   * against one repository.
   */
  private ConfirmPhoneThenSignUpUseCase getConfirmPhoneThenSignUpUseCase() {
    return new ConfirmPhoneThenSignUpUseCase(Preconditions.checkNotNull(appComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private IConfirmPhoneSignUpPresenter getIConfirmPhoneSignUpPresenter() {
    // Global preferences are checked last: the arguments are evaluated left to right, so if they
    // come back null, the three use cases have already been built before the NullPointerException
    // is thrown. Unlike the sign-in variant, this presenter depends on preferences as well as use
    // cases.
    return ConfirmPhoneSignUpModule_ProvideConfirmPhoneSignUpPresenter$app_releaseFactory.proxyProvideConfirmPhoneSignUpPresenter$app_release(confirmPhoneSignUpModule, getRequestCodeByPhoneUseCase(), getRequestCallByPhoneUseCase(), getConfirmPhoneThenSignUpUseCase(), Preconditions.checkNotNull(appComponent.getGlobalPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Copies references only; the builder's module is never null here because build() has defaulted
   * it.
   */
  private void initialize(final Builder builder) {
    this.confirmPhoneSignUpModule = builder.confirmPhoneSignUpModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(ConfirmPhoneSignUpFragment fragment) {
    injectConfirmPhoneSignUpFragment(fragment);
  }

  /**
   * Sets the presenter through the base fragment's member injector; inject discards the returned
   * instance.
   */
  private ConfirmPhoneSignUpFragment injectConfirmPhoneSignUpFragment(
      ConfirmPhoneSignUpFragment instance) {
    BasePresentedFragment_MembersInjector.injectPresenter(instance, getIConfirmPhoneSignUpPresenter());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private ConfirmPhoneSignUpModule confirmPhoneSignUpModule;

    private Builder() {
    }

    /**
     * A missing module is replaced once and kept on the builder for later builds. A missing
     * AppComponent throws IllegalStateException, because the use cases and preferences cannot be
     * supplied without it.
     */
    public ConfirmPhoneSignUpComponent build() {
      if (confirmPhoneSignUpModule == null) {
        this.confirmPhoneSignUpModule = new ConfirmPhoneSignUpModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerConfirmPhoneSignUpComponent(this);
    }

    /**
     * Passing null throws NullPointerException here instead of falling back to the default.
     */
    public Builder confirmPhoneSignUpModule(
        ConfirmPhoneSignUpModule confirmPhoneSignUpModule) {
      this.confirmPhoneSignUpModule = Preconditions.checkNotNull(confirmPhoneSignUpModule);
      return this;
    }

    /**
     * Must be called before build(); null is rejected immediately with a NullPointerException.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
