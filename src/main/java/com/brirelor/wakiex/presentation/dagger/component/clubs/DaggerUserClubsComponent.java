/*
 * Builds the user clubs presenter from a UserClubsModule and an AppComponent, following the same
 * Builder, initialize and getPresenter path as the clubs tab component but with a smaller graph.
 * Four adapters forward to AppComponent getters. Three of them feed the single profile-clubs
 * use-case factory, and the navigation manager and local-profile adapters, together with that
 * factory, go to the module's presenter factory. The presenter is cached per component instance.
 */
package com.brirelor.wakiex.presentation.dagger.component.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.UserClubsContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.clubs.GetProfileClubsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetProfileClubsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.repository.IClubsRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.clubs.UserClubsModule;
import com.brirelor.wakiex.presentation.dagger.module.clubs.UserClubsModule_ProvideUserClubsPresenterFactory;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUserClubsComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private UserClubsModule userClubsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null module fails immediately with a NullPointerException rather than at build().
     */
    public Builder userClubsModule(UserClubsModule userClubsModule) {
      this.userClubsModule = Preconditions.checkNotNull(userClubsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if either setter was skipped; otherwise returns a new component
     * with its own presenter cache.
     */
    public UserClubsComponent build() {
      Preconditions.checkBuilderRequirement(userClubsModule, UserClubsModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new UserClubsComponentImpl(userClubsModule, appComponent);
    }
  }

  /**
   * Keeps only the providers the user clubs presenter needs; all are set once in initialize.
   */
  private static final class UserClubsComponentImpl implements UserClubsComponent {
    private final UserClubsComponentImpl userClubsComponentImpl = this;

    private Provider<INavigationManager> getNavigationManagerProvider;

    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<IClubsRepository> getClubsRepositoryProvider;

    private Provider<GetProfileClubsUseCase> getProfileClubsUseCaseProvider;

    private Provider<UserClubsContract.IUserClubsPresenter> provideUserClubsPresenterProvider;

    private UserClubsComponentImpl(UserClubsModule userClubsModuleParam,
        AppComponent appComponentParam) {
      initialize(userClubsModuleParam, appComponentParam);

    }

    /**
     * Assignment order matters: getProfileClubsUseCaseProvider takes the executor,
     * post-execution-thread and repository providers by value, so they must already be assigned.
     */
    private void initialize(final UserClubsModule userClubsModuleParam,
        final AppComponent appComponentParam) {
      this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponentParam);
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponentParam);
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getClubsRepositoryProvider = new GetClubsRepositoryProvider(appComponentParam);
      // The profile-clubs use case is the only clubs-repository consumer in this component.
      this.getProfileClubsUseCaseProvider = GetProfileClubsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      // Only three providers plus the module reach the presenter factory; DoubleCheck ensures the
      // presenter is built once, on the first getPresenter() call, and reused after that.
      this.provideUserClubsPresenterProvider = DoubleCheck.provider(UserClubsModule_ProvideUserClubsPresenterFactory.create(userClubsModuleParam, getNavigationManagerProvider, getGetLocalProfileUseCaseProvider, getProfileClubsUseCaseProvider));
    }

    @Override
    public UserClubsContract.IUserClubsPresenter getPresenter() {
      // Returns the same presenter instance on every call for this component.
      return provideUserClubsPresenterProvider.get();
    }

    /**
     * Calls AppComponent's getNavigationManager() on each get() and rejects a null result with a
     * NullPointerException.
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
     * Supplies the executor for the profile-clubs use case; nothing is fetched until that use case
     * is first built.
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
     * A null clubs repository from AppComponent surfaces here as a NullPointerException when the
     * presenter is first requested.
     */
    private static final class GetClubsRepositoryProvider implements Provider<IClubsRepository> {
      private final AppComponent appComponent;

      GetClubsRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IClubsRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getClubsRepository());
      }
    }
  }
}
