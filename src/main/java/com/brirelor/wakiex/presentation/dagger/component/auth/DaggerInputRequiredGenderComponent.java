/*
 * Builds the presenter for the required-gender step from an InputRequiredGenderModule and an
 * AppComponent. initialize() wraps four AppComponent getters in adapters. It builds a
 * SendAnalyticsUseCase factory from the two thread providers and the analytics repository, then
 * hands the module, the preferences provider and that factory to the presenter factory.
 * getPresenter() creates the presenter on its first call and returns that same instance
 * afterwards.
 */
package com.brirelor.wakiex.presentation.dagger.component.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredGenderContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IAnalyticsRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.auth.InputRequiredGenderModule;
import com.brirelor.wakiex.presentation.dagger.module.auth.InputRequiredGenderModule_ProvideInputRequiredGenderPresenterFactory;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerInputRequiredGenderComponent {
  /**
   * Each call creates a new Builder with no module or AppComponent set.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private InputRequiredGenderModule inputRequiredGenderModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A null module fails immediately with a NullPointerException. Calling this again replaces the
     * stored module.
     */
    public Builder inputRequiredGenderModule(
        InputRequiredGenderModule inputRequiredGenderModule) {
      this.inputRequiredGenderModule = Preconditions.checkNotNull(inputRequiredGenderModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both setters are required. If either was skipped, checkBuilderRequirement throws
     * IllegalStateException before any provider is created.
     */
    public InputRequiredGenderComponent build() {
      Preconditions.checkBuilderRequirement(inputRequiredGenderModule, InputRequiredGenderModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new InputRequiredGenderComponentImpl(inputRequiredGenderModule, appComponent);
    }
  }

  private static final class InputRequiredGenderComponentImpl implements InputRequiredGenderComponent {
    private final InputRequiredGenderComponentImpl inputRequiredGenderComponentImpl = this;

    /**
     * The preferences provider is passed to the presenter factory directly, not through a use
     * case.
     */
    private Provider<AppPreferences> getGlobalPreferencesProvider;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<IAnalyticsRepository> getAnalyticsRepositoryProvider;

    private Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

    private Provider<InputRequiredGenderContract.IInputRequiredGenderPresenter> provideInputRequiredGenderPresenterProvider;

    private InputRequiredGenderComponentImpl(InputRequiredGenderModule inputRequiredGenderModuleParam,
        AppComponent appComponentParam) {
      initialize(inputRequiredGenderModuleParam, appComponentParam);

    }

    /**
     * Adapters are assigned before the factories that consume them, because create() captures the
     * current field values. Reversing the order would pass null providers along.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final InputRequiredGenderModule inputRequiredGenderModuleParam,
        final AppComponent appComponentParam) {
      this.getGlobalPreferencesProvider = new GetGlobalPreferencesProvider(appComponentParam);
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getAnalyticsRepositoryProvider = new GetAnalyticsRepositoryProvider(appComponentParam);
      // The analytics use case gets providers, so AppComponent is queried only when a use case
      // instance is actually built.
      this.sendAnalyticsUseCaseProvider = SendAnalyticsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAnalyticsRepositoryProvider);
      // Wrapping with DoubleCheck makes the presenter a single instance per component. The factory
      // runs on the first get() only.
      this.provideInputRequiredGenderPresenterProvider = DoubleCheck.provider(InputRequiredGenderModule_ProvideInputRequiredGenderPresenterFactory.create(inputRequiredGenderModuleParam, getGlobalPreferencesProvider, sendAnalyticsUseCaseProvider));
    }

    @Override
    public InputRequiredGenderContract.IInputRequiredGenderPresenter getPresenter() {
      // On the first call, the analytics use case and the AppComponent lookups run. A null from
      // AppComponent surfaces here as a NullPointerException.
      return provideInputRequiredGenderPresenterProvider.get();
    }

    /**
     * Each adapter calls its AppComponent getter on every get() and caches nothing.
     * checkNotNullFromComponent turns a null into a NullPointerException. The other three adapters
     * work the same way.
     */
    private static final class GetGlobalPreferencesProvider implements Provider<AppPreferences> {
      private final AppComponent appComponent;

      GetGlobalPreferencesProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppPreferences get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getGlobalPreferences());
      }
    }

    private static final class GetThreadExecutorProvider implements Provider<ThreadExecutor> {
      private final AppComponent appComponent;

      GetThreadExecutorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ThreadExecutor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor());
      }
    }

    private static final class GetPostExecutionThreadProvider implements Provider<PostExecutionThread> {
      private final AppComponent appComponent;

      GetPostExecutionThreadProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public PostExecutionThread get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread());
      }
    }

    private static final class GetAnalyticsRepositoryProvider implements Provider<IAnalyticsRepository> {
      private final AppComponent appComponent;

      GetAnalyticsRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IAnalyticsRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsRepository());
      }
    }
  }
}
