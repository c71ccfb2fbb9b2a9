/*
 * Builds the clubs tab presenter from a ClubsTabModule and the dependencies an AppComponent
 * exposes. The Builder collects both inputs, and build() creates a ClubsTabComponentImpl whose
 * initialize wires a graph of Provider objects. That graph has small adapters that forward to
 * AppComponent getters, use-case factories fed by a shared executor, post-execution-thread and
 * repository providers, and a caching provider for the presenter. The adapters only store the
 * AppComponent reference, so its getters run when a provider's get() is called, not while wiring.
 * The presenter is then kept for the life of that component instance.
 */
package com.brirelor.wakiex.presentation.dagger.component.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubsTabContract;
import com.google.gson.Gson;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubAirsDiscoveryUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubAirsDiscoveryUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubRemovedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase;
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IClubsRepository;
import com.brirelor.wakiex.domain.repository.IEventsRepository;
import com.brirelor.wakiex.domain.repository.IUserRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubsTabModule;
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubsTabModule_ProvideClubsTabPresenterFactory;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.talk.TalkSessionManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Entry point: callers obtain a Builder, supply both inputs, and receive a ClubsTabComponent whose
 * only exposed operation is getPresenter().
 */
public final class DaggerClubsTabComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both fields start null and must be set before build(); the setters return this so calls can be
   * chained in any order.
   */
  public static final class Builder {
    private ClubsTabModule clubsTabModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder clubsTabModule(ClubsTabModule clubsTabModule) {
      // A null module is rejected here with a NullPointerException at the setter, so a failure
      // points at the caller that passed it rather than surfacing later in build().
      this.clubsTabModule = Preconditions.checkNotNull(clubsTabModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Each call constructs a fresh component, so two build() calls on the same Builder give two
     * independent presenter caches.
     */
    public ClubsTabComponent build() {
      // If clubsTabModule() was never called, this throws an IllegalStateException naming
      // ClubsTabModule; the next line does the same for AppComponent.
      Preconditions.checkBuilderRequirement(clubsTabModule, ClubsTabModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ClubsTabComponentImpl(clubsTabModule, appComponent);
    }
  }

  /**
   * Holds one Provider per dependency of the presenter; all are assigned once in initialize and
   * then only read.
   */
  private static final class ClubsTabComponentImpl implements ClubsTabComponent {
    private final ClubsTabComponentImpl clubsTabComponentImpl = this;

    /**
     * These adapter and factory fields exist so the same Provider instance can be handed to
     * several factories, for example the executor provider reused by every use case below.
     */
    private Provider<Gson> getGsonProvider;

    private Provider<INavigationManager> getNavigationManagerProvider;

    private Provider<AppPreferences> getGlobalPreferencesProvider;

    private Provider<TalkSessionManager> getTalkSessionManagerProvider;

    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<IClubsRepository> getClubsRepositoryProvider;

    private Provider<GetClubAirsDiscoveryUseCase> getClubAirsDiscoveryUseCaseProvider;

    private Provider<GetClubItemUpdatedEventsUseCase> getClubItemUpdatedEventsUseCaseProvider;

    private Provider<GetUserClubCreatedEventsUseCase> getUserClubCreatedEventsUseCaseProvider;

    private Provider<GetUserClubUpdatedEventsUseCase> getUserClubUpdatedEventsUseCaseProvider;

    private Provider<GetUserClubRemovedEventsUseCase> getUserClubRemovedEventsUseCaseProvider;

    private Provider<IUserRepository> getProfileRepositoryProvider;

    private Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider;

    private Provider<IEventsRepository> getEventsRepositoryProvider;

    private Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider;

    /**
     * Wrapped in DoubleCheck, so this provider builds the presenter once and returns that same
     * object on every later get().
     */
    private Provider<ClubsTabContract.IClubsTabPresenter> provideClubsTabPresenterProvider;

    private ClubsTabComponentImpl(ClubsTabModule clubsTabModuleParam,
        AppComponent appComponentParam) {
      initialize(clubsTabModuleParam, appComponentParam);

    }

    /**
     * Order matters: each factory receives the current values of the provider fields, so the
     * executor, post-execution-thread and repository providers must be assigned before the factory
     * create calls that take them, or null would be passed in.
     */
    private void initialize(final ClubsTabModule clubsTabModuleParam,
        final AppComponent appComponentParam) {
      this.getGsonProvider = new GetGsonProvider(appComponentParam);
      this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponentParam);
      this.getGlobalPreferencesProvider = new GetGlobalPreferencesProvider(appComponentParam);
      this.getTalkSessionManagerProvider = new GetTalkSessionManagerProvider(appComponentParam);
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponentParam);
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getClubsRepositoryProvider = new GetClubsRepositoryProvider(appComponentParam);
      // These five clubs use cases share the same three providers: thread executor, post-execution
      // thread and clubs repository. Changing one of those providers affects all five.
      this.getClubAirsDiscoveryUseCaseProvider = GetClubAirsDiscoveryUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.getClubItemUpdatedEventsUseCaseProvider = GetClubItemUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.getUserClubCreatedEventsUseCaseProvider = GetUserClubCreatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.getUserClubUpdatedEventsUseCaseProvider = GetUserClubUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.getUserClubRemovedEventsUseCaseProvider = GetUserClubRemovedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.getProfileRepositoryProvider = new GetProfileRepositoryProvider(appComponentParam);
      // Same executor pair as the clubs use cases, but backed by the profile repository instead of
      // the clubs repository.
      this.getProfileUpdatedEventsUseCaseProvider = GetProfileUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.getEventsRepositoryProvider = new GetEventsRepositoryProvider(appComponentParam);
      // Connection-reset events come from the events repository, so getEventsRepositoryProvider
      // must be set on the line above before this call.
      this.getConnectionResetEventsUseCaseProvider = GetConnectionResetEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getEventsRepositoryProvider);
      // The module's factory receives providers rather than instances, so none of the thirteen
      // dependencies is resolved until the presenter is first requested; DoubleCheck then caches
      // the result with locking so concurrent first calls still yield one presenter.
      this.provideClubsTabPresenterProvider = DoubleCheck.provider(ClubsTabModule_ProvideClubsTabPresenterFactory.create(clubsTabModuleParam, getGsonProvider, getNavigationManagerProvider, getGlobalPreferencesProvider, getTalkSessionManagerProvider, getGetLocalProfileUseCaseProvider, getClubAirsDiscoveryUseCaseProvider, getClubItemUpdatedEventsUseCaseProvider, getUserClubCreatedEventsUseCaseProvider, getUserClubUpdatedEventsUseCaseProvider, getUserClubRemovedEventsUseCaseProvider, getProfileUpdatedEventsUseCaseProvider, getConnectionResetEventsUseCaseProvider));
    }

    @Override
    public ClubsTabContract.IClubsTabPresenter getPresenter() {
      // The first call runs the module's provide method; later calls return the cached presenter,
      // so repeated calls on one component hand back the same object.
      return provideClubsTabPresenterProvider.get();
    }

    /**
     * Adapter from AppComponent to Provider; it calls getGson() on every get(), leaving any reuse
     * of the returned object to AppComponent.
     */
    private static final class GetGsonProvider implements Provider<Gson> {
      private final AppComponent appComponent;

      GetGsonProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Gson get() {
        // If AppComponent returns null, checkNotNullFromComponent throws a NullPointerException
        // instead of letting a null Gson reach the presenter.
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

    /**
     * Exposes AppComponent's global preferences under the AppPreferences type the presenter
     * factory expects.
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

    private static final class GetTalkSessionManagerProvider implements Provider<TalkSessionManager> {
      private final AppComponent appComponent;

      GetTalkSessionManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public TalkSessionManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getTalkSessionManager());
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
     * Used by all seven use-case factories in initialize, so every use case built here gets its
     * executor from the same AppComponent getter.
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
     * Paired with the thread executor in every use-case factory call; both come from AppComponent
     * on each get().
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
     * Feeds the five clubs use-case factories; the repository is fetched from AppComponent each
     * time one of those use cases is created.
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
     * Although the field is typed IUserRepository, it reads AppComponent's getProfileRepository(),
     * and only the profile-updated use case consumes it.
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
     * Only the connection-reset use case consumes this provider.
     */
    private static final class GetEventsRepositoryProvider implements Provider<IEventsRepository> {
      private final AppComponent appComponent;

      GetEventsRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IEventsRepository get() {
        // A null events repository from AppComponent fails here with a NullPointerException when
        // the connection-reset use case is first built.
        return Preconditions.checkNotNullFromComponent(appComponent.getEventsRepository());
      }
    }
  }
}
