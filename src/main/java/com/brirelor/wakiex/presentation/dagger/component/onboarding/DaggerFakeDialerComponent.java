/*
 * Builds the dialer-onboarding presenter from a FakeDialerModule and a parent AppComponent.
 * Callers get a Builder, supply both parts, then call build. The resulting component keeps only
 * those two references. On each getPresenter call it pulls six objects from the AppComponent,
 * null-checks each one, and builds a new SendAnalyticsUseCase. It then hands all of them, with the
 * module, to the module's presenter proxy. Nothing is cached here.
 */
package com.brirelor.wakiex.presentation.dagger.component.onboarding;

import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.onboarding.FakeDialerModule;
import com.brirelor.wakiex.presentation.dagger.module.onboarding.FakeDialerModule_ProvideFakeDialerPresenterFactory;
import com.brirelor.wakiex.presentation.mvp.contract.onboarding.FakeDialerContract;

import dagger.internal.Preconditions;

public final class DaggerFakeDialerComponent implements FakeDialerComponent {
  /**
   * Module whose provide method makes the presenter; it is non-null once build has succeeded.
   */
  private FakeDialerModule fakeDialerModule;

  /**
   * Parent component that supplies every shared dependency; its getter results are null-checked
   * where they are used, not when stored.
   */
  private AppComponent appComponent;

  /**
   * Private, so the only way in is Builder.build, which has already rejected a missing module or
   * AppComponent.
   */
  private DaggerFakeDialerComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new use case on every call from the AppComponent's thread executor, post-execution
   * thread and analytics repository. A null from any of those getters throws NullPointerException
   * with the non-Nullable message before construction.
   */
  private SendAnalyticsUseCase getSendAnalyticsUseCase() {
    return new SendAnalyticsUseCase(
        Preconditions.checkNotNull(appComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getAnalyticsRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Copies the builder's references, so later setter calls on the same builder do not affect this
   * component.
   */
  private void initialize(final Builder builder) {

    this.fakeDialerModule = builder.fakeDialerModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public FakeDialerContract.IFakeDialerPresenter getPresenter() {
    // Arguments must follow the module method's order: preferences, audio, sensor, package,
    // proximity, call-record manager, then the analytics use case. They are evaluated left to
    // right, so a null from an early getter throws before the later getters run.
    return FakeDialerModule_ProvideFakeDialerPresenterFactory.proxyProvideFakeDialerPresenter(fakeDialerModule, Preconditions.checkNotNull(appComponent.getGlobalPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAudioManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getSensorManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPackageManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getProximityManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getFakeCallRecordManager(), "Cannot return null from a non-@Nullable component method"), getSendAnalyticsUseCase());
  }

  public static final class Builder {
    private FakeDialerModule fakeDialerModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public FakeDialerComponent build() {
      // Neither part has a default: a missing module or AppComponent raises IllegalStateException
      // naming the missing class.
      if (fakeDialerModule == null) {
        throw new IllegalStateException(FakeDialerModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFakeDialerComponent(this);
    }

    public Builder fakeDialerModule(FakeDialerModule fakeDialerModule) {
      // Rejects null at once, so build can see a null module only if this setter was never called.
      this.fakeDialerModule = Preconditions.checkNotNull(fakeDialerModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
