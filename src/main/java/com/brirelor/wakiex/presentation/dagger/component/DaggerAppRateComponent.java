/*
 * Wires the app-rate screen: AppRateActivity receives an IAppRatePresenter that AppRateModule
 * makes from a SendAppRateStepReactionUseCase. That use case's thread executor, post-execution
 * thread and app-rate repository come from a parent AppComponent. Callers go through builder(),
 * set the AppComponent, optionally set the module, then call build() and inject. Nothing is
 * cached, so each inject call creates a new use case and a new presenter, while the AppComponent
 * and module references stay fixed once the component is built.
 */
package com.brirelor.wakiex.presentation.dagger.component;

import com.brirelor.wakiex.domain.interactor.app_rate.SendAppRateStepReactionUseCase;
import com.brirelor.wakiex.presentation.activity.AppRateActivity;
import com.brirelor.wakiex.presentation.activity.base.BasePresentedActivity_MembersInjector;
import com.brirelor.wakiex.presentation.dagger.module.AppRateModule;
import com.brirelor.wakiex.presentation.dagger.module.AppRateModule_ProvideAppRatePresenter$app_releaseFactory;
import com.brirelor.wakiex.presentation.presenter.IAppRatePresenter;

import dagger.internal.Preconditions;

public final class DaggerAppRateComponent implements AppRateComponent {
  private AppComponent appComponent;

  private AppRateModule appRateModule;

  private DaggerAppRateComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * If any of the three AppComponent methods returns null, checkNotNull throws a
   * NullPointerException with the given message. The check runs on every call, so such a failure
   * appears at inject time, not at build().
   */
  private SendAppRateStepReactionUseCase getSendAppRateStepReactionUseCase() {
    return new SendAppRateStepReactionUseCase(Preconditions.checkNotNull(appComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAppRateRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private IAppRatePresenter getIAppRatePresenter() {
    return AppRateModule_ProvideAppRatePresenter$app_releaseFactory.proxyProvideAppRatePresenter$app_release(appRateModule, getSendAppRateStepReactionUseCase());
  }

  /**
   * Copies references only, so setting new values on the builder after build() leaves this
   * component unchanged.
   */
  private void initialize(final Builder builder) {
    this.appRateModule = builder.appRateModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(AppRateActivity activity) {
    injectAppRateActivity(activity);
  }

  /**
   * Only the presenter is set, through the base activity's member injector; inject ignores the
   * returned instance, which is the same object passed in.
   */
  private AppRateActivity injectAppRateActivity(AppRateActivity instance) {
    BasePresentedActivity_MembersInjector.injectPresenter(instance, getIAppRatePresenter());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private AppRateModule appRateModule;

    private Builder() {
    }

    /**
     * A missing module is replaced by a fresh default and stored on the builder, so repeated
     * build() calls share that module. A missing AppComponent is fatal because every use case
     * dependency comes from it.
     */
    public AppRateComponent build() {
      if (appRateModule == null) {
        this.appRateModule = new AppRateModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppRateComponent(this);
    }

    /**
     * Null is rejected here with a NullPointerException rather than falling back to the default in
     * build().
     */
    public Builder appRateModule(AppRateModule appRateModule) {
      this.appRateModule = Preconditions.checkNotNull(appRateModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
