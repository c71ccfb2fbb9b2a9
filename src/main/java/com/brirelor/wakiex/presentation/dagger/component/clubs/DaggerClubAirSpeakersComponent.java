/*
 * Builds the presenter for the club air speakers screen through Dagger, wiring each use case it
 * needs from dependencies exposed by an AppComponent and a ClubAirSpeakersModule. Callers go
 * through builder(), supply both the module and the app component, then call build() to get a
 * ClubAirSpeakersComponent. The component sets up a chain of providers: small adapter classes pull
 * executors, repositories, Gson and the navigation manager out of AppComponent, and use case
 * factories combine those with shared executor providers. The presenter provider sits at the end
 * of the chain and is memoized, so getPresenter() returns one presenter per component instance.
 */
package com.brirelor.wakiex.presentation.dagger.component.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubAirSpeakersContract;
import com.google.gson.Gson;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.air.GetAirRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetAirRemovedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.air.GetAirSpeakerCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetAirSpeakerCreatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.air.GetAirSpeakerRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetAirSpeakerRemovedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.air.GetAirSpeakerUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetAirSpeakerUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.air.GetAirSpeakersUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetAirSpeakersUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.air.GetUserAirCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetUserAirCreatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.air.GetUserAirRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetUserAirRemovedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.air.GetUserAirUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetUserAirUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.air.RemoveAirSpeakerUseCase;
import com.brirelor.wakiex.domain.interactor.air.RemoveAirSpeakerUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.air.RequestAirMuteMicUseCase;
import com.brirelor.wakiex.domain.interactor.air.RequestAirMuteMicUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.air.SetAirModerUseCase;
import com.brirelor.wakiex.domain.interactor.air.SetAirModerUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.air.UnsetAirModerUseCase;
import com.brirelor.wakiex.domain.interactor.air.UnsetAirModerUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase;
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.repository.IAirRepository;
import com.brirelor.wakiex.domain.repository.IClubsRepository;
import com.brirelor.wakiex.domain.repository.IEventsRepository;
import com.brirelor.wakiex.domain.repository.IFeedRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubAirSpeakersModule;
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubAirSpeakersModule_ProvideClubAirSpeakersPresenterFactory;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Entry point holding only the static builder() factory; the component type itself is hidden in
 * the private nested implementation, so builder() is the only way to obtain one.
 */
public final class DaggerClubAirSpeakersComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the two required inputs before construction; each setter may be called more than once
   * and the last non-null value wins.
   */
  public static final class Builder {
    /**
     * Stays null until clubAirSpeakersModule(...) is called; build() rejects a builder where it is
     * still null.
     */
    private ClubAirSpeakersModule clubAirSpeakersModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException right away on a null module, so a
     * bad argument fails at the call site rather than later in build().
     */
    public Builder clubAirSpeakersModule(ClubAirSpeakersModule clubAirSpeakersModule) {
      this.clubAirSpeakersModule = Preconditions.checkNotNull(clubAirSpeakersModule);
      return this;
    }

    /**
     * Same null check as the module setter; the app component is the source of every executor,
     * repository and shared service used below.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both checks run before construction, so a missing module or app component raises an
     * IllegalStateException naming the absent class instead of producing a component wired with
     * null.
     */
    public ClubAirSpeakersComponent build() {
      Preconditions.checkBuilderRequirement(clubAirSpeakersModule, ClubAirSpeakersModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ClubAirSpeakersComponentImpl(clubAirSpeakersModule, appComponent);
    }
  }

  /**
   * Holds one provider field per dependency in the presenter's graph; all fields are assigned once
   * in initialize() and never replaced afterwards.
   */
  private static final class ClubAirSpeakersComponentImpl implements ClubAirSpeakersComponent {
    private final ClubAirSpeakersComponentImpl clubAirSpeakersComponentImpl = this;

    /**
     * Shared by every use case factory below, together with the post-execution thread provider, so
     * all use cases draw their threading from AppComponent.
     */
    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<IAirRepository> getAirRepositoryProvider;

    private Provider<GetAirSpeakersUseCase> getAirSpeakersUseCaseProvider;

    private Provider<IClubsRepository> getClubsRepositoryProvider;

    private Provider<RemoveClubMemberUseCase> removeClubMemberUseCaseProvider;

    private Provider<RemoveAirSpeakerUseCase> removeAirSpeakerUseCaseProvider;

    private Provider<SetAirModerUseCase> setAirModerUseCaseProvider;

    private Provider<UnsetAirModerUseCase> unsetAirModerUseCaseProvider;

    private Provider<RequestAirMuteMicUseCase> requestAirMuteMicUseCaseProvider;

    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    private Provider<GetAirRemovedEventsUseCase> getAirRemovedEventsUseCaseProvider;

    private Provider<GetUserAirCreatedEventsUseCase> getUserAirCreatedEventsUseCaseProvider;

    private Provider<GetUserAirUpdatedEventsUseCase> getUserAirUpdatedEventsUseCaseProvider;

    private Provider<GetUserAirRemovedEventsUseCase> getUserAirRemovedEventsUseCaseProvider;

    private Provider<GetAirSpeakerCreatedEventsUseCase> getAirSpeakerCreatedEventsUseCaseProvider;

    private Provider<GetAirSpeakerUpdatedEventsUseCase> getAirSpeakerUpdatedEventsUseCaseProvider;

    private Provider<GetAirSpeakerRemovedEventsUseCase> getAirSpeakerRemovedEventsUseCaseProvider;

    private Provider<IFeedRepository> getFeedRepositoryProvider;

    private Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider;

    private Provider<IEventsRepository> getEventsRepositoryProvider;

    private Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider;

    private Provider<Gson> getGsonProvider;

    private Provider<INavigationManager> getNavigationManagerProvider;

    /**
     * Memoized by DoubleCheck, unlike the other providers, which makes this the only field here
     * that caches its value.
     */
    private Provider<ClubAirSpeakersContract.IClubAirSpeakersPresenter> provideClubAirSpeakersPresenterProvider;

    /**
     * Construction does no dependency lookups; initialize() only links providers, and nothing is
     * fetched from AppComponent until a provider's get() runs.
     */
    private ClubAirSpeakersComponentImpl(ClubAirSpeakersModule clubAirSpeakersModuleParam,
        AppComponent appComponent) {
      initialize(clubAirSpeakersModuleParam, appComponent);

    }

    /**
     * Order matters: each factory stores the provider references it is given when create() runs,
     * so a provider must be assigned before any factory that takes it. Moving a line above its
     * inputs would pass a still-null field and fail only later, when the presenter is first
     * requested.
     */
    private void initialize(final ClubAirSpeakersModule clubAirSpeakersModuleParam,
        final AppComponent appComponent) {
      // These three adapters feed most factories below; the air repository adapter alone is passed
      // to twelve of the use case factories.
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponent);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponent);
      this.getAirRepositoryProvider = new GetAirRepositoryProvider(appComponent);
      // Every air use case here follows the same pattern: thread executor, post-execution thread,
      // then a repository provider, all taken from the fields set just above.
      this.getAirSpeakersUseCaseProvider = GetAirSpeakersUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAirRepositoryProvider);
      this.getClubsRepositoryProvider = new GetClubsRepositoryProvider(appComponent);
      // Club membership removal is the one use case built on the clubs repository instead of the
      // air repository.
      this.removeClubMemberUseCaseProvider = RemoveClubMemberUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.removeAirSpeakerUseCaseProvider = RemoveAirSpeakerUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAirRepositoryProvider);
      this.setAirModerUseCaseProvider = SetAirModerUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAirRepositoryProvider);
      this.unsetAirModerUseCaseProvider = UnsetAirModerUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAirRepositoryProvider);
      this.requestAirMuteMicUseCaseProvider = RequestAirMuteMicUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAirRepositoryProvider);
      // Unlike the other use cases, the local profile use case is not assembled here; it is taken
      // ready-made from AppComponent through an adapter.
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponent);
      this.getAirRemovedEventsUseCaseProvider = GetAirRemovedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAirRepositoryProvider);
      this.getUserAirCreatedEventsUseCaseProvider = GetUserAirCreatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAirRepositoryProvider);
      this.getUserAirUpdatedEventsUseCaseProvider = GetUserAirUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAirRepositoryProvider);
      this.getUserAirRemovedEventsUseCaseProvider = GetUserAirRemovedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAirRepositoryProvider);
      this.getAirSpeakerCreatedEventsUseCaseProvider = GetAirSpeakerCreatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAirRepositoryProvider);
      this.getAirSpeakerUpdatedEventsUseCaseProvider = GetAirSpeakerUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAirRepositoryProvider);
      this.getAirSpeakerRemovedEventsUseCaseProvider = GetAirSpeakerRemovedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAirRepositoryProvider);
      this.getFeedRepositoryProvider = new GetFeedRepositoryProvider(appComponent);
      // Author updates come from the feed repository, so this provider has to be set up after
      // getFeedRepositoryProvider on the line above.
      this.getAuthorUpdatedEventsUseCaseProvider = GetAuthorUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      this.getEventsRepositoryProvider = new GetEventsRepositoryProvider(appComponent);
      // Connection reset events use the events repository; like the feed provider, its repository
      // adapter must be assigned first.
      this.getConnectionResetEventsUseCaseProvider = GetConnectionResetEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getEventsRepositoryProvider);
      this.getGsonProvider = new GetGsonProvider(appComponent);
      this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponent);
      // The factory receives the module and eighteen providers and builds the presenter through
      // the module. DoubleCheck.provider wraps it so the first get() creates the presenter and
      // later calls return that same instance, with locking so concurrent first calls still
      // produce one presenter.
      this.provideClubAirSpeakersPresenterProvider = DoubleCheck.provider(ClubAirSpeakersModule_ProvideClubAirSpeakersPresenterFactory.create(clubAirSpeakersModuleParam, getAirSpeakersUseCaseProvider, removeClubMemberUseCaseProvider, removeAirSpeakerUseCaseProvider, setAirModerUseCaseProvider, unsetAirModerUseCaseProvider, requestAirMuteMicUseCaseProvider, getGetLocalProfileUseCaseProvider, getAirRemovedEventsUseCaseProvider, getUserAirCreatedEventsUseCaseProvider, getUserAirUpdatedEventsUseCaseProvider, getUserAirRemovedEventsUseCaseProvider, getAirSpeakerCreatedEventsUseCaseProvider, getAirSpeakerUpdatedEventsUseCaseProvider, getAirSpeakerRemovedEventsUseCaseProvider, getAuthorUpdatedEventsUseCaseProvider, getConnectionResetEventsUseCaseProvider, getGsonProvider, getNavigationManagerProvider));
    }

    /**
     * Returns the memoized presenter: the first call triggers the whole lookup chain into
     * AppComponent, and later calls on the same component return the cached object. A new
     * component built from the builder yields a different presenter.
     */
    @Override
    public ClubAirSpeakersContract.IClubAirSpeakersPresenter getPresenter() {
      return provideClubAirSpeakersPresenterProvider.get();
    }

    /**
     * Adapts AppComponent.getThreadExecutor() to a Provider so factories can take it; each get()
     * asks AppComponent again rather than caching, so sharing of the instance depends on
     * AppComponent's own scoping.
     */
    private static final class GetThreadExecutorProvider implements Provider<ThreadExecutor> {
      private final AppComponent appComponent;

      GetThreadExecutorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      /**
       * checkNotNullFromComponent throws a NullPointerException if AppComponent returns null, so a
       * missing binding surfaces here rather than inside a use case.
       */
      @Override
      public ThreadExecutor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor());
      }
    }

    /**
     * Same adapter pattern as the thread executor, supplying the thread that use case results are
     * delivered on.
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
     * Adapter for the air repository, shared by the twelve air use case factories wired in
     * initialize().
     */
    private static final class GetAirRepositoryProvider implements Provider<IAirRepository> {
      private final AppComponent appComponent;

      GetAirRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IAirRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAirRepository());
      }
    }

    /**
     * Adapter for the clubs repository, consumed only by the club member removal factory.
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
     * Adapter for the events repository, consumed only by the connection reset events factory.
     */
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

    /**
     * Adapter for the feed repository, consumed only by the author updated events factory.
     */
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

    /**
     * Passes AppComponent's local profile use case straight to the presenter factory, without any
     * executor wiring done here.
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
     * Supplies the Gson instance that goes directly into the presenter factory; no use case here
     * depends on it.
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

    /**
     * Supplies the navigation manager, the last dependency handed to the presenter factory; like
     * every adapter here it throws if AppComponent returns null.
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
  }
}
