/*
 * Wires the presenter for the club airs discovery screen out of objects that an AppComponent
 * supplies. A caller fills the Builder with an AppComponent, and optionally a
 * ClubAirsDiscoveryModule, then calls build, which creates ClubAirsDiscoveryComponentImpl; its
 * initialize links a chain of javax.inject Providers. Small nested adapters turn AppComponent
 * getters into Providers. Use case factories combine the executor, the post-execution thread and a
 * repository, and the module factory combines those use cases with Gson, navigation and talk
 * session objects. Nothing is fetched until getPresenter first runs, and the presenter is then
 * cached per component.
 */
package com.brirelor.wakiex.presentation.dagger.component.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubAirsDiscoveryContract;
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
import com.brirelor.wakiex.domain.repository.IClubsRepository;
import com.brirelor.wakiex.domain.repository.IEventsRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubAirsDiscoveryModule;
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubAirsDiscoveryModule_ProvideClubAirsDiscoveryPresenterFactory;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.talk.TalkSessionManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class DaggerClubAirsDiscoveryComponent {
  /**
   * Returns a fresh Builder on each call; builders share no state, so each build yields an
   * independent component with its own cached presenter.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the two inputs of the component; setters may be called in any order and more than
   * once, with the last value winning, but appComponent must be set before build.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private ClubAirsDiscoveryModule clubAirsDiscoveryModule;

    private Builder() {
    }

    /**
     * Null is rejected at once with a NullPointerException from Preconditions.checkNotNull, so a
     * missing AppComponent can only reach build as an unset field, never as a stored null.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Optional: passing a module lets a caller supply a configured or test instance; null is
     * rejected here just as in appComponent.
     */
    public Builder clubAirsDiscoveryModule(ClubAirsDiscoveryModule clubAirsDiscoveryModule) {
      this.clubAirsDiscoveryModule = Preconditions.checkNotNull(clubAirsDiscoveryModule);
      return this;
    }

    /**
     * The module is created with its no-argument constructor only when none was given.
     * checkBuilderRequirement then throws IllegalStateException if appComponent was never set, so
     * only the AppComponent can make build fail.
     */
    public ClubAirsDiscoveryComponent build() {
      if (clubAirsDiscoveryModule == null) {
        this.clubAirsDiscoveryModule = new ClubAirsDiscoveryModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ClubAirsDiscoveryComponentImpl(clubAirsDiscoveryModule, appComponent);
    }
  }

  /**
   * Holds the provider graph built once from the constructor; every Provider field below is
   * assigned only in initialize and is not changed afterwards.
   */
  private static final class ClubAirsDiscoveryComponentImpl implements ClubAirsDiscoveryComponent {
    private final ClubAirsDiscoveryComponentImpl clubAirsDiscoveryComponentImpl = this;

    /**
     * Providers read from AppComponent keep no value of their own: each get asks the AppComponent
     * again.
     */
    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<IClubsRepository> getClubsRepositoryProvider;

    /**
     * Use case providers are built from the executor, post-execution thread and repository
     * providers; none is wrapped in DoubleCheck, so this component keeps no use case instance of
     * its own.
     */
    private Provider<GetClubAirsDiscoveryUseCase> getClubAirsDiscoveryUseCaseProvider;

    private Provider<GetClubItemUpdatedEventsUseCase> getClubItemUpdatedEventsUseCaseProvider;

    private Provider<GetUserClubCreatedEventsUseCase> getUserClubCreatedEventsUseCaseProvider;

    private Provider<GetUserClubUpdatedEventsUseCase> getUserClubUpdatedEventsUseCaseProvider;

    private Provider<GetUserClubRemovedEventsUseCase> getUserClubRemovedEventsUseCaseProvider;

    private Provider<IEventsRepository> getEventsRepositoryProvider;

    private Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider;

    private Provider<Gson> getGsonProvider;

    private Provider<INavigationManager> getNavigationManagerProvider;

    private Provider<TalkSessionManager> getTalkSessionManagerProvider;

    /**
     * Wrapped in DoubleCheck, so the first get builds the presenter and later gets return that
     * same object for the life of this component.
     */
    private Provider<ClubAirsDiscoveryContract.IClubAirsDiscoveryPresenter> provideClubAirsDiscoveryPresenterProvider;

    private ClubAirsDiscoveryComponentImpl(ClubAirsDiscoveryModule clubAirsDiscoveryModule,
        AppComponent appComponent) {

      initialize(clubAirsDiscoveryModule, appComponent);

    }

    /**
     * Order matters here: each factory call receives the provider fields as they stand at that
     * moment. Moving a factory call above the assignment of a provider it takes would pass null
     * into it. Nothing here calls AppComponent yet, because the adapters only store the reference.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ClubAirsDiscoveryModule clubAirsDiscoveryModule,
        final AppComponent appComponent) {
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponent);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponent);
      this.getClubsRepositoryProvider = new GetClubsRepositoryProvider(appComponent);
      this.getClubAirsDiscoveryUseCaseProvider = GetClubAirsDiscoveryUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.getClubItemUpdatedEventsUseCaseProvider = GetClubItemUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.getUserClubCreatedEventsUseCaseProvider = GetUserClubCreatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.getUserClubUpdatedEventsUseCaseProvider = GetUserClubUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.getUserClubRemovedEventsUseCaseProvider = GetUserClubRemovedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      // The connection reset use case is the only one in this component built on the events
      // repository instead of the clubs repository.
      this.getEventsRepositoryProvider = new GetEventsRepositoryProvider(appComponent);
      this.getConnectionResetEventsUseCaseProvider = GetConnectionResetEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getEventsRepositoryProvider);
      this.getGsonProvider = new GetGsonProvider(appComponent);
      this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponent);
      this.getTalkSessionManagerProvider = new GetTalkSessionManagerProvider(appComponent);
      // The module factory receives the module instance plus nine providers: six use cases, Gson,
      // the navigation manager and the talk session manager.
      this.provideClubAirsDiscoveryPresenterProvider = DoubleCheck.provider(ClubAirsDiscoveryModule_ProvideClubAirsDiscoveryPresenterFactory.create(clubAirsDiscoveryModule, getClubAirsDiscoveryUseCaseProvider, getClubItemUpdatedEventsUseCaseProvider, getUserClubCreatedEventsUseCaseProvider, getUserClubUpdatedEventsUseCaseProvider, getUserClubRemovedEventsUseCaseProvider, getConnectionResetEventsUseCaseProvider, getGsonProvider, getNavigationManagerProvider, getTalkSessionManagerProvider));
    }

    /**
     * The first call makes DoubleCheck invoke the module factory; a second call returns the same
     * presenter without invoking the factory again.
     */
    @Override
    public ClubAirsDiscoveryContract.IClubAirsDiscoveryPresenter getPresenter() {
      return provideClubAirsDiscoveryPresenterProvider.get();
    }

    /**
     * Adapts AppComponent.getThreadExecutor to a Provider; checkNotNullFromComponent throws
     * NullPointerException if that getter returns null, so consumers never receive a null
     * executor.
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
     * Same adapter pattern for the post-execution thread; the null check runs on every get, not
     * once at build.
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
     * Adapter for the clubs repository, shared by all five club use case factories in initialize.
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
     * Adapter for the events repository, used only by the connection reset use case.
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
     * Adapter for Gson, which goes straight to the presenter factory rather than through a use
     * case.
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
     * Adapter for the navigation manager, also passed straight to the presenter factory.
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
     * Adapter for the talk session manager; like the other adapters it keeps only the AppComponent
     * reference and reads the value lazily on get.
     */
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
  }
}
