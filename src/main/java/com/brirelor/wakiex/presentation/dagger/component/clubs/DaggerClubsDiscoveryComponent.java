/*
 * Builds a clubs-discovery presenter out of dependencies that an AppComponent exposes, using
 * Dagger's Provider types. The Builder takes an optional ClubsDiscoveryModule and a required
 * AppComponent, and build() creates the component. Its initialize step chains providers: adapters
 * fetch Gson, navigation, executors and repositories from the AppComponent, and use-case factories
 * each combine a thread executor, a post-execution thread and one repository. The module's
 * presenter factory receives all of these. getPresenter() is the only accessor, and it returns the
 * same presenter for the life of one component instance.
 */
package com.brirelor.wakiex.presentation.dagger.component.clubs;

import com.google.gson.Gson;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubsDiscoveryUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubsDiscoveryUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubRemovedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase;
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.GetFeedReadyEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetFeedReadyEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.GetFeedResetEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetFeedResetEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IClubsRepository;
import com.brirelor.wakiex.domain.repository.IEventsRepository;
import com.brirelor.wakiex.domain.repository.IFeedRepository;
import com.brirelor.wakiex.domain.repository.IUserRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubsDiscoveryModule;
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubsDiscoveryModule_ProvideClubsDiscoveryPresenterFactory;
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubsDiscoveryContract;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds the Builder entry point and the private component implementation, so callers see only the
 * ClubsDiscoveryComponent interface.
 */
public final class DaggerClubsDiscoveryComponent {
  /**
   * Each call returns a fresh Builder, so components built from separate builders hold separate
   * presenter instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The provider fields below are set once in initialize and never reassigned. Only the presenter
   * provider caches its value; the component itself keeps no other objects.
   */
  private static final class ClubsDiscoveryComponentImpl implements ClubsDiscoveryComponent {
    private final ClubsDiscoveryComponentImpl clubsDiscoveryComponentImpl = this;

    private Provider<Gson> getGsonProvider;

    private Provider<INavigationManager> getNavigationManagerProvider;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<IClubsRepository> getClubsRepositoryProvider;

    private Provider<GetClubsDiscoveryUseCase> getClubsDiscoveryUseCaseProvider;

    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    private Provider<GetClubItemUpdatedEventsUseCase> getClubItemUpdatedEventsUseCaseProvider;

    private Provider<GetUserClubCreatedEventsUseCase> getUserClubCreatedEventsUseCaseProvider;

    private Provider<GetUserClubUpdatedEventsUseCase> getUserClubUpdatedEventsUseCaseProvider;

    private Provider<GetUserClubRemovedEventsUseCase> getUserClubRemovedEventsUseCaseProvider;

    private Provider<IUserRepository> getProfileRepositoryProvider;

    private Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider;

    private Provider<IEventsRepository> getEventsRepositoryProvider;

    private Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider;

    private Provider<IFeedRepository> getFeedRepositoryProvider;

    private Provider<GetFeedResetEventsUseCase> getFeedResetEventsUseCaseProvider;

    private Provider<GetFeedReadyEventsUseCase> getFeedReadyEventsUseCaseProvider;

    private Provider<ClubsDiscoveryContract.IClubsDiscoveryPresenter> provideClubsDiscoveryPresenterProvider;

    /**
     * All wiring happens in initialize, but no dependency is requested from the AppComponent at
     * construction time, because the adapters call its getters lazily.
     */
    private ClubsDiscoveryComponentImpl(ClubsDiscoveryModule clubsDiscoveryModuleParam,
        AppComponent appComponentParam) {

      initialize(clubsDiscoveryModuleParam, appComponentParam);

    }

    /**
     * Fields are assigned in dependency order. Each Factory.create call reads provider fields that
     * must already be set, and moving a factory line above the assignment it reads would pass null
     * into that factory.
     */
    private void initialize(final ClubsDiscoveryModule clubsDiscoveryModuleParam,
        final AppComponent appComponentParam) {
      // Gson and the navigation manager are passed straight to the presenter factory rather than
      // through a use case.
      this.getGsonProvider = new GetGsonProvider(appComponentParam);
      this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponentParam);
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getClubsRepositoryProvider = new GetClubsRepositoryProvider(appComponentParam);
      // All five clubs use cases share getClubsRepositoryProvider together with the same executor
      // and post-execution thread providers, so they all draw their repository from the same
      // AppComponent getter.
      this.getClubsDiscoveryUseCaseProvider = GetClubsDiscoveryUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      // The local-profile use case comes ready-made from the AppComponent instead of from a
      // factory here, so its construction lies outside this component.
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponentParam);
      this.getClubItemUpdatedEventsUseCaseProvider = GetClubItemUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.getUserClubCreatedEventsUseCaseProvider = GetUserClubCreatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.getUserClubUpdatedEventsUseCaseProvider = GetUserClubUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.getUserClubRemovedEventsUseCaseProvider = GetUserClubRemovedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      // The profile repository is typed as IUserRepository and feeds only the profile-updated
      // events use case.
      this.getProfileRepositoryProvider = new GetProfileRepositoryProvider(appComponentParam);
      this.getProfileUpdatedEventsUseCaseProvider = GetProfileUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      // The events repository is used only by the connection-reset events use case.
      this.getEventsRepositoryProvider = new GetEventsRepositoryProvider(appComponentParam);
      this.getConnectionResetEventsUseCaseProvider = GetConnectionResetEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getEventsRepositoryProvider);
      // The feed repository backs two use cases, feed-reset and feed-ready events.
      this.getFeedRepositoryProvider = new GetFeedRepositoryProvider(appComponentParam);
      this.getFeedResetEventsUseCaseProvider = GetFeedResetEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      this.getFeedReadyEventsUseCaseProvider = GetFeedReadyEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      // DoubleCheck.provider wraps the module factory so the presenter is created on the first
      // get() and the same instance is returned afterwards, with double-checked locking across
      // threads. The twelve providers are unwrapped, so this component caches none of their
      // results. The argument order must match the factory's create signature: module first, then
      // the twelve providers.
      this.provideClubsDiscoveryPresenterProvider = DoubleCheck.provider(ClubsDiscoveryModule_ProvideClubsDiscoveryPresenterFactory.create(clubsDiscoveryModuleParam, getGsonProvider, getNavigationManagerProvider, getClubsDiscoveryUseCaseProvider, getGetLocalProfileUseCaseProvider, getClubItemUpdatedEventsUseCaseProvider, getUserClubCreatedEventsUseCaseProvider, getUserClubUpdatedEventsUseCaseProvider, getUserClubRemovedEventsUseCaseProvider, getProfileUpdatedEventsUseCaseProvider, getConnectionResetEventsUseCaseProvider, getFeedResetEventsUseCaseProvider, getFeedReadyEventsUseCaseProvider));
    }

    @Override
    public ClubsDiscoveryContract.IClubsDiscoveryPresenter getPresenter() {
      // The first call triggers presenter construction and with it the first reads from the
      // AppComponent. Later calls return the cached presenter.
      return provideClubsDiscoveryPresenterProvider.get();
    }

    /**
     * Adapts an AppComponent getter to the Provider interface. Each get() asks the AppComponent
     * again, so no value is held here. The sibling adapters below follow the same pattern.
     */
    private static final class GetGsonProvider implements Provider<Gson> {
      private final AppComponent appComponent;

      GetGsonProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Gson get() {
        // checkNotNullFromComponent throws NullPointerException if the AppComponent returns null,
        // so a missing binding fails at the point of use rather than later inside the presenter.
        return Preconditions.checkNotNullFromComponent(appComponent.getGson());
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

    private static final class GetThreadExecutorProvider implements Provider<ThreadExecutor> {
      private final AppComponent appComponent;

      GetThreadExecutorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ThreadExecutor get() {
        // The thread executor and post-execution thread from here are passed to every use-case
        // factory in initialize.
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
        // A null repository from the AppComponent fails here, the first time any of the five clubs
        // use cases is built.
        return Preconditions.checkNotNullFromComponent(appComponent.getClubsRepository());
      }
    }

    private static final class GetGetLocalProfileUseCaseProvider implements Provider<GetLocalProfileUseCase> {
      private final AppComponent appComponent;

      GetGetLocalProfileUseCaseProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public GetLocalProfileUseCase get() {
        // Unlike the other use cases, this one is fetched whole from the AppComponent on each
        // request.
        return Preconditions.checkNotNullFromComponent(appComponent.getGetLocalProfileUseCase());
      }
    }

    private static final class GetProfileRepositoryProvider implements Provider<IUserRepository> {
      private final AppComponent appComponent;

      GetProfileRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IUserRepository get() {
        // The AppComponent getter is named for profiles but returns IUserRepository.
        return Preconditions.checkNotNullFromComponent(appComponent.getProfileRepository());
      }
    }

    private static final class GetEventsRepositoryProvider implements Provider<IEventsRepository> {
      private final AppComponent appComponent;

      GetEventsRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IEventsRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getEventsRepository());
      }
    }

    private static final class GetFeedRepositoryProvider implements Provider<IFeedRepository> {
      private final AppComponent appComponent;

      GetFeedRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IFeedRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getFeedRepository());
      }
    }
  }

  /**
   * Collects the two inputs before build(). Setters may be called in any order and repeated, and a
   * later value replaces an earlier one.
   */
  public static final class Builder {
    /**
     * Stays null unless set, in which case build() substitutes a default module.
     */
    private ClubsDiscoveryModule clubsDiscoveryModule;

    /**
     * Required; build() fails while this is still null.
     */
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Passing null throws NullPointerException immediately instead of falling back to the default
     * module.
     */
    public Builder clubsDiscoveryModule(ClubsDiscoveryModule clubsDiscoveryModule) {
      this.clubsDiscoveryModule = Preconditions.checkNotNull(clubsDiscoveryModule);
      return this;
    }

    /**
     * Rejects null at once with NullPointerException, so the only way to reach build() without an
     * AppComponent is never to call this setter.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ClubsDiscoveryComponent build() {
      // A missing module is acceptable because ClubsDiscoveryModule has a no-argument constructor.
      // This also writes the default back into the builder, so a second build() reuses that module
      // instance.
      if (clubsDiscoveryModule == null) {
        this.clubsDiscoveryModule = new ClubsDiscoveryModule();
      }
      // Throws IllegalStateException naming AppComponent if it was never supplied, since no
      // default exists for it.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Every build() call creates a new component, and therefore a new presenter cache, even when
      // the builder is reused.
      return new ClubsDiscoveryComponentImpl(clubsDiscoveryModule, appComponent);
    }
  }
}
