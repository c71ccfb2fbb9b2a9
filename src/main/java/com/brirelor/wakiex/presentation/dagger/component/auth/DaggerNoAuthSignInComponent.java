/*
 * Builds the no-auth sign-in presenter from a chain of providers. Bridge providers pull shared
 * objects such as preferences, the two executor types, the auth and analytics repositories and the
 * local-profile use case from an AppComponent. Use-case factories combine those into sign-in,
 * agreement and analytics use cases, and a module factory assembles the presenter from them.
 * Callers must go through builder(), supply appComponent(...), optionally supply a module, call
 * build(), and then call getPresenter(). The presenter is cached per component instance, while the
 * other providers hold no cache at this level.
 */
package com.brirelor.wakiex.presentation.dagger.component.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.NoAuthSignInContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.GetAuthAgreementUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetAuthAgreementUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.LoginViaAppleUseCase;
import com.brirelor.wakiex.domain.interactor.auth.LoginViaAppleUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.LoginViaFacebookUseCase;
import com.brirelor.wakiex.domain.interactor.auth.LoginViaFacebookUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.LoginViaGoogleUseCase;
import com.brirelor.wakiex.domain.interactor.auth.LoginViaGoogleUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.UpdateAuthAgreementUseCase;
import com.brirelor.wakiex.domain.interactor.auth.UpdateAuthAgreementUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.repository.IAnalyticsRepository;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.auth.NoAuthSignInModule;
import com.brirelor.wakiex.presentation.dagger.module.auth.NoAuthSignInModule_ProvideNoAuthSignIpPresenter$app_releaseFactory;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNoAuthSignInComponent {
  /**
   * Each call returns a fresh Builder, so separate builds yield separate components, each with its
   * own cached presenter.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * All wiring happens once in the constructor, and the provider fields are not reassigned after
   * initialize returns.
   */
  private static final class NoAuthSignInComponentImpl implements NoAuthSignInComponent {
    private final NoAuthSignInComponentImpl noAuthSignInComponentImpl = this;

    private Provider<AppPreferences> getGlobalPreferencesProvider;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<IAuthRepository> getAuthRepositoryProvider;

    /**
     * The Facebook, Google and Apple login providers, like the agreement and analytics use cases,
     * are not wrapped in DoubleCheck, so nothing here caches their instances.
     */
    private Provider<LoginViaFacebookUseCase> loginViaFacebookUseCaseProvider;

    private Provider<LoginViaGoogleUseCase> loginViaGoogleUseCaseProvider;

    private Provider<LoginViaAppleUseCase> loginViaAppleUseCaseProvider;

    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    private Provider<GetAuthAgreementUseCase> getAuthAgreementUseCaseProvider;

    private Provider<UpdateAuthAgreementUseCase> updateAuthAgreementUseCaseProvider;

    private Provider<IAnalyticsRepository> getAnalyticsRepositoryProvider;

    private Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

    /**
     * This is the only DoubleCheck-wrapped provider here, so the presenter is the one object
     * shared across getPresenter calls on this component.
     */
    private Provider<NoAuthSignInContract.INoAuthSignInPresenter> provideNoAuthSignIpPresenter$app_releaseProvider;

    private NoAuthSignInComponentImpl(NoAuthSignInModule noAuthSignInModuleParam,
        AppComponent appComponentParam) {

      initialize(noAuthSignInModuleParam, appComponentParam);

    }

    /**
     * Assignment order matters, because each factory create call captures the provider references
     * current at that moment. The four bridge providers must be set before the use-case factories
     * that take them, or those factories would hold null.
     */
    private void initialize(final NoAuthSignInModule noAuthSignInModuleParam,
        final AppComponent appComponentParam) {
      this.getGlobalPreferencesProvider = new GetGlobalPreferencesProvider(appComponentParam);
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getAuthRepositoryProvider = new GetAuthRepositoryProvider(appComponentParam);
      this.loginViaFacebookUseCaseProvider = LoginViaFacebookUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAuthRepositoryProvider);
      this.loginViaGoogleUseCaseProvider = LoginViaGoogleUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAuthRepositoryProvider);
      this.loginViaAppleUseCaseProvider = LoginViaAppleUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAuthRepositoryProvider);
      // The local-profile use case comes straight from the AppComponent rather than from a factory
      // here, so its lifetime is whatever the AppComponent gives.
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponentParam);
      this.getAuthAgreementUseCaseProvider = GetAuthAgreementUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAuthRepositoryProvider);
      this.updateAuthAgreementUseCaseProvider = UpdateAuthAgreementUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAuthRepositoryProvider);
      this.getAnalyticsRepositoryProvider = new GetAnalyticsRepositoryProvider(appComponentParam);
      // The analytics use case shares the same two executor providers as the auth use cases but
      // takes the analytics repository instead of the auth one.
      this.sendAnalyticsUseCaseProvider = SendAnalyticsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAnalyticsRepositoryProvider);
      // DoubleCheck makes the first get() build the presenter with all eight dependencies and
      // return that same object afterwards. For example, two getPresenter calls on one component
      // give one presenter, and the module factory runs once.
      this.provideNoAuthSignIpPresenter$app_releaseProvider = DoubleCheck.provider(NoAuthSignInModule_ProvideNoAuthSignIpPresenter$app_releaseFactory.create(noAuthSignInModuleParam, getGlobalPreferencesProvider, loginViaFacebookUseCaseProvider, loginViaGoogleUseCaseProvider, loginViaAppleUseCaseProvider, getGetLocalProfileUseCaseProvider, getAuthAgreementUseCaseProvider, updateAuthAgreementUseCaseProvider, sendAnalyticsUseCaseProvider));
    }

    /**
     * The first call is the point where the AppComponent getters and the use-case factories
     * actually run, because the providers only store references until then.
     */
    @Override
    public NoAuthSignInContract.INoAuthSignInPresenter getPresenter() {
      return provideNoAuthSignIpPresenter$app_releaseProvider.get();
    }

    /**
     * Each bridge provider keeps only the AppComponent and asks it again on every get(), so
     * nothing is fetched while initialize runs.
     */
    private static final class GetGlobalPreferencesProvider implements Provider<AppPreferences> {
      private final AppComponent appComponent;

      GetGlobalPreferencesProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      /**
       * checkNotNullFromComponent throws a NullPointerException if the AppComponent returns null,
       * so a missing binding fails here rather than inside the presenter. The other five bridges
       * follow the same pattern.
       */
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

  /**
   * Both fields start null. Only appComponent must be set before build(), because the module has a
   * default.
   */
  public static final class Builder {
    private NoAuthSignInModule noAuthSignInModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Passing null throws immediately instead of falling back to the default module at build time.
     */
    public Builder noAuthSignInModule(NoAuthSignInModule noAuthSignInModule) {
      this.noAuthSignInModule = Preconditions.checkNotNull(noAuthSignInModule);
      return this;
    }

    /**
     * A null argument is rejected here with a NullPointerException, the same way as the module
     * setter.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public NoAuthSignInComponent build() {
      // When no module was supplied, a module from the no-argument constructor is used, so calling
      // noAuthSignInModule(...) is optional.
      if (noAuthSignInModule == null) {
        this.noAuthSignInModule = new NoAuthSignInModule();
      }
      // This throws an IllegalStateException naming AppComponent if appComponent(...) was never
      // called, before any providers are created.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new NoAuthSignInComponentImpl(noAuthSignInModule, appComponent);
    }
  }
}
