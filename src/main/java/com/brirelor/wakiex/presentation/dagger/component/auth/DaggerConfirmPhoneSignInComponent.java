/*
 * Builds the presenter for ConfirmPhoneSignInFragment out of three auth use cases: requesting a
 * code by phone, requesting a call by phone and logging in via phone. It then hands that presenter
 * to the fragment's base-class injector. All three use cases get the same thread executor,
 * post-execution thread and auth repository, read from the parent AppComponent each time they are
 * needed. The builder must receive an AppComponent before build(), while ConfirmPhoneSignInModule
 * is optional and gets a default. No instance is kept between calls, so each inject yields three
 * new use cases and one new presenter.
 */
package com.brirelor.wakiex.presentation.dagger.component.auth;

import com.brirelor.wakiex.domain.interactor.auth.LoginViaPhoneUseCase;
import com.brirelor.wakiex.domain.interactor.auth.RequestCallByPhoneUseCase;
import com.brirelor.wakiex.domain.interactor.auth.RequestCodeByPhoneUseCase;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.auth.ConfirmPhoneSignInModule;
import com.brirelor.wakiex.presentation.dagger.module.auth.ConfirmPhoneSignInModule_ProvideConfirmPhoneSignInPresenter$app_releaseFactory;
import com.brirelor.wakiex.presentation.fragment.BasePresentedFragment_MembersInjector;
import com.brirelor.wakiex.presentation.fragment.auth.ConfirmPhoneSignInFragment;
import com.brirelor.wakiex.presentation.presenter.auth.IConfirmPhoneSignInPresenter;

import dagger.internal.Preconditions;

public final class DaggerConfirmPhoneSignInComponent implements ConfirmPhoneSignInComponent {
  private AppComponent appComponent;

  private ConfirmPhoneSignInModule confirmPhoneSignInModule;

  private DaggerConfirmPhoneSignInComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Takes the same three dependencies as the two getters below; only the use case type differs. A
   * null from any AppComponent getter throws NullPointerException with the supplied message.
   */
  private RequestCodeByPhoneUseCase getRequestCodeByPhoneUseCase() {
    return new RequestCodeByPhoneUseCase(Preconditions.checkNotNull(appComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private RequestCallByPhoneUseCase getRequestCallByPhoneUseCase() {
    return new RequestCallByPhoneUseCase(Preconditions.checkNotNull(appComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private LoginViaPhoneUseCase getLoginViaPhoneUseCase() {
    return new LoginViaPhoneUseCase(Preconditions.checkNotNull(appComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private IConfirmPhoneSignInPresenter getIConfirmPhoneSignInPresenter() {
    // Java evaluates these arguments left to right, so if the AppComponent returns a null
    // dependency, the code-request getter fails first and the call-request and login use cases are
    // never built.
    return ConfirmPhoneSignInModule_ProvideConfirmPhoneSignInPresenter$app_releaseFactory.proxyProvideConfirmPhoneSignInPresenter$app_release(confirmPhoneSignInModule, getRequestCodeByPhoneUseCase(), getRequestCallByPhoneUseCase(), getLoginViaPhoneUseCase());
  }

  /**
   * Stores the builder's references; since the module was already defaulted in build(), neither
   * field is null here.
   */
  private void initialize(final Builder builder) {
    this.confirmPhoneSignInModule = builder.confirmPhoneSignInModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(ConfirmPhoneSignInFragment fragment) {
    injectConfirmPhoneSignInFragment(fragment);
  }

  /**
   * Runs once per inject call and creates a fresh presenter each time; the returned instance is
   * the one passed in.
   */
  private ConfirmPhoneSignInFragment injectConfirmPhoneSignInFragment(
      ConfirmPhoneSignInFragment instance) {
    BasePresentedFragment_MembersInjector.injectPresenter(instance, getIConfirmPhoneSignInPresenter());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private ConfirmPhoneSignInModule confirmPhoneSignInModule;

    private Builder() {
    }

    /**
     * Defaults the module before checking the AppComponent, but the default is stored on the
     * builder, so a later successful build() reuses it. A missing AppComponent throws
     * IllegalStateException.
     */
    public ConfirmPhoneSignInComponent build() {
      if (confirmPhoneSignInModule == null) {
        this.confirmPhoneSignInModule = new ConfirmPhoneSignInModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerConfirmPhoneSignInComponent(this);
    }

    /**
     * Rejects null with a NullPointerException; leaving this unset is the way to get the default
     * module.
     */
    public Builder confirmPhoneSignInModule(
        ConfirmPhoneSignInModule confirmPhoneSignInModule) {
      this.confirmPhoneSignInModule = Preconditions.checkNotNull(confirmPhoneSignInModule);
      return this;
    }

    /**
     * Required: build() fails without this, because every use case dependency is read from it.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
