/*
 * Builds the club members screen's presenter from a ClubMembersModule and an AppComponent, both
 * collected by a builder. The AppComponent supplies the thread executor, post-execution thread,
 * clubs repository, local profile use case and Gson through small providers that look each one up
 * only when asked. Nine club use cases are assembled from the first three of those, and the
 * module's presenter factory combines them with the profile use case and Gson. The presenter is
 * cached, so every getPresenter call on one component returns the same object, while a component
 * built again yields a new one.
 */
package com.brirelor.wakiex.presentation.dagger.component.clubs;

import com.google.gson.Gson;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.clubs.FindClubMembersUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.FindClubMembersUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubMembersUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubMembersUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubRemovedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GrantClubMemberRightsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GrantClubMemberRightsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.RevokeClubMemberRightsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.RevokeClubMemberRightsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.TransferClubMembershipUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.TransferClubMembershipUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.repository.IClubsRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubMembersModule;
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubMembersModule_ProvideClubMembersPresenterFactory;
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubMembersContract;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds no state of its own; callers reach the component only through builder().
 */
@SuppressWarnings("unchecked")
public final class DaggerClubMembersComponent {
  /**
   * Each call returns a new, empty Builder, and components from separate builders keep separate
   * cached presenters.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Both fields start null and must be set before build(); calling a setter twice keeps only the
     * later value.
     */
    private ClubMembersModule clubMembersModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * checkNotNull rejects null at once, so a missing module is reported here rather than when the
     * presenter is first requested.
     */
    public Builder clubMembersModule(ClubMembersModule clubMembersModule) {
      this.clubMembersModule = Preconditions.checkNotNull(clubMembersModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Fails if either the module or the AppComponent was never set. No AppComponent getter has
     * been called at this point, because the component only stores providers until getPresenter is
     * used.
     */
    public ClubMembersComponent build() {
      Preconditions.checkBuilderRequirement(clubMembersModule, ClubMembersModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ClubMembersComponentImpl(clubMembersModule, appComponent);
    }
  }

  private static final class ClubMembersComponentImpl implements ClubMembersComponent {
    private final ClubMembersComponentImpl clubMembersComponentImpl = this;

    /**
     * Each provider field is assigned once in initialize; every use-case provider holds references
     * to the three AppComponent-backed providers declared first.
     */
    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<IClubsRepository> getClubsRepositoryProvider;

    private Provider<GetClubMembersUseCase> getClubMembersUseCaseProvider;

    private Provider<FindClubMembersUseCase> findClubMembersUseCaseProvider;

    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    private Provider<RemoveClubMemberUseCase> removeClubMemberUseCaseProvider;

    private Provider<GrantClubMemberRightsUseCase> grantClubMemberRightsUseCaseProvider;

    private Provider<RevokeClubMemberRightsUseCase> revokeClubMemberRightsUseCaseProvider;

    private Provider<TransferClubMembershipUseCase> transferClubMembershipUseCaseProvider;

    private Provider<GetUserClubCreatedEventsUseCase> getUserClubCreatedEventsUseCaseProvider;

    private Provider<GetUserClubUpdatedEventsUseCase> getUserClubUpdatedEventsUseCaseProvider;

    private Provider<GetUserClubRemovedEventsUseCase> getUserClubRemovedEventsUseCaseProvider;

    private Provider<Gson> getGsonProvider;

    private Provider<ClubMembersContract.IClubMembersPresenter> provideClubMembersPresenterProvider;

    /**
     * Construction only wires provider objects together; none of the AppComponent getters is
     * called here.
     */
    private ClubMembersComponentImpl(ClubMembersModule clubMembersModule,
        AppComponent appComponentParam) {
      initialize(clubMembersModule, appComponentParam);
    }

    private void initialize(final ClubMembersModule clubMembersModule,
        final AppComponent appComponentParam) {
      // These three must be assigned before the use-case factories below, because create receives
      // the current field values; moving them later would hand null providers to every use case.
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getClubsRepositoryProvider = new GetClubsRepositoryProvider(appComponentParam);
      // Every club use case takes the same trio of thread executor, post-execution thread and
      // clubs repository. None of them is wrapped in DoubleCheck, so each get() asks its factory
      // again instead of reusing an earlier instance.
      this.getClubMembersUseCaseProvider = GetClubMembersUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.findClubMembersUseCaseProvider = FindClubMembersUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      // The local profile use case is not assembled here; it is taken from the AppComponent as it
      // is.
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponentParam);
      this.removeClubMemberUseCaseProvider = RemoveClubMemberUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.grantClubMemberRightsUseCaseProvider = GrantClubMemberRightsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.revokeClubMemberRightsUseCaseProvider = RevokeClubMemberRightsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.transferClubMembershipUseCaseProvider = TransferClubMembershipUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.getUserClubCreatedEventsUseCaseProvider = GetUserClubCreatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.getUserClubUpdatedEventsUseCaseProvider = GetUserClubUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.getUserClubRemovedEventsUseCaseProvider = GetUserClubRemovedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.getGsonProvider = new GetGsonProvider(appComponentParam);
      // The arguments are positional and must follow the order of the factory's create parameters.
      // DoubleCheck wraps the result, so the module's presenter method runs at most once per
      // component, and the use cases and Gson it receives are resolved during that single call.
      this.provideClubMembersPresenterProvider = DoubleCheck.provider(ClubMembersModule_ProvideClubMembersPresenterFactory.create(clubMembersModule, getClubMembersUseCaseProvider, findClubMembersUseCaseProvider, getGetLocalProfileUseCaseProvider, removeClubMemberUseCaseProvider, grantClubMemberRightsUseCaseProvider, revokeClubMemberRightsUseCaseProvider, transferClubMembershipUseCaseProvider, getUserClubCreatedEventsUseCaseProvider, getUserClubUpdatedEventsUseCaseProvider, getUserClubRemovedEventsUseCaseProvider, getGsonProvider));
    }

    @Override
    public ClubMembersContract.IClubMembersPresenter getPresenter() {
      // The first call builds the presenter and its whole dependency chain; later calls return the
      // cached object, including calls from other threads.
      return provideClubMembersPresenterProvider.get();
    }

    /**
     * Defers the AppComponent lookup until get(); checkNotNullFromComponent throws a
     * NullPointerException if the AppComponent returns null instead of an executor.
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
     * The post-execution thread is looked up the same way, so a null from the AppComponent
     * surfaces as a NullPointerException at this point.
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
     * All nine use-case factories share this one provider, and it re-asks the AppComponent for the
     * repository on each get() rather than caching it.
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

    /**
     * Passes the AppComponent's profile use case straight to the presenter factory, failing on
     * null.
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
     * Gson reaches the presenter only through this provider, so it is fetched during the single
     * presenter construction.
     */
    private static final class GetGsonProvider implements Provider<Gson> {
      private final AppComponent appComponent;

      GetGsonProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Gson get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getGson());
      }
    }
  }
}
