/*
 * Builds the presenter for the clubs list screen from services that an AppComponent exposes, plus
 * an optional ClubsModule. The Builder gathers the inputs, and build() supplies a default module
 * when none was given. initialize wires adapters that read services from the AppComponent into
 * use-case factories, and those into the module's presenter factory. Most use cases share one
 * clubs repository provider and one pair of threading providers, while connection-reset events
 * come from a separate events repository. getPresenter() creates the presenter on its first call
 * and returns that same instance afterwards for this component.
 */
package com.brirelor.wakiex.presentation.dagger.component.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubsContract;
import com.google.gson.Gson;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemCreatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemRemovedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubRemovedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase;
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.domain.repository.IClubsRepository;
import com.brirelor.wakiex.domain.repository.IEventsRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubsModule;
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubsModule_ProvideClubsPresenterFactory;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerClubsComponent {
  /**
   * Each call returns a new Builder, so components built from separate builders have separate
   * presenters.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * May still be null when build() runs, in which case build() fills it with a default instance.
     */
    private ClubsModule clubsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder clubsModule(ClubsModule clubsModule) {
      // Rejects null with a NullPointerException. To get the default module, skip this call rather
      // than passing null.
      this.clubsModule = Preconditions.checkNotNull(clubsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null the same way, so a later missing-AppComponent error can only mean this setter
      // was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Only the AppComponent is mandatory. A missing module is replaced by new ClubsModule(), so
     * builder().appComponent(app).build() works, while leaving out appComponent makes
     * checkBuilderRequirement throw IllegalStateException. Every call constructs a separate
     * component with its own presenter.
     */
    public ClubsComponent build() {
      // The default is written back into the builder, so a second build() on the same builder
      // reuses that module instance instead of creating another.
      if (clubsModule == null) {
        this.clubsModule = new ClubsModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ClubsComponentImpl(clubsModule, appComponent);
    }
  }

  /**
   * Keeps one Provider per dependency. initialize assigns them all once and nothing reassigns
   * them, so the wiring does not change after construction.
   */
  private static final class ClubsComponentImpl implements ClubsComponent {
    private final ClubsComponentImpl clubsComponentImpl = this;

    private Provider<Gson> getGsonProvider;

    private Provider<INavigationManager> getNavigationManagerProvider;

    private Provider<IAuthRepository> getAuthRepositoryProvider;

    private Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<IClubsRepository> getClubsRepositoryProvider;

    private Provider<GetUserClubsUseCase> getUserClubsUseCaseProvider;

    private Provider<GetClubItemCreatedEventsUseCase> getClubItemCreatedEventsUseCaseProvider;

    private Provider<GetClubItemUpdatedEventsUseCase> getClubItemUpdatedEventsUseCaseProvider;

    private Provider<GetClubItemRemovedEventsUseCase> getClubItemRemovedEventsUseCaseProvider;

    private Provider<GetUserClubCreatedEventsUseCase> getUserClubCreatedEventsUseCaseProvider;

    private Provider<GetUserClubUpdatedEventsUseCase> getUserClubUpdatedEventsUseCaseProvider;

    private Provider<GetUserClubRemovedEventsUseCase> getUserClubRemovedEventsUseCaseProvider;

    private Provider<IEventsRepository> getEventsRepositoryProvider;

    private Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider;

    private Provider<ClubsContract.IClubsPresenter> provideClubsPresenterProvider;

    private ClubsComponentImpl(ClubsModule clubsModuleParam, AppComponent appComponentParam) {
      initialize(clubsModuleParam, appComponentParam);
    }

    /**
     * Each factory captures provider fields at creation, so each field must be assigned before the
     * first line that passes it. For example, the auth repository adapter is set before the
     * takeoff status factory reads it, and the clubs repository adapter is set before the seven
     * club use-case factories. Reordering would hand a factory null.
     */
    private void initialize(final ClubsModule clubsModuleParam,
        final AppComponent appComponentParam) {
      // The adapters only store the AppComponent. No AppComponent getter is called until something
      // asks a provider for a value, which here happens first when the presenter is built.
      this.getGsonProvider = new GetGsonProvider(appComponentParam);
      this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponentParam);
      this.getAuthRepositoryProvider = new GetAuthRepositoryProvider(appComponentParam);
      // This use case takes only the auth repository, with no threading providers, unlike the
      // other factories in this method.
      this.getLocalTakeoffStatusUseCaseProvider = GetLocalTakeoffStatusUseCase_Factory.create(getAuthRepositoryProvider);
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponentParam);
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getClubsRepositoryProvider = new GetClubsRepositoryProvider(appComponentParam);
      // From here through the user-club-removed factory, all seven factories take the same three
      // providers. None of them is wrapped in DoubleCheck, so each get() constructs a new use case
      // around the repository returned at that moment.
      this.getUserClubsUseCaseProvider = GetUserClubsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.getClubItemCreatedEventsUseCaseProvider = GetClubItemCreatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.getClubItemUpdatedEventsUseCaseProvider = GetClubItemUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.getClubItemRemovedEventsUseCaseProvider = GetClubItemRemovedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.getUserClubCreatedEventsUseCaseProvider = GetUserClubCreatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.getUserClubUpdatedEventsUseCaseProvider = GetUserClubUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.getUserClubRemovedEventsUseCaseProvider = GetUserClubRemovedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      // The events repository feeds only the connection-reset use case, so it is kept apart from
      // the clubs repository chain.
      this.getEventsRepositoryProvider = new GetEventsRepositoryProvider(appComponentParam);
      this.getConnectionResetEventsUseCaseProvider = GetConnectionResetEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getEventsRepositoryProvider);
      // Twelve providers plus the module go into the presenter factory. DoubleCheck.provider keeps
      // its first result and locks, so even concurrent first calls produce one presenter; the
      // use-case providers underneath stay uncached.
      this.provideClubsPresenterProvider = DoubleCheck.provider(ClubsModule_ProvideClubsPresenterFactory.create(clubsModuleParam, getGsonProvider, getNavigationManagerProvider, getLocalTakeoffStatusUseCaseProvider, getGetLocalProfileUseCaseProvider, getUserClubsUseCaseProvider, getClubItemCreatedEventsUseCaseProvider, getClubItemUpdatedEventsUseCaseProvider, getClubItemRemovedEventsUseCaseProvider, getUserClubCreatedEventsUseCaseProvider, getUserClubUpdatedEventsUseCaseProvider, getUserClubRemovedEventsUseCaseProvider, getConnectionResetEventsUseCaseProvider));
    }

    @Override
    public ClubsContract.IClubsPresenter getPresenter() {
      // The first call runs the module's provide method and stores the presenter. Calling it twice
      // on one component returns the same object both times, with the factories run only once.
      return provideClubsPresenterProvider.get();
    }

    private static final class GetGsonProvider implements Provider<Gson> {
      private final AppComponent appComponent;

      GetGsonProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Gson get() {
        // Reads Gson on every get(). checkNotNullFromComponent throws NullPointerException if the
        // AppComponent returns null, so a missing service fails at this point instead of reaching
        // the presenter as null.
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
        // Handed straight to the presenter factory without passing through any use case.
        return Preconditions.checkNotNullFromComponent(appComponent.getNavigationManager());
      }
    }

    private static final class GetAuthRepositoryProvider implements Provider<IAuthRepository> {
      private final AppComponent appComponent;

      GetAuthRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IAuthRepository get() {
        // Its only consumer is the takeoff status use-case factory.
        return Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository());
      }
    }

    private static final class GetGetLocalProfileUseCaseProvider implements Provider<GetLocalProfileUseCase> {
      private final AppComponent appComponent;

      GetGetLocalProfileUseCaseProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public GetLocalProfileUseCase get() {
        // Returns the AppComponent's own instance rather than building one here, so how long that
        // use case lives is decided by the AppComponent.
        return Preconditions.checkNotNullFromComponent(appComponent.getGetLocalProfileUseCase());
      }
    }

    private static final class GetThreadExecutorProvider implements Provider<ThreadExecutor> {
      private final AppComponent appComponent;

      GetThreadExecutorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ThreadExecutor get() {
        // Shared by eight use-case factories, and called again each time one of them builds an
        // instance.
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
        // Paired with the thread executor in every factory that takes threading providers; the
        // takeoff status factory is the only one here that takes neither.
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
        // The single repository behind all seven club use cases, read afresh each time one of them
        // is built.
        return Preconditions.checkNotNullFromComponent(appComponent.getClubsRepository());
      }
    }

    private static final class GetEventsRepositoryProvider implements Provider<IEventsRepository> {
      private final AppComponent appComponent;

      GetEventsRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IEventsRepository get() {
        // Used only by the connection-reset use case, the last factory wired before the presenter.
        return Preconditions.checkNotNullFromComponent(appComponent.getEventsRepository());
      }
    }
  }
}
