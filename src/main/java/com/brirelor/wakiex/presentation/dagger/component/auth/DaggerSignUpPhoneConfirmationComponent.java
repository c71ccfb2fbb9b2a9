/*
 * Builds the dependency graph for confirming the phone number during sign-up and hands out its
 * presenter. Both the SignUpPhoneConfirmationModule and the AppComponent must be set on the
 * Builder, or build() throws. initialize turns four AppComponent accessors into providers. From
 * the executor, post-execution thread and auth repository it builds the confirm-then-sign-up,
 * code-request and call-request use case factories. It passes those, together with global
 * preferences, to the module's presenter factory. The presenter is memoized per component, so
 * repeated getPresenter() calls share one instance.
 */
package com.brirelor.wakiex.presentation.dagger.component.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.SignUpPhoneConfirmationContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.auth.ConfirmPhoneThenSignUpUseCase;
import com.brirelor.wakiex.domain.interactor.auth.ConfirmPhoneThenSignUpUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.RequestCallByPhoneUseCase;
import com.brirelor.wakiex.domain.interactor.auth.RequestCallByPhoneUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.RequestCodeByPhoneUseCase;
import com.brirelor.wakiex.domain.interactor.auth.RequestCodeByPhoneUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.auth.SignUpPhoneConfirmationModule;
import com.brirelor.wakiex.presentation.dagger.module.auth.SignUpPhoneConfirmationModule_ProvideSignUpPhoneConfirmationPresenter$app_releaseFactory;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerSignUpPhoneConfirmationComponent {
  /**
   * Each call returns a fresh Builder with both inputs unset.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SignUpPhoneConfirmationModule signUpPhoneConfirmationModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Null is rejected immediately with a NullPointerException; calling this again replaces the
     * stored module.
     */
    public Builder signUpPhoneConfirmationModule(
        SignUpPhoneConfirmationModule signUpPhoneConfirmationModule) {
      this.signUpPhoneConfirmationModule = Preconditions.checkNotNull(signUpPhoneConfirmationModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Example: builder().appComponent(app).build() throws IllegalStateException naming
     * SignUpPhoneConfirmationModule, because the module has no default here. Repeated build()
     * calls create independent components over the same inputs.
     */
    public SignUpPhoneConfirmationComponent build() {
      Preconditions.checkBuilderRequirement(signUpPhoneConfirmationModule, SignUpPhoneConfirmationModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SignUpPhoneConfirmationComponentImpl(signUpPhoneConfirmationModule, appComponent);
    }
  }

  private static final class SignUpPhoneConfirmationComponentImpl implements SignUpPhoneConfirmationComponent {
    private final SignUpPhoneConfirmationComponentImpl signUpPhoneConfirmationComponentImpl = this;

    private Provider<AppPreferences> getGlobalPreferencesProvider;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<IAuthRepository> getAuthRepositoryProvider;

    private Provider<ConfirmPhoneThenSignUpUseCase> confirmPhoneThenSignUpUseCaseProvider;

    private Provider<RequestCodeByPhoneUseCase> requestCodeByPhoneUseCaseProvider;

    private Provider<RequestCallByPhoneUseCase> requestCallByPhoneUseCaseProvider;

    private Provider<SignUpPhoneConfirmationContract.ISignUpPhoneConfirmationPresenter> provideSignUpPhoneConfirmationPresenter$app_releaseProvider;

    private SignUpPhoneConfirmationComponentImpl(
        SignUpPhoneConfirmationModule signUpPhoneConfirmationModuleParam,
        AppComponent appComponentParam) {

      // All providers are wired before the constructor returns, but no presenter or use case
      // exists until getPresenter() is first called.
      initialize(signUpPhoneConfirmationModuleParam, appComponentParam);

    }

    /**
     * Each provider field must be assigned before the factory call that reads it, since the
     * current value is passed and a null would be kept. Preferences is set first, although it only
     * has to precede the presenter factory.
     */
    private void initialize(final SignUpPhoneConfirmationModule signUpPhoneConfirmationModuleParam,
        final AppComponent appComponentParam) {
      this.getGlobalPreferencesProvider = new GetGlobalPreferencesProvider(appComponentParam);
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getAuthRepositoryProvider = new GetAuthRepositoryProvider(appComponentParam);
      this.confirmPhoneThenSignUpUseCaseProvider = ConfirmPhoneThenSignUpUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAuthRepositoryProvider);
      this.requestCodeByPhoneUseCaseProvider = RequestCodeByPhoneUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAuthRepositoryProvider);
      this.requestCallByPhoneUseCaseProvider = RequestCallByPhoneUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAuthRepositoryProvider);
      // Here preferences comes before the three use cases in the factory arguments. DoubleCheck
      // makes the module build the presenter at most once, fetching the use cases at that point.
      this.provideSignUpPhoneConfirmationPresenter$app_releaseProvider = DoubleCheck.provider(SignUpPhoneConfirmationModule_ProvideSignUpPhoneConfirmationPresenter$app_releaseFactory.create(signUpPhoneConfirmationModuleParam, getGlobalPreferencesProvider, confirmPhoneThenSignUpUseCaseProvider, requestCodeByPhoneUseCaseProvider, requestCallByPhoneUseCaseProvider));
    }

    @Override
    public SignUpPhoneConfirmationContract.ISignUpPhoneConfirmationPresenter getPresenter() {
      // The first call creates the presenter; later calls return the same instance from any
      // thread.
      return provideSignUpPhoneConfirmationPresenter$app_releaseProvider.get();
    }

    /**
     * Forwards every get() to AppComponent with no caching. A null repository becomes a
     * NullPointerException here.
     */
    private static final class GetAuthRepositoryProvider implements Provider<IAuthRepository> {
      private final AppComponent appComponent;

      GetAuthRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IAuthRepository get() {
        IAuthRepository provided = Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository());
        return provided;
      }
    }

    /**
     * Same delegation for global preferences, with the same null check.
     */
    private static final class GetGlobalPreferencesProvider implements Provider<AppPreferences> {
      private final AppComponent appComponent;

      GetGlobalPreferencesProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppPreferences get() {
        AppPreferences provided = Preconditions.checkNotNullFromComponent(appComponent.getGlobalPreferences());
        return provided;
      }
    }

    /**
     * Same delegation for the post-execution thread, with the same null check.
     */
    private static final class GetPostExecutionThreadProvider implements Provider<PostExecutionThread> {
      private final AppComponent appComponent;

      GetPostExecutionThreadProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public PostExecutionThread get() {
        PostExecutionThread provided = Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread());
        return provided;
      }
    }

    /**
     * Same delegation for the background executor; a null from getThreadExecutor() fails here.
     */
    private static final class GetThreadExecutorProvider implements Provider<ThreadExecutor> {
      private final AppComponent appComponent;

      GetThreadExecutorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ThreadExecutor get() {
        ThreadExecutor provided = Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor());
        return provided;
      }
    }
  }
}
