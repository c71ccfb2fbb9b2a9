/*
 * Builds the dependency graph behind the sign-up screen and hands out its presenter. Here the
 * module is optional: build() creates a default SignUpModule when none was supplied, while
 * AppComponent remains required. initialize turns six AppComponent accessors into providers. It
 * combines the executor, post-execution thread and auth repository into the sign-up and
 * code-request use cases. Those use cases go, together with preferences, Gson, AssetManager and
 * WsSettings, into the module's presenter factory. The presenter provider is memoized, so one
 * component yields one presenter, and a new build() yields a new one.
 */
package com.brirelor.wakiex.presentation.dagger.component.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.SignUpContract;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.brirelor.wakiex.data.foundation.WsSettings;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.auth.RequestCodeByPhoneUseCase;
import com.brirelor.wakiex.domain.interactor.auth.RequestCodeByPhoneUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.SignUpUseCase;
import com.brirelor.wakiex.domain.interactor.auth.SignUpUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.auth.SignUpModule;
import com.brirelor.wakiex.presentation.dagger.module.auth.SignUpModule_ProvideSignUpPresenter$app_releaseFactory;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerSignUpComponent {
  /**
   * Each call returns a fresh Builder with no module and no AppComponent set.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SignUpModule signUpModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The setter is optional, but null is still rejected with a NullPointerException. Leaving it
     * uncalled is the way to get the default module.
     */
    public Builder signUpModule(SignUpModule signUpModule) {
      this.signUpModule = Preconditions.checkNotNull(signUpModule);
      return this;
    }

    /**
     * Null is rejected immediately; this input is mandatory at build().
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Example: builder().appComponent(app).build() takes the default branch and constructs new
     * SignUpModule(). builder().build() without appComponent throws IllegalStateException naming
     * AppComponent.
     */
    public SignUpComponent build() {
      if (signUpModule == null) {
        // The default is written into the builder field, so a second build() on the same builder
        // reuses this module instead of creating another.
        this.signUpModule = new SignUpModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SignUpComponentImpl(signUpModule, appComponent);
    }
  }

  private static final class SignUpComponentImpl implements SignUpComponent {
    private final SignUpComponentImpl signUpComponentImpl = this;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<IAuthRepository> getAuthRepositoryProvider;

    private Provider<SignUpUseCase> signUpUseCaseProvider;

    private Provider<RequestCodeByPhoneUseCase> requestCodeByPhoneUseCaseProvider;

    private Provider<AppPreferences> getGlobalPreferencesProvider;

    private Provider<Gson> getGsonProvider;

    private Provider<AssetManager> getAssetManagerProvider;

    private Provider<WsSettings> getWsSettingsProvider;

    private Provider<SignUpContract.ISignUpPresenter> provideSignUpPresenter$app_releaseProvider;

    /**
     * The constructor does only the wiring; nothing is fetched from AppComponent until the
     * presenter is first requested.
     */
    private SignUpComponentImpl(SignUpModule signUpModuleParam, AppComponent appComponentParam) {

      initialize(signUpModuleParam, appComponentParam);

    }

    /**
     * Providers are assigned before the factories that take them; moving a factory call above one
     * of its inputs would hand it null. Gson, AssetManager and WsSettings go straight to the
     * presenter factory and are used by no use case in this component.
     */
    private void initialize(final SignUpModule signUpModuleParam, final AppComponent appComponentParam) {
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getAuthRepositoryProvider = new GetAuthRepositoryProvider(appComponentParam);
      this.signUpUseCaseProvider = SignUpUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAuthRepositoryProvider);
      this.requestCodeByPhoneUseCaseProvider = RequestCodeByPhoneUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAuthRepositoryProvider);
      this.getGlobalPreferencesProvider = new GetGlobalPreferencesProvider(appComponentParam);
      this.getGsonProvider = new GetGsonProvider(appComponentParam);
      this.getAssetManagerProvider = new GetAssetManagerProvider(appComponentParam);
      this.getWsSettingsProvider = new GetWsSettingsProvider(appComponentParam);
      // DoubleCheck wraps the presenter factory so the module's presenter method runs once per
      // component. The other providers are plain, so the values they supply are fetched when that
      // first presenter is built.
      this.provideSignUpPresenter$app_releaseProvider = DoubleCheck.provider(SignUpModule_ProvideSignUpPresenter$app_releaseFactory.create(signUpModuleParam, signUpUseCaseProvider, requestCodeByPhoneUseCaseProvider, getGlobalPreferencesProvider, getGsonProvider, getAssetManagerProvider, getWsSettingsProvider));
    }

    @Override
    public SignUpContract.ISignUpPresenter getPresenter() {
      // The first call builds the presenter; every later call returns the cached instance.
      return provideSignUpPresenter$app_releaseProvider.get();
    }

    /**
     * Forwards each get() to AppComponent.getAuthRepository() with no caching of its own. A null
     * result becomes a NullPointerException here.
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
     * A null from getAssetManager() fails here with a NullPointerException rather than reaching
     * the presenter.
     */
    private static final class GetAssetManagerProvider implements Provider<AssetManager> {
      private final AppComponent appComponent;

      GetAssetManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AssetManager get() {
        AssetManager provided = Preconditions.checkNotNullFromComponent(appComponent.getAssetManager());
        return provided;
      }
    }

    /**
     * Same delegation for preferences; no caching, and null fails fast.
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
     * The Gson instance is whatever AppComponent returns on each call; null fails fast.
     */
    private static final class GetGsonProvider implements Provider<Gson> {
      private final AppComponent appComponent;

      GetGsonProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Gson get() {
        Gson provided = Preconditions.checkNotNullFromComponent(appComponent.getGson());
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
     * WsSettings is read from AppComponent on each get(); a null result throws instead of being
     * passed on.
     */
    private static final class GetWsSettingsProvider implements Provider<WsSettings> {
      private final AppComponent appComponent;

      GetWsSettingsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public WsSettings get() {
        WsSettings provided = Preconditions.checkNotNullFromComponent(appComponent.getWsSettings());
        return provided;
      }
    }
  }
}
