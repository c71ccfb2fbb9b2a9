/*
 * Builds the dependency graph for the phone-confirmation step of sign-in and hands out its
 * presenter. The Builder collects a SignInPhoneConfirmationModule and an AppComponent, and both
 * are required. build() passes them to the private implementation. Its initialize step turns the
 * thread executor, post-execution thread, auth repository and global preferences from AppComponent
 * into providers. It feeds them into three phone use cases and then into the module's presenter
 * factory. The presenter provider is memoized with DoubleCheck, so getPresenter() on one component
 * always returns the same presenter, while each new build() yields a separate graph.
 */
package com.brirelor.wakiex.presentation.dagger.component.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.SignInPhoneConfirmationContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.auth.LoginViaPhoneUseCase;
import com.brirelor.wakiex.domain.interactor.auth.LoginViaPhoneUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.RequestCallByPhoneUseCase;
import com.brirelor.wakiex.domain.interactor.auth.RequestCallByPhoneUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.RequestCodeByPhoneUseCase;
import com.brirelor.wakiex.domain.interactor.auth.RequestCodeByPhoneUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.auth.SignInPhoneConfirmationModule;
import com.brirelor.wakiex.presentation.dagger.module.auth.SignInPhoneConfirmationModule_ProvideConfirmPhoneSignInPresenter$app_releaseFactory;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerSignInPhoneConfirmationComponent {
  /**
   * Each call returns a fresh Builder with both inputs unset, so builders are never shared between
   * components.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SignInPhoneConfirmationModule signInPhoneConfirmationModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Null is rejected at once with a NullPointerException, so a missing module shows up here
     * rather than at build(). Calling this again replaces the earlier module.
     */
    public Builder signInPhoneConfirmationModule(
        SignInPhoneConfirmationModule signInPhoneConfirmationModule) {
      this.signInPhoneConfirmationModule = Preconditions.checkNotNull(signInPhoneConfirmationModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both inputs are checked before anything is constructed. For example,
     * builder().appComponent(app).build() throws IllegalStateException naming
     * SignInPhoneConfirmationModule. The builder keeps its fields, so a second build() creates
     * another independent component over the same module and AppComponent objects.
     */
    public SignInPhoneConfirmationComponent build() {
      Preconditions.checkBuilderRequirement(signInPhoneConfirmationModule, SignInPhoneConfirmationModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SignInPhoneConfirmationComponentImpl(signInPhoneConfirmationModule, appComponent);
    }
  }

  private static final class SignInPhoneConfirmationComponentImpl implements SignInPhoneConfirmationComponent {
    private final SignInPhoneConfirmationComponentImpl signInPhoneConfirmationComponentImpl = this;

    /**
     * The provider fields are assigned only in initialize and are not reassigned later.
     */
    private Provider<IAuthRepository> getAuthRepositoryProvider;

    private Provider<AppPreferences> getGlobalPreferencesProvider;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<LoginViaPhoneUseCase> loginViaPhoneUseCaseProvider;

    private Provider<RequestCodeByPhoneUseCase> requestCodeByPhoneUseCaseProvider;

    private Provider<RequestCallByPhoneUseCase> requestCallByPhoneUseCaseProvider;

    private Provider<SignInPhoneConfirmationContract.ISignInPhoneConfirmationPresenter> provideConfirmPhoneSignInPresenter$app_releaseProvider;

    private SignInPhoneConfirmationComponentImpl(SignInPhoneConfirmationModule signInPhoneConfirmationModuleParam, AppComponent appComponentParam) {

      // All wiring happens here, so the component is usable once the constructor returns. No
      // presenter or use case has been created yet at that point.
      initialize(signInPhoneConfirmationModuleParam, appComponentParam);

    }

    /**
     * Order matters: each provider field is assigned before it is passed to a factory. Java passes
     * the field's current value, so a factory given a still-null field would keep that null. The
     * three use case factories share the same three AppComponent-backed providers.
     */
    private void initialize(final SignInPhoneConfirmationModule signInPhoneConfirmationModuleParam, final AppComponent appComponentParam) {
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getAuthRepositoryProvider = new GetAuthRepositoryProvider(appComponentParam);
      this.loginViaPhoneUseCaseProvider = LoginViaPhoneUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAuthRepositoryProvider);
      this.getGlobalPreferencesProvider = new GetGlobalPreferencesProvider(appComponentParam);
      this.requestCodeByPhoneUseCaseProvider = RequestCodeByPhoneUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAuthRepositoryProvider);
      this.requestCallByPhoneUseCaseProvider = RequestCallByPhoneUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAuthRepositoryProvider);
      // DoubleCheck.provider caches the first result using thread-safe double-checked locking. The
      // module's presenter method therefore runs at most once per component, and the use cases and
      // preferences it needs are fetched at that moment.
      this.provideConfirmPhoneSignInPresenter$app_releaseProvider = DoubleCheck.provider(SignInPhoneConfirmationModule_ProvideConfirmPhoneSignInPresenter$app_releaseFactory.create(signInPhoneConfirmationModuleParam, loginViaPhoneUseCaseProvider, getGlobalPreferencesProvider, requestCodeByPhoneUseCaseProvider, requestCallByPhoneUseCaseProvider));
    }

    @Override
    public SignInPhoneConfirmationContract.ISignInPhoneConfirmationPresenter getPresenter() {
      // The first call creates the presenter; later calls from any thread return that same
      // instance.
      return provideConfirmPhoneSignInPresenter$app_releaseProvider.get();
    }

    /**
     * Forwards every get() to AppComponent without caching, so whether the same repository comes
     * back each time depends on AppComponent. A null result is turned into a NullPointerException
     * by checkNotNullFromComponent instead of being passed on.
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
     * Same delegation for preferences; a null from getGlobalPreferences() fails here with a
     * NullPointerException.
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
     * Same delegation for the background executor, with the same null check.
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
  }
}
