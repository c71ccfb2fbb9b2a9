/*
 * Builds the membership-requests screen's presenter from a ClubMembershipRequestsModule and an
 * AppComponent, both supplied through a builder. The navigation manager, local profile use case,
 * thread executor, post-execution thread and clubs repository come from the AppComponent through
 * providers that look each one up only when asked. Seven club request use cases are assembled from
 * the last three of those. The module's presenter factory receives the navigation manager, the
 * profile use case and all seven use cases. The presenter provider is cached, so repeated
 * getPresenter calls on one component return the same presenter.
 */
package com.brirelor.wakiex.presentation.dagger.component.clubs;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.clubs.AcceptClubRequestUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.AcceptClubRequestUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.DeclineClubRequestUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.DeclineClubRequestUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubRequestCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubRequestCounterUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubRequestCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubRequestCreatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubRequestRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubRequestRemovedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubRequestsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubRequestsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.repository.IClubsRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubMembershipRequestsModule;
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubMembershipRequestsModule_ProvideClubMembershipRequestsPresenterFactory;
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubMembershipRequestsContract;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A holder with no fields of its own; every component comes from builder().
 */
@SuppressWarnings("unchecked")
public final class DaggerClubMembershipRequestsComponent {
  /**
   * Returns a new, empty Builder on each call, so separately built components never share a cached
   * presenter.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Starts null and must be set before build(); a second setter call replaces the first value.
     */
    private ClubMembershipRequestsModule clubMembershipRequestsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null module is rejected immediately with a NullPointerException, not deferred to presenter
     * creation.
     */
    public Builder clubMembershipRequestsModule(
        ClubMembershipRequestsModule clubMembershipRequestsModule) {
      this.clubMembershipRequestsModule = Preconditions.checkNotNull(clubMembershipRequestsModule);
      return this;
    }

    /**
     * The AppComponent is stored and not queried; its getters run only later, inside the providers
     * below.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * If either requirement is still null, build fails before any component is created. Otherwise
     * the component comes back with its providers wired but nothing fetched from the AppComponent
     * yet.
     */
    public ClubMembershipRequestsComponent build() {
      Preconditions.checkBuilderRequirement(clubMembershipRequestsModule, ClubMembershipRequestsModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ClubMembershipRequestsComponentImpl(clubMembershipRequestsModule, appComponent);
    }
  }

  private static final class ClubMembershipRequestsComponentImpl implements ClubMembershipRequestsComponent {
    private final ClubMembershipRequestsComponentImpl clubMembershipRequestsComponentImpl = this;

    /**
     * Assigned exactly once in initialize and never replaced afterwards.
     */
    private Provider<INavigationManager> getNavigationManagerProvider;

    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<IClubsRepository> getClubsRepositoryProvider;

    private Provider<GetClubUseCase> getClubUseCaseProvider;

    private Provider<GetClubRequestsUseCase> getClubRequestsUseCaseProvider;

    private Provider<AcceptClubRequestUseCase> acceptClubRequestUseCaseProvider;

    private Provider<DeclineClubRequestUseCase> declineClubRequestUseCaseProvider;

    private Provider<GetClubRequestCreatedEventsUseCase> getClubRequestCreatedEventsUseCaseProvider;

    private Provider<GetClubRequestRemovedEventsUseCase> getClubRequestRemovedEventsUseCaseProvider;

    private Provider<GetClubRequestCounterUpdatedEventsUseCase> getClubRequestCounterUpdatedEventsUseCaseProvider;

    private Provider<ClubMembershipRequestsContract.IClubMembershipRequestsPresenter> provideClubMembershipRequestsPresenterProvider;

    /**
     * Construction wires provider objects only; no AppComponent getter is called here.
     */
    private ClubMembershipRequestsComponentImpl(
        ClubMembershipRequestsModule clubMembershipRequestsModule, AppComponent appComponentParam) {
      initialize(clubMembershipRequestsModule, appComponentParam);
    }

    private void initialize(
        final ClubMembershipRequestsModule clubMembershipRequestsModule,
        final AppComponent appComponentParam) {
      // The navigation manager and profile use case go straight to the presenter factory and are
      // not used by any use case built here.
      this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponentParam);
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponentParam);
      // The executor, post-execution thread and repository providers must exist before the seven
      // factories below read these fields; assigning them later would pass null providers into
      // every use case.
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getClubsRepositoryProvider = new GetClubsRepositoryProvider(appComponentParam);
      // Each of the seven use cases is made from the same three providers and is not cached, so a
      // new get() on one of these providers asks its factory again.
      this.getClubUseCaseProvider = GetClubUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.getClubRequestsUseCaseProvider = GetClubRequestsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.acceptClubRequestUseCaseProvider = AcceptClubRequestUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.declineClubRequestUseCaseProvider = DeclineClubRequestUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.getClubRequestCreatedEventsUseCaseProvider = GetClubRequestCreatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.getClubRequestRemovedEventsUseCaseProvider = GetClubRequestRemovedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.getClubRequestCounterUpdatedEventsUseCaseProvider = GetClubRequestCounterUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      // The argument order is positional and must match the factory's create signature.
      // DoubleCheck makes the module's presenter method run at most once for this component.
      this.provideClubMembershipRequestsPresenterProvider = DoubleCheck.provider(ClubMembershipRequestsModule_ProvideClubMembershipRequestsPresenterFactory.create(clubMembershipRequestsModule, getNavigationManagerProvider, getGetLocalProfileUseCaseProvider, getClubUseCaseProvider, getClubRequestsUseCaseProvider, acceptClubRequestUseCaseProvider, declineClubRequestUseCaseProvider, getClubRequestCreatedEventsUseCaseProvider, getClubRequestRemovedEventsUseCaseProvider, getClubRequestCounterUpdatedEventsUseCaseProvider));
    }

    @Override
    public ClubMembershipRequestsContract.IClubMembershipRequestsPresenter getPresenter() {
      // The first call resolves the navigation manager, profile use case and all seven use cases
      // and builds the presenter; every later call returns that same instance.
      return provideClubMembershipRequestsPresenterProvider.get();
    }

    /**
     * Defers the AppComponent lookup until get(), and checkNotNullFromComponent throws a
     * NullPointerException if the AppComponent returns null.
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
     * Hands the AppComponent's profile use case to the presenter factory, with the same null
     * check.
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

    /**
     * Shared by all seven use-case factories, each of which calls get() when it builds its use
     * case.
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
     * The post-execution thread is looked up lazily in the same way, and a null result fails here.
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
     * Queries the AppComponent on every get() without caching, so each use case receives whatever
     * repository the AppComponent returns at that moment.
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
