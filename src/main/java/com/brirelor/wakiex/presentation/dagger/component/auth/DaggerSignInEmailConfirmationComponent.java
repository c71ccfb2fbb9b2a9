/*
 * Builds and caches a single ISignInEmailConfirmationPresenter. The Builder requires both a
 * SignInEmailConfirmationModule and an AppComponent, and build() passes them to the private
 * implementation. Its initialize method wraps AppComponent lookups for the executor,
 * post-execution thread, auth repository and preferences. It builds a LoginViaEmailUseCase
 * provider from the first three, then hands that provider and the preferences to the module's
 * presenter factory. Because that factory is wrapped in DoubleCheck, getPresenter returns the same
 * presenter for the life of the component.
 */
package com.brirelor.wakiex.presentation.dagger.component.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.SignInEmailConfirmationContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.auth.LoginViaEmailUseCase;
import com.brirelor.wakiex.domain.interactor.auth.LoginViaEmailUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.auth.SignInEmailConfirmationModule;
import com.brirelor.wakiex.presentation.dagger.module.auth.SignInEmailConfirmationModule_ProvideConfirmEmailPresenter$app_releaseFactory;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds no state; a component can only be created through builder().
 */
public final class DaggerSignInEmailConfirmationComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SignInEmailConfirmationModule signInEmailConfirmationModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Null is rejected immediately with a NullPointerException. The module is mandatory, so this
     * call must come before build().
     */
    public Builder signInEmailConfirmationModule(
        SignInEmailConfirmationModule signInEmailConfirmationModule) {
      this.signInEmailConfirmationModule = Preconditions.checkNotNull(signInEmailConfirmationModule);
      return this;
    }

    /**
     * Null is rejected immediately; every dependency other than the module comes from this
     * AppComponent.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SignInEmailConfirmationComponent build() {
      // Here the module has no default: if either setter was skipped, build() throws
      // IllegalStateException. Calling build() twice gives two components that share the same
      // module and AppComponent.
      Preconditions.checkBuilderRequirement(signInEmailConfirmationModule, SignInEmailConfirmationModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SignInEmailConfirmationComponentImpl(signInEmailConfirmationModule, appComponent);
    }
  }

  /**
   * Every provider field is assigned once, in initialize, and never changed afterwards.
   */
  private static final class SignInEmailConfirmationComponentImpl implements SignInEmailConfirmationComponent {
    private final SignInEmailConfirmationComponentImpl signInEmailConfirmationComponentImpl = this;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<IAuthRepository> getAuthRepositoryProvider;

    private Provider<LoginViaEmailUseCase> loginViaEmailUseCaseProvider;

    private Provider<AppPreferences> getGlobalPreferencesProvider;

    private Provider<SignInEmailConfirmationContract.ISignInEmailConfirmationPresenter> provideConfirmEmailPresenter$app_releaseProvider;

    private SignInEmailConfirmationComponentImpl(
        SignInEmailConfirmationModule signInEmailConfirmationModuleParam,
        AppComponent appComponentParam) {

      initialize(signInEmailConfirmationModuleParam, appComponentParam);
    }

    /**
     * Each provider is assigned before the factory that captures it. The preferences provider can
     * come after the use case because only the presenter line needs it.
     */
    private void initialize(
        final SignInEmailConfirmationModule signInEmailConfirmationModuleParam,
        final AppComponent appComponentParam) {
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getAuthRepositoryProvider = new GetAuthRepositoryProvider(appComponentParam);
      // The email login use case receives the executor, post-execution thread and auth repository
      // providers.
      this.loginViaEmailUseCaseProvider = LoginViaEmailUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAuthRepositoryProvider);
      this.getGlobalPreferencesProvider = new GetGlobalPreferencesProvider(appComponentParam);
      // The first getPresenter call runs the module's factory, and later calls return the stored
      // instance. State kept in the presenter therefore survives between calls on the same
      // component.
      this.provideConfirmEmailPresenter$app_releaseProvider = DoubleCheck.provider(SignInEmailConfirmationModule_ProvideConfirmEmailPresenter$app_releaseFactory.create(signInEmailConfirmationModuleParam, loginViaEmailUseCaseProvider, getGlobalPreferencesProvider));
    }

    /**
     * Each build() yields its own component and therefore its own presenter.
     */
    @Override
    public SignInEmailConfirmationContract.ISignInEmailConfirmationPresenter getPresenter() {
      return provideConfirmEmailPresenter$app_releaseProvider.get();
    }

    /**
     * These adapters query the AppComponent again on every get() and throw a NullPointerException
     * if it returns null.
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

    /**
     * Only the email login use case consumes this repository in this component.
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
