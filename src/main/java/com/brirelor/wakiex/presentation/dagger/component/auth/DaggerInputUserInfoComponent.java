/*
 * Builds the presenter for the user-info input screen from an InputUserInfoModule and an
 * AppComponent, both of which the caller must supply. Builder checks that both are present, and
 * the private InputUserInfoComponentImpl wires its providers once in initialize. getPresenter then
 * pulls the presenter through those providers. GetLocalProfileUseCase, the paid-features manager,
 * the navigation manager, the preferences and the repositories are read from the AppComponent
 * through adapter providers. GetTakeoffUpdatesUseCase, GetLocalTakeoffStatusUseCase and
 * SendAnalyticsUseCase are built locally by their factories. The presenter provider is cached, so
 * one component instance hands out one presenter.
 */
package com.brirelor.wakiex.presentation.dagger.component.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.IInputUserInfoContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.GetTakeoffUpdatesUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetTakeoffUpdatesUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.repository.IAnalyticsRepository;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.auth.InputUserInfoModule;
import com.brirelor.wakiex.presentation.dagger.module.auth.InputUserInfoModule_ProvideInputUserInfoPresenter$app_releaseFactory;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Callers can reach the private implementation only through builder() and build().
 */
public final class DaggerInputUserInfoComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Unlike the question-answer component's builder, this one never creates a default module, so
   * both setters must be called.
   */
  public static final class Builder {
    private InputUserInfoModule inputUserInfoModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Required. A null argument throws NullPointerException immediately, not at build().
     */
    public Builder inputUserInfoModule(InputUserInfoModule inputUserInfoModule) {
      this.inputUserInfoModule = Preconditions.checkNotNull(inputUserInfoModule);
      return this;
    }

    /**
     * Required. A null argument throws NullPointerException immediately.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both inputs are mandatory. The module is checked first, then AppComponent; a missing one
     * throws IllegalStateException naming its class.
     */
    public InputUserInfoComponent build() {
      Preconditions.checkBuilderRequirement(inputUserInfoModule, InputUserInfoModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new InputUserInfoComponentImpl(inputUserInfoModule, appComponent);
    }
  }

  /**
   * Holds the provider chain for one component; each instance keeps its own cached presenter.
   */
  private static final class InputUserInfoComponentImpl implements InputUserInfoComponent {
    private final InputUserInfoComponentImpl inputUserInfoComponentImpl = this;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<IAuthRepository> getAuthRepositoryProvider;

    private Provider<GetTakeoffUpdatesUseCase> getTakeoffUpdatesUseCaseProvider;

    /**
     * Obtained ready-made from AppComponent on each get(), unlike the three use cases that are
     * built locally.
     */
    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    private Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

    private Provider<IAnalyticsRepository> getAnalyticsRepositoryProvider;

    private Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

    private Provider<IPaidFeaturesManager> getPaidFeaturesManagerProvider;

    private Provider<AppPreferences> getGlobalPreferencesProvider;

    private Provider<INavigationManager> getNavigationManagerProvider;

    /**
     * Wrapped in DoubleCheck: the first get() builds the presenter, and later calls return that
     * same instance.
     */
    private Provider<IInputUserInfoContract.IInputUserInfoPresenter> provideInputUserInfoPresenter$app_releaseProvider;

    /**
     * All wiring happens here. Only adapter objects that refer to AppComponent are created;
     * nothing is read from AppComponent until a provider's get() runs.
     */
    private InputUserInfoComponentImpl(InputUserInfoModule inputUserInfoModuleParam, AppComponent appComponentParam) {

      initialize(inputUserInfoModuleParam, appComponentParam);
    }

    /**
     * Each provider is assigned before any factory that takes it, because the factories store the
     * provider references they are passed at create time. The auth repository provider is shared
     * by two use cases. GetLocalTakeoffStatusUseCase takes only that provider, while the
     * takeoff-updates and analytics use cases also take the shared thread executor and
     * post-execution thread providers.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final InputUserInfoModule inputUserInfoModuleParam,
        final AppComponent appComponentParam) {
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getAuthRepositoryProvider = new GetAuthRepositoryProvider(appComponentParam);
      this.getTakeoffUpdatesUseCaseProvider = GetTakeoffUpdatesUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAuthRepositoryProvider);
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponentParam);
      // Unscoped: each get() creates a new GetLocalTakeoffStatusUseCase.
      this.getLocalTakeoffStatusUseCaseProvider = GetLocalTakeoffStatusUseCase_Factory.create(getAuthRepositoryProvider);
      this.getAnalyticsRepositoryProvider = new GetAnalyticsRepositoryProvider(appComponentParam);
      this.sendAnalyticsUseCaseProvider = SendAnalyticsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAnalyticsRepositoryProvider);
      this.getPaidFeaturesManagerProvider = new GetPaidFeaturesManagerProvider(appComponentParam);
      this.getGlobalPreferencesProvider = new GetGlobalPreferencesProvider(appComponentParam);
      this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponentParam);
      // The module and seven providers are passed, in the order this factory's create method
      // declares. DoubleCheck then builds the presenter at most once per component.
      this.provideInputUserInfoPresenter$app_releaseProvider = DoubleCheck.provider(InputUserInfoModule_ProvideInputUserInfoPresenter$app_releaseFactory.create(inputUserInfoModuleParam, getTakeoffUpdatesUseCaseProvider, getGetLocalProfileUseCaseProvider, getLocalTakeoffStatusUseCaseProvider, sendAnalyticsUseCaseProvider, getPaidFeaturesManagerProvider, getGlobalPreferencesProvider, getNavigationManagerProvider));
    }

    /**
     * The first call creates the local use cases and reads the dependencies from AppComponent;
     * later calls return the cached presenter.
     */
    @Override
    public IInputUserInfoContract.IInputUserInfoPresenter getPresenter() {
      return provideInputUserInfoPresenter$app_releaseProvider.get();
    }

    /**
     * Adapts one AppComponent getter to Provider. Every get() asks AppComponent again and throws
     * NullPointerException if it returns null. The nested providers below follow the same pattern,
     * each for its own getter.
     */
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

    /**
     * One instance serves both the takeoff-updates and the local takeoff-status use cases.
     */
    private static final class GetAuthRepositoryProvider implements Provider<IAuthRepository> {
      private final AppComponent appComponent;

      GetAuthRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IAuthRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository());
      }
    }

    /**
     * Returns whatever use case AppComponent supplies, re-read on every get(), and passes it
     * straight to the presenter factory.
     */
    private static final class GetGetLocalProfileUseCaseProvider implements Provider<GetLocalProfileUseCase> {
      private final AppComponent appComponent;

      GetGetLocalProfileUseCaseProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public GetLocalProfileUseCase get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getGetLocalProfileUseCase());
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

    /**
     * Passed straight to the presenter factory; no use case depends on it.
     */
    private static final class GetPaidFeaturesManagerProvider implements Provider<IPaidFeaturesManager> {
      private final AppComponent appComponent;

      GetPaidFeaturesManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IPaidFeaturesManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getPaidFeaturesManager());
      }
    }

    /**
     * Passed straight to the presenter factory; no use case depends on it.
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

    /**
     * Passed straight to the presenter factory; no use case depends on it.
     */
    private static final class GetNavigationManagerProvider implements Provider<INavigationManager> {
      private final AppComponent appComponent;

      GetNavigationManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public INavigationManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getNavigationManager());
      }
    }
  }
}
