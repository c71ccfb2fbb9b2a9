/*
 * Builds the presenter for the Web2Wave sign-in screen from an AuthByWeb2WaveModule and six
 * AppComponent getters. The Builder gathers the module and the AppComponent, and build checks both
 * before creating AuthByWeb2WaveComponentImpl. Its initialize method wraps each getter in an
 * adapter provider. It wires the executor, post-execution thread and auth repository adapters into
 * a login use case, and the same two threading adapters plus the analytics repository into a
 * send-analytics use case. The module's presenter factory, held by DoubleCheck, combines these
 * with the preferences and local-profile adapters, so getPresenter returns one presenter per
 * component instance.
 */
package com.brirelor.wakiex.presentation.dagger.component.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.AuthByWeb2WaveContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.LoginViaWeb2WaveUseCase;
import com.brirelor.wakiex.domain.interactor.auth.LoginViaWeb2WaveUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.repository.IAnalyticsRepository;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.auth.AuthByWeb2WaveModule;
import com.brirelor.wakiex.presentation.dagger.module.auth.AuthByWeb2WaveModule_ProvideAuthByWeb2WavePresenterFactory;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAuthByWeb2WaveComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both the module and the AppComponent are required. Passing null to either setter throws
   * NullPointerException at once, and a repeated call simply replaces the earlier value.
   */
  public static final class Builder {
    private AuthByWeb2WaveModule authByWeb2WaveModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder authByWeb2WaveModule(AuthByWeb2WaveModule authByWeb2WaveModule) {
      this.authByWeb2WaveModule = Preconditions.checkNotNull(authByWeb2WaveModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing class when a setter was skipped. Otherwise
     * each call returns a new component holding its own presenter cache.
     */
    public AuthByWeb2WaveComponent build() {
      Preconditions.checkBuilderRequirement(authByWeb2WaveModule, AuthByWeb2WaveModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new AuthByWeb2WaveComponentImpl(authByWeb2WaveModule, appComponent);
    }
  }

  private static final class AuthByWeb2WaveComponentImpl implements AuthByWeb2WaveComponent {
    private final AuthByWeb2WaveComponentImpl authByWeb2WaveComponentImpl = this;

    private Provider<AuthByWeb2WaveContract.IAuthByWeb2WavePresenter> provideAuthByWeb2WavePresenterProvider;

    private Provider<AppPreferences> getGlobalPreferencesProvider;

    private Provider<LoginViaWeb2WaveUseCase> loginViaWeb2WaveUseCaseProvider;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<IAuthRepository> getAuthRepositoryProvider;

    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    private Provider<IAnalyticsRepository> getAnalyticsRepositoryProvider;

    private Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

    private AuthByWeb2WaveComponentImpl(AuthByWeb2WaveModule authByWeb2WaveModuleParam,
        AppComponent appComponent) {

      initialize(authByWeb2WaveModuleParam, appComponent);

    }

    /**
     * Statements are interleaved, but each adapter is assigned before the factory that reads it.
     * For example, the analytics adapter on 478 comes before the analytics factory on 479. Moving
     * a create above its inputs would capture null providers.
     */
    private void initialize(final AuthByWeb2WaveModule authByWeb2WaveModuleParam,
        final AppComponent appComponent) {
      this.getGlobalPreferencesProvider = new GetGlobalPreferencesProvider(appComponent);
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponent);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponent);
      this.getAuthRepositoryProvider = new GetAuthRepositoryProvider(appComponent);
      // The executor and post-execution thread adapters are shared with the analytics use case
      // below, so both use cases draw on the same AppComponent getters.
      this.loginViaWeb2WaveUseCaseProvider = LoginViaWeb2WaveUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAuthRepositoryProvider);
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponent);
      this.getAnalyticsRepositoryProvider = new GetAnalyticsRepositoryProvider(appComponent);
      this.sendAnalyticsUseCaseProvider = SendAnalyticsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAnalyticsRepositoryProvider);
      // The module comes first and the four providers follow in the factory's positional order.
      // Wrapping in DoubleCheck means the module's presenter method runs at most once per
      // component, even when threads race on the first call.
      this.provideAuthByWeb2WavePresenterProvider = DoubleCheck.provider(AuthByWeb2WaveModule_ProvideAuthByWeb2WavePresenterFactory.create(authByWeb2WaveModuleParam, getGlobalPreferencesProvider, loginViaWeb2WaveUseCaseProvider, getGetLocalProfileUseCaseProvider, sendAnalyticsUseCaseProvider));
    }

    @Override
    public AuthByWeb2WaveContract.IAuthByWeb2WavePresenter getPresenter() {
      // Example: calling getPresenter twice on the same component returns the same instance; only
      // the first call reaches AppComponent.
      return provideAuthByWeb2WavePresenterProvider.get();
    }

    /**
     * Adapters hold just the AppComponent and delegate on every get without caching.
     * checkNotNullFromComponent turns a null from the getter into a NullPointerException.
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

    /**
     * Used only by the send-analytics factory. It re-asks getAnalyticsRepository each time a use
     * case is built from it.
     */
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
