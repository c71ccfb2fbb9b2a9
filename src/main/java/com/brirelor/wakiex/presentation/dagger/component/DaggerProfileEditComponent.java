/*
 * Assembles the profile-edit presenter from dependencies exposed by an AppComponent plus a
 * ProfileEditModule. The Builder collects both, falls back to a new module when none was set, and
 * refuses to build without an AppComponent. The implementation wraps each needed AppComponent
 * getter in its own provider, feeds three of them into the save-profile use case factory, and
 * hands the module and four providers to the module's presenter factory. That presenter provider
 * is wrapped by DoubleCheck, so one component instance hands out a single presenter however often
 * getPresenter is called.
 */
package com.brirelor.wakiex.presentation.dagger.component;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IUserRepository;
import com.brirelor.wakiex.presentation.dagger.module.ProfileEditModule;
import com.brirelor.wakiex.presentation.dagger.module.ProfileEditModule_ProvideProfileEditPresenter$app_releaseFactory;
import com.brirelor.wakiex.presentation.mvp.contract.auth.ProfileEditContract;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Instances come only from builder(), because the Builder constructor is private.
 */
public final class DaggerProfileEditComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ProfileEditModule profileEditModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Null is rejected at once with a NullPointerException, so to get the default module a caller
     * skips this method rather than passing null.
     */
    public Builder profileEditModule(ProfileEditModule profileEditModule) {
      this.profileEditModule = Preconditions.checkNotNull(profileEditModule);
      return this;
    }

    /**
     * The same null rule applies, and this setter must be called, because build checks it.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The default module is filled in before the AppComponent check, and checkBuilderRequirement
     * throws IllegalStateException if appComponent() was never called. A second build on the same
     * builder reuses the module stored by the first but yields a new component with its own
     * presenter cache.
     */
    public ProfileEditComponent build() {
      if (profileEditModule == null) {
        this.profileEditModule = new ProfileEditModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ProfileEditComponentImpl(profileEditModule, appComponent);
    }
  }

  /**
   * The provider fields are assigned only in initialize, once per component, and are read by
   * getPresenter and by one another.
   */
  private static final class ProfileEditComponentImpl implements ProfileEditComponent {
    private final ProfileEditComponentImpl profileEditComponentImpl = this;

    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<IUserRepository> getProfileRepositoryProvider;

    private Provider<SaveProfileUseCase> saveProfileUseCaseProvider;

    private Provider<INavigationManager> getNavigationManagerProvider;

    private Provider<AppPreferences> getGlobalPreferencesProvider;

    private Provider<ProfileEditContract.IProfileEditPresenter> provideProfileEditPresenter$app_releaseProvider;

    private ProfileEditComponentImpl(ProfileEditModule profileEditModuleParam,
        AppComponent appComponentParam) {

      initialize(profileEditModuleParam, appComponentParam);

    }

    /**
     * Assignment order matters: the executor, post-execution and repository providers must be set
     * before the use case factory reads them, and that use case provider before the presenter
     * factory reads it, or those factories would receive null.
     */
    private void initialize(final ProfileEditModule profileEditModuleParam,
        final AppComponent appComponentParam) {
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponentParam);
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getProfileRepositoryProvider = new GetProfileRepositoryProvider(appComponentParam);
      // No DoubleCheck wraps this provider, so this component adds no caching of its own to the
      // save-profile use case.
      this.saveProfileUseCaseProvider = SaveProfileUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponentParam);
      this.getGlobalPreferencesProvider = new GetGlobalPreferencesProvider(appComponentParam);
      // DoubleCheck memoizes: the first get() runs the module factory with the four providers, and
      // later or concurrent calls receive that same presenter.
      this.provideProfileEditPresenter$app_releaseProvider = DoubleCheck.provider(ProfileEditModule_ProvideProfileEditPresenter$app_releaseFactory.create(profileEditModuleParam, getGetLocalProfileUseCaseProvider, saveProfileUseCaseProvider, getNavigationManagerProvider, getGlobalPreferencesProvider));
    }

    @Override
    public ProfileEditContract.IProfileEditPresenter getPresenter() {
      // Returns the presenter cached by DoubleCheck, so repeated calls on one component give the
      // same object.
      return provideProfileEditPresenter$app_releaseProvider.get();
    }

    /**
     * Turns an AppComponent getter into a Provider; the lookup is deferred to get(), so the
     * AppComponent is queried each time get runs rather than at construction.
     */
    private static final class GetGetLocalProfileUseCaseProvider implements Provider<GetLocalProfileUseCase> {
      private final AppComponent appComponent;

      GetGetLocalProfileUseCaseProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public GetLocalProfileUseCase get() {
        // checkNotNullFromComponent throws NullPointerException when the AppComponent returns
        // null, so a null dependency never reaches the presenter.
        return Preconditions.checkNotNullFromComponent(appComponent.getGetLocalProfileUseCase());
      }
    }

    /**
     * Supplies the first input of the save-profile use case, with the same deferred, null-checked
     * lookup.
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
     * Supplies the second input of the save-profile use case.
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
     * Supplies the IUserRepository that getProfileRepository returns, the third input of the
     * save-profile use case.
     */
    private static final class GetProfileRepositoryProvider implements Provider<IUserRepository> {
      private final AppComponent appComponent;

      GetProfileRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IUserRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getProfileRepository());
      }
    }

    /**
     * Passed straight to the presenter factory; it is not used by the use case.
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

    /**
     * Also passed straight to the presenter factory, as its last provider argument.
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
  }
}
