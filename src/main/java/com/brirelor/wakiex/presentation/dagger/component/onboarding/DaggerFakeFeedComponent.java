/*
 * Assembles the feed-onboarding presenter from a FakeFeedModule and a parent AppComponent. A
 * Builder collects both and substitutes a new FakeFeedModule when none was given; build then
 * yields a component that holds the two references. Each getPresenter call reads the preferences
 * and the call-record manager from the AppComponent. It also builds fresh
 * GetOnboardingTopicUseCase and SendAnalyticsUseCase instances, then passes all four, with the
 * module, to the module's presenter proxy.
 */
package com.brirelor.wakiex.presentation.dagger.component.onboarding;

import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetOnboardingTopicUseCase;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.onboarding.FakeFeedModule;
import com.brirelor.wakiex.presentation.dagger.module.onboarding.FakeFeedModule_ProvideFakeFeedPresenterFactory;
import com.brirelor.wakiex.presentation.mvp.contract.onboarding.FakeFeedContract;

import dagger.internal.Preconditions;

public final class DaggerFakeFeedComponent implements FakeFeedComponent {
  /**
   * Either the caller's module or a default one created in build; it is never null after
   * construction.
   */
  private FakeFeedModule fakeFeedModule;

  private AppComponent appComponent;

  private DaggerFakeFeedComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new topic use case per call from the AppComponent's thread executor, post-execution
   * thread and profile repository. It throws NullPointerException if any of those getters returns
   * null.
   */
  private GetOnboardingTopicUseCase getGetOnboardingTopicUseCase() {
    return new GetOnboardingTopicUseCase(
        Preconditions.checkNotNull(appComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getProfileRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Same shape as the topic use case but backed by the analytics repository. Both use cases draw
   * on the same executor and post-execution thread getters.
   */
  private SendAnalyticsUseCase getSendAnalyticsUseCase() {
    return new SendAnalyticsUseCase(
        Preconditions.checkNotNull(appComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getAnalyticsRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {

    this.fakeFeedModule = builder.fakeFeedModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public FakeFeedContract.IFakeFeedPresenter getPresenter() {
    // Arguments follow the module method's order: preferences, call-record manager, topic use
    // case, analytics use case. Evaluation is left to right, so the two use cases are built only
    // after both AppComponent getters return non-null.
    return FakeFeedModule_ProvideFakeFeedPresenterFactory.proxyProvideFakeFeedPresenter(fakeFeedModule, Preconditions.checkNotNull(appComponent.getGlobalPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getFakeCallRecordManager(), "Cannot return null from a non-@Nullable component method"), getGetOnboardingTopicUseCase(), getSendAnalyticsUseCase());
  }

  public static final class Builder {
    private FakeFeedModule fakeFeedModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public FakeFeedComponent build() {
      // A missing module is filled with a default instance instead of failing, so callers may skip
      // fakeFeedModule. The AppComponent has no default, and its absence throws
      // IllegalStateException.
      if (fakeFeedModule == null) {
        this.fakeFeedModule = new FakeFeedModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFakeFeedComponent(this);
    }

    public Builder fakeFeedModule(FakeFeedModule fakeFeedModule) {
      // Passing null throws NullPointerException here rather than falling back to the default
      // module in build.
      this.fakeFeedModule = Preconditions.checkNotNull(fakeFeedModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
