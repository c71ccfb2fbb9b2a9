/*
 * Builds the presenter for signing in with a one-time token from an AuthByOneTimeTokenModule and
 * ten AppComponent getters. The Builder gathers the module and the AppComponent, and build checks
 * both before handing them to AuthByOneTimeTokenComponentImpl. Its initialize method wraps each
 * getter in a small adapter provider. It then feeds the thread executor, post-execution thread and
 * auth repository adapters into three use-case factories. Those three use-case providers and the
 * remaining adapters go to the module's presenter factory, which is held by DoubleCheck, so
 * getPresenter yields one shared presenter per component instance. Nothing is requested from
 * AppComponent until getPresenter first runs.
 */
package com.brirelor.wakiex.presentation.dagger.component.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.AuthByOneTimeTokenContract;
import com.brirelor.wakiex.data.storage.AuthTokenProvider;
import com.brirelor.wakiex.data.storage.IMemoryCache;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.ClearUserDataUseCase;
import com.brirelor.wakiex.domain.interactor.ClearUserDataUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.GetAuthTokenByOneTimeTokenUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetAuthTokenByOneTimeTokenUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.GetTakeoffUpdatesUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetTakeoffUpdatesUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.auth.AuthByOneTimeTokenModule;
import com.brirelor.wakiex.presentation.dagger.module.auth.AuthByOneTimeTokenModule_ProvideAuthByOneTimeTokenPresenterFactory;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.push.NotificationHelper;
import com.brirelor.wakiex.presentation.talk.TalkSessionManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAuthByOneTimeTokenComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both inputs are mandatory. Setters reject null immediately, so the NullPointerException points
   * at the caller that passed it rather than surfacing later in build.
   */
  public static final class Builder {
    private AuthByOneTimeTokenModule authByOneTimeTokenModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder authByOneTimeTokenModule(
        AuthByOneTimeTokenModule authByOneTimeTokenModule) {
      this.authByOneTimeTokenModule = Preconditions.checkNotNull(authByOneTimeTokenModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing class when either setter was skipped. On
     * success every call builds an independent component, and with it an independent presenter.
     */
    public AuthByOneTimeTokenComponent build() {
      Preconditions.checkBuilderRequirement(authByOneTimeTokenModule, AuthByOneTimeTokenModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new AuthByOneTimeTokenComponentImpl(authByOneTimeTokenModule, appComponent);
    }
  }

  private static final class AuthByOneTimeTokenComponentImpl implements AuthByOneTimeTokenComponent {
    private final AuthByOneTimeTokenComponentImpl authByOneTimeTokenComponentImpl = this;

    /**
     * This is the only provider getPresenter reads. The other fields are stored so that later
     * statements in initialize can pass them on to factories.
     */
    private Provider<AuthByOneTimeTokenContract.IAuthByOneTimeTokenPresenter> provideAuthByOneTimeTokenPresenterProvider;

    private Provider<AppPreferences> getGlobalPreferencesProvider;

    private Provider<AuthTokenProvider> getAuthTokenProvider;

    private Provider<NotificationHelper> getNotificationHelperProvider;

    private Provider<IMemoryCache> getMemoryCacheProvider;

    private Provider<TalkSessionManager> getTalkSessionManagerProvider;

    private Provider<IPaidFeaturesManager> getPaidFeaturesManagerProvider;

    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    private Provider<GetAuthTokenByOneTimeTokenUseCase> getAuthTokenByOneTimeTokenUseCaseProvider;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    /**
     * A single adapter instance is shared by all three use-case factories, so each of them reaches
     * the same AppComponent getAuthRepository call.
     */
    private Provider<IAuthRepository> getAuthRepositoryProvider;

    private Provider<ClearUserDataUseCase> clearUserDataUseCaseProvider;

    private Provider<GetTakeoffUpdatesUseCase> getTakeoffUpdatesUseCaseProvider;

    private AuthByOneTimeTokenComponentImpl(AuthByOneTimeTokenModule authByOneTimeTokenModuleParam,
        AppComponent appComponent) {

      initialize(authByOneTimeTokenModuleParam, appComponent);

    }

    /**
     * Every adapter is assigned before any factory reads it. The use-case providers are built
     * before the presenter factory captures them, because a factory given a field that is still
     * null would keep that null.
     */
    private void initialize(final AuthByOneTimeTokenModule authByOneTimeTokenModuleParam,
        final AppComponent appComponent) {
      this.getGlobalPreferencesProvider = new GetGlobalPreferencesProvider(appComponent);
      this.getAuthTokenProvider = new GetAuthTokenProviderProvider(appComponent);
      this.getNotificationHelperProvider = new GetNotificationHelperProvider(appComponent);
      this.getMemoryCacheProvider = new GetMemoryCacheProvider(appComponent);
      this.getTalkSessionManagerProvider = new GetTalkSessionManagerProvider(appComponent);
      this.getPaidFeaturesManagerProvider = new GetPaidFeaturesManagerProvider(appComponent);
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponent);
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponent);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponent);
      this.getAuthRepositoryProvider = new GetAuthRepositoryProvider(appComponent);
      // The token-exchange and takeoff-updates use cases take executor, post-execution thread and
      // repository providers in that order. ClearUserDataUseCase, at the next line, takes only the
      // repository provider.
      this.getAuthTokenByOneTimeTokenUseCaseProvider = GetAuthTokenByOneTimeTokenUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAuthRepositoryProvider);
      this.clearUserDataUseCaseProvider = ClearUserDataUseCase_Factory.create(getAuthRepositoryProvider);
      this.getTakeoffUpdatesUseCaseProvider = GetTakeoffUpdatesUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAuthRepositoryProvider);
      // The create call is positional, so this argument order must match the factory's parameters.
      // Every argument has a distinct Provider type, so a swap fails to compile rather than wiring
      // the wrong service. DoubleCheck then caches the one presenter it yields.
      this.provideAuthByOneTimeTokenPresenterProvider = DoubleCheck.provider(AuthByOneTimeTokenModule_ProvideAuthByOneTimeTokenPresenterFactory.create(authByOneTimeTokenModuleParam, getGlobalPreferencesProvider, getAuthTokenProvider, getNotificationHelperProvider, getMemoryCacheProvider, getTalkSessionManagerProvider, getPaidFeaturesManagerProvider, getGetLocalProfileUseCaseProvider, getAuthTokenByOneTimeTokenUseCaseProvider, clearUserDataUseCaseProvider, getTakeoffUpdatesUseCaseProvider));
    }

    @Override
    public AuthByOneTimeTokenContract.IAuthByOneTimeTokenPresenter getPresenter() {
      // Example: the first call pulls all ten services through the adapters and builds the
      // presenter; later calls on the same component skip that work and return the cached object.
      return provideAuthByOneTimeTokenPresenterProvider.get();
    }

    /**
     * Each adapter keeps only the AppComponent and re-queries it on every get, storing nothing. A
     * null result is turned into a NullPointerException by checkNotNullFromComponent.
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

    private static final class GetTalkSessionManagerProvider implements Provider<TalkSessionManager> {
      private final AppComponent appComponent;

      GetTalkSessionManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public TalkSessionManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getTalkSessionManager());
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

    private static final class GetNotificationHelperProvider implements Provider<NotificationHelper> {
      private final AppComponent appComponent;

      GetNotificationHelperProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public NotificationHelper get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getNotificationHelper());
      }
    }

    private static final class GetMemoryCacheProvider implements Provider<IMemoryCache> {
      private final AppComponent appComponent;

      GetMemoryCacheProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IMemoryCache get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getMemoryCache());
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

    /**
     * Returns the AuthTokenProvider object that AppComponent exposes, not a token value. Like its
     * siblings, it asks again on each get.
     */
    private static final class GetAuthTokenProviderProvider implements Provider<AuthTokenProvider> {
      private final AppComponent appComponent;

      GetAuthTokenProviderProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AuthTokenProvider get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAuthTokenProvider());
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
     * Because get re-asks AppComponent each time, each use case created through its factory
     * receives whatever getAuthRepository returns at that moment.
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
  }
}
