/*
 * Wires the feed tab's presenter by pulling repositories, executors, navigation, Gson, preferences
 * and the paid-features manager out of an AppComponent and passing them through use-case factories
 * into the FeedTabModule presenter factory. A caller fills the Builder with both the module and
 * the AppComponent, calls build(), and then asks the component for its presenter. All object
 * construction is deferred: initialize only links Provider objects together, and nothing is
 * created until getPresenter() is first called. The presenter is memoized per component instance,
 * while AppComponent lookups happen again on every provider get().
 */
package com.brirelor.wakiex.presentation.dagger.component.feed;

import com.brirelor.wakiex.presentation.mvp.contract.feed.FeedTabContract;
import com.google.gson.Gson;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.GetTakeoffUpdatesUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetTakeoffUpdatesUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubWaveUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubWaveUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.event.GetClubCounterUpdatedUseCase;
import com.brirelor.wakiex.domain.interactor.event.GetClubCounterUpdatedUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.domain.repository.IClubsRepository;
import com.brirelor.wakiex.domain.repository.IEventsRepository;
import com.brirelor.wakiex.domain.repository.IUserRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.feed.FeedTabModule;
import com.brirelor.wakiex.presentation.dagger.module.feed.FeedTabModule_ProvideFeedTabPresenter$app_releaseFactory;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Entry point for creating a FeedTabComponent; it is never instantiated and exposes only the
 * static builder().
 */
public final class DaggerFeedTabComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the two required inputs; each setter returns this so calls can be chained, and the
   * setters may be called in any order.
   */
  public static final class Builder {
    private FeedTabModule feedTabModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder feedTabModule(FeedTabModule feedTabModule) {
      // Rejects null right away with a NullPointerException, so a null module surfaces at the
      // setter rather than later in build().
      this.feedTabModule = Preconditions.checkNotNull(feedTabModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public FeedTabComponent build() {
      // Both checks throw an IllegalStateException naming the missing class if its setter was
      // never called, so build() fails before any provider wiring takes place.
      Preconditions.checkBuilderRequirement(feedTabModule, FeedTabModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new FeedTabComponentImpl(feedTabModule, appComponent);
    }
  }

  /**
   * Holds the provider graph for one feed tab; the provider fields are set once in initialize and
   * are only read after that.
   */
  private static final class FeedTabComponentImpl implements FeedTabComponent {
    private final FeedTabComponentImpl feedTabComponentImpl = this;

    private Provider<IAuthRepository> getAuthRepositoryProvider;

    private Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<IUserRepository> getProfileRepositoryProvider;

    private Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider;

    private Provider<GetTakeoffUpdatesUseCase> getTakeoffUpdatesUseCaseProvider;

    private Provider<IEventsRepository> getEventsRepositoryProvider;

    private Provider<GetClubCounterUpdatedUseCase> getClubCounterUpdatedUseCaseProvider;

    private Provider<IClubsRepository> getClubsRepositoryProvider;

    private Provider<GetClubWaveUpdatedEventsUseCase> getClubWaveUpdatedEventsUseCaseProvider;

    private Provider<INavigationManager> getNavigationManagerProvider;

    private Provider<Gson> getGsonProvider;

    private Provider<AppPreferences> getGlobalPreferencesProvider;

    private Provider<IPaidFeaturesManager> getPaidFeaturesManagerProvider;

    /**
     * Wrapped in DoubleCheck, so it yields a single presenter instance for the lifetime of this
     * component instance.
     */
    private Provider<FeedTabContract.IFeedTabPresenter> provideFeedTabPresenter$app_releaseProvider;

    private FeedTabComponentImpl(FeedTabModule feedTabModuleParam, AppComponent appComponent) {
      initialize(feedTabModuleParam, appComponent);
    }

    private void initialize(final FeedTabModule feedTabModuleParam,
        final AppComponent appComponent) {
      this.getAuthRepositoryProvider = new GetAuthRepositoryProvider(appComponent);
      this.getLocalTakeoffStatusUseCaseProvider = GetLocalTakeoffStatusUseCase_Factory.create(getAuthRepositoryProvider);
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponent);
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponent);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponent);
      this.getProfileRepositoryProvider = new GetProfileRepositoryProvider(appComponent);
      this.getProfileUpdatedEventsUseCaseProvider = GetProfileUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.getTakeoffUpdatesUseCaseProvider = GetTakeoffUpdatesUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAuthRepositoryProvider);
      this.getEventsRepositoryProvider = new GetEventsRepositoryProvider(appComponent);
      this.getClubCounterUpdatedUseCaseProvider = GetClubCounterUpdatedUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getEventsRepositoryProvider);
      this.getClubsRepositoryProvider = new GetClubsRepositoryProvider(appComponent);
      this.getClubWaveUpdatedEventsUseCaseProvider = GetClubWaveUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponent);
      this.getGsonProvider = new GetGsonProvider(appComponent);
      this.getGlobalPreferencesProvider = new GetGlobalPreferencesProvider(appComponent);
      this.getPaidFeaturesManagerProvider = new GetPaidFeaturesManagerProvider(appComponent);
      // The module instance is passed along with ten providers; DoubleCheck defers the module call
      // until the first get() and then returns the cached result, with locking so concurrent
      // callers still see one presenter.
      this.provideFeedTabPresenter$app_releaseProvider = DoubleCheck.provider(FeedTabModule_ProvideFeedTabPresenter$app_releaseFactory.create(feedTabModuleParam, getLocalTakeoffStatusUseCaseProvider, getGetLocalProfileUseCaseProvider, getProfileUpdatedEventsUseCaseProvider, getTakeoffUpdatesUseCaseProvider, getClubCounterUpdatedUseCaseProvider, getClubWaveUpdatedEventsUseCaseProvider, getNavigationManagerProvider, getGsonProvider, getGlobalPreferencesProvider, getPaidFeaturesManagerProvider));
    }

    /**
     * The first call builds the presenter, which pulls every dependency through its provider; any
     * later call on the same component returns that same object.
     */
    @Override
    public FeedTabContract.IFeedTabPresenter getPresenter() {
      return provideFeedTabPresenter$app_releaseProvider.get();
    }

    /**
     * Adapts one AppComponent accessor to a Provider; it keeps no cached value, so each get() asks
     * the AppComponent again.
     */
    private static final class GetAuthRepositoryProvider implements Provider<IAuthRepository> {
      private final AppComponent appComponent;

      GetAuthRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IAuthRepository get() {
        // Throws a NullPointerException if the AppComponent hands back null, rather than passing
        // null into a use case.
        return Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository());
      }
    }

    /**
     * Exposes the AppComponent's local-profile use case directly, unlike the other use cases,
     * which are built here from factories.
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
     * Supplies the executor passed to the profile, takeoff, club-counter and club-wave use-case
     * factories.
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
     * Supplies the post-execution thread alongside the executor to the same four use-case
     * factories.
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
     * Forwards the AppComponent's navigation manager to the presenter factory, with the same
     * non-null check on each get() as the other adapters.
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

    /**
     * Last of the adapters; like the others, it does not store what it returns, so any caching
     * depends on the AppComponent.
     */
    private static final class GetPaidFeaturesManagerProvider implements Provider<IPaidFeaturesManager> {
      private final AppComponent appComponent;

      GetPaidFeaturesManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IPaidFeaturesManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getPaidFeaturesManager());
      }
    }
  }
}
