/*
 * Assembles the splash presenter from an AppComponent and a SplashModule. The Builder supplies a
 * new module when none was set and fails if the AppComponent is missing. The implementation builds
 * a takeoff-updates use case provider from the executor, post-execution thread and auth
 * repository, then passes the module, preferences, navigation manager, local-profile use case and
 * that use case provider to the module's presenter factory. DoubleCheck wraps the result, so each
 * component instance returns one presenter.
 */
package com.brirelor.wakiex.presentation.dagger.component;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.auth.GetTakeoffUpdatesUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetTakeoffUpdatesUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.presentation.dagger.module.SplashModule;
import com.brirelor.wakiex.presentation.dagger.module.SplashModule_ProvideSplashPresenter$app_releaseFactory;
import com.brirelor.wakiex.presentation.mvp.contract.auth.SplashContract;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSplashComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SplashModule splashModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Null is rejected with NullPointerException; omit the call to get the default module.
     */
    public Builder splashModule(SplashModule splashModule) {
      this.splashModule = Preconditions.checkNotNull(splashModule);
      return this;
    }

    /**
     * Required: null fails here, and never calling it fails in build.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The module default comes first, then checkBuilderRequirement throws IllegalStateException if
     * no AppComponent was given. A builder reused for a second build shares its module but gives a
     * separate presenter cache.
     */
    public SplashComponent build() {
      if (splashModule == null) {
        this.splashModule = new SplashModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SplashComponentImpl(splashModule, appComponent);
    }
  }

  /**
   * The provider fields are assigned once, in initialize, and are not replaced afterwards.
   */
  private static final class SplashComponentImpl implements SplashComponent {
    private final SplashComponentImpl splashComponentImpl = this;

    private Provider<AppPreferences> getGlobalPreferencesProvider;

    private Provider<INavigationManager> getNavigationManagerProvider;

    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<IAuthRepository> getAuthRepositoryProvider;

    private Provider<GetTakeoffUpdatesUseCase> getTakeoffUpdatesUseCaseProvider;

    private Provider<SplashContract.ISplashPresenter> provideSplashPresenter$app_releaseProvider;

    private SplashComponentImpl(SplashModule splashModuleParam, AppComponent appComponentParam) {

      initialize(splashModuleParam, appComponentParam);

    }

    /**
     * The executor, post-execution and auth repository providers are assigned before the use case
     * factory reads them, and all four inputs exist before the presenter factory is created;
     * swapping these steps would pass null providers along.
     */
    private void initialize(final SplashModule splashModuleParam, final AppComponent appComponentParam) {
      this.getGlobalPreferencesProvider = new GetGlobalPreferencesProvider(appComponentParam);
      this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponentParam);
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponentParam);
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getAuthRepositoryProvider = new GetAuthRepositoryProvider(appComponentParam);
      // No DoubleCheck here, so this component does not cache the takeoff-updates use case itself.
      this.getTakeoffUpdatesUseCaseProvider = GetTakeoffUpdatesUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAuthRepositoryProvider);
      // The argument order matches the factory's parameters: module, preferences, navigation
      // manager, local-profile use case, then takeoff updates. DoubleCheck memoizes the first
      // presenter built.
      this.provideSplashPresenter$app_releaseProvider = DoubleCheck.provider(SplashModule_ProvideSplashPresenter$app_releaseFactory.create(splashModuleParam, getGlobalPreferencesProvider, getNavigationManagerProvider, getGetLocalProfileUseCaseProvider, getTakeoffUpdatesUseCaseProvider));
    }

    @Override
    public SplashContract.ISplashPresenter getPresenter() {
      // Returns the same cached presenter on every call for this component.
      return provideSplashPresenter$app_releaseProvider.get();
    }

    /**
     * Defers the AppComponent lookup to get(), so the getter runs on each call instead of once at
     * construction.
     */
    private static final class GetGlobalPreferencesProvider implements Provider<AppPreferences> {
      private final AppComponent appComponent;

      GetGlobalPreferencesProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppPreferences get() {
        // checkNotNullFromComponent turns a null from the AppComponent into a NullPointerException
        // here.
        return Preconditions.checkNotNullFromComponent(appComponent.getGlobalPreferences());
      }
    }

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
     * Supplies the first input of the takeoff-updates use case.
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

    /**
     * Supplies the second input of the takeoff-updates use case.
     */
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
     * The only AppComponent dependency here that the profile-edit component lacks; it is the third
     * input of the takeoff-updates use case.
     */
    private static final class GetAuthRepositoryProvider implements Provider<IAuthRepository> {
      private final AppComponent appComponent;

      GetAuthRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IAuthRepository get() {
        // A null auth repository fails here with NullPointerException rather than inside the use
        // case.
        return Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository());
      }
    }
  }
}
