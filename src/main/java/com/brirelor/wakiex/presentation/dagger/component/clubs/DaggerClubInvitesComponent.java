/*
 * Builds the presenter for the club invites screen from a ClubInvitesModule and an AppComponent.
 * build() requires both inputs and creates a component whose initialize connects AppComponent
 * adapters to two use-case factories, one that reads club invites and one that invites users to a
 * club. The presenter factory also receives the navigation manager and local profile use case. Its
 * provider is wrapped in DoubleCheck, so one component yields one presenter.
 */
package com.brirelor.wakiex.presentation.dagger.component.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubInvitesContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubInvitesUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubInvitesUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.InviteUsersToClubUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.InviteUsersToClubUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.repository.IClubsRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubInvitesModule;
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubInvitesModule_ProvideClubInvitesPresenterFactory;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The only way in is builder(), since the implementation class is private.
 */
public final class DaggerClubInvitesComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The provider fields are set once in initialize and form a fixed graph that ends at the
   * presenter.
   */
  private static final class ClubInvitesComponentImpl implements ClubInvitesComponent {
    private final ClubInvitesComponentImpl clubInvitesComponentImpl = this;

    private Provider<INavigationManager> getNavigationManagerProvider;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<IClubsRepository> getClubsRepositoryProvider;

    private Provider<GetClubInvitesUseCase> getClubInvitesUseCaseProvider;

    private Provider<InviteUsersToClubUseCase> inviteUsersToClubUseCaseProvider;

    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    /**
     * Unlike the other providers, this one is cached per component through DoubleCheck.
     */
    private Provider<ClubInvitesContract.IClubInvitesPresenter> provideClubInvitesPresenterProvider;

    private ClubInvitesComponentImpl(ClubInvitesModule clubInvitesModuleParam,
        AppComponent appComponentParam) {

      initialize(clubInvitesModuleParam, appComponentParam);

    }

    @Override
    public ClubInvitesContract.IClubInvitesPresenter getPresenter() {
      // The first call creates the presenter and resolves the navigation manager, both use cases
      // and the local profile use case; later calls return that same presenter.
      return provideClubInvitesPresenterProvider.get();
    }

    /**
     * Order matters for the use-case lines: the executor, post-execution thread and repository
     * providers must already be set, because create captures the field values at that moment.
     */
    private void initialize(final ClubInvitesModule clubInvitesModuleParam,
        final AppComponent appComponentParam) {
      this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponentParam);
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getClubsRepositoryProvider = new GetClubsRepositoryProvider(appComponentParam);
      // The read and invite use cases share the same three inputs, so both are built on whatever
      // executor, result thread and repository AppComponent returns.
      this.getClubInvitesUseCaseProvider = GetClubInvitesUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.inviteUsersToClubUseCaseProvider = InviteUsersToClubUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      // Set after the use cases, which is enough because only the presenter factory below reads
      // it.
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponentParam);
      // Arguments follow the order the factory's create method takes them: the module, navigation,
      // the two use cases, then the profile use case.
      this.provideClubInvitesPresenterProvider = DoubleCheck.provider(ClubInvitesModule_ProvideClubInvitesPresenterFactory.create(clubInvitesModuleParam, getNavigationManagerProvider, getClubInvitesUseCaseProvider, inviteUsersToClubUseCaseProvider, getGetLocalProfileUseCaseProvider));
    }

    /**
     * The adapters below call their AppComponent getter on every get() instead of caching the
     * result.
     */
    private static final class GetNavigationManagerProvider implements Provider<INavigationManager> {
      private final AppComponent appComponent;

      GetNavigationManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public INavigationManager get() {
        // Throws NullPointerException if AppComponent returns null, so the failure shows up when
        // the presenter is created.
        return Preconditions.checkNotNullFromComponent(appComponent.getNavigationManager());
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

    /**
     * Passed straight to the presenter factory rather than through a use-case factory.
     */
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
  }

  /**
   * Holds the two required inputs; setters can be chained in any order, and a repeated call keeps
   * its last value.
   */
  public static final class Builder {
    private ClubInvitesModule clubInvitesModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder clubInvitesModule(ClubInvitesModule clubInvitesModule) {
      // A null module is rejected here with NullPointerException rather than later in build().
      this.clubInvitesModule = Preconditions.checkNotNull(clubInvitesModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Each call creates a new component, and with it a separate presenter cache.
     */
    public ClubInvitesComponent build() {
      // Throws IllegalStateException naming the missing type, e.g.
      // builder().clubInvitesModule(m).build() fails on AppComponent.
      Preconditions.checkBuilderRequirement(clubInvitesModule, ClubInvitesModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ClubInvitesComponentImpl(clubInvitesModule, appComponent);
    }
  }
}
