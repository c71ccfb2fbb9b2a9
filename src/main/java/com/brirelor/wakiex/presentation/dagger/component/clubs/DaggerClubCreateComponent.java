/*
 * Wires the presenter for club creation from an AppComponent along the same Builder, initialize,
 * getPresenter path. build defaults the ClubCreateModule when none was given and requires the
 * AppComponent. The presenter factory receives the module, a GetLocalProfileUseCase provider taken
 * whole from the AppComponent, and a CreateClubUseCase provider assembled here from the executor,
 * post-execution thread and clubs repository. DoubleCheck caches the presenter per component,
 * while the other providers are read anew on each get.
 */
package com.brirelor.wakiex.presentation.dagger.component.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.create.ClubCreateContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.clubs.CreateClubUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.CreateClubUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.repository.IClubsRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubCreateModule;
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubCreateModule_ProvideClubCreatePresenterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class DaggerClubCreateComponent {
  /**
   * Each call starts an independent builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private ClubCreateModule clubCreateModule;

    private Builder() {
    }

    /**
     * Null throws NullPointerException immediately; leaving the AppComponent unset instead makes
     * build throw IllegalStateException.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Optional override of the module; when it is omitted, build uses new ClubCreateModule().
     */
    public Builder clubCreateModule(ClubCreateModule clubCreateModule) {
      this.clubCreateModule = Preconditions.checkNotNull(clubCreateModule);
      return this;
    }

    /**
     * The module default is applied before the AppComponent requirement is checked, so only a
     * missing AppComponent can make build fail.
     */
    public ClubCreateComponent build() {
      if (clubCreateModule == null) {
        this.clubCreateModule = new ClubCreateModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ClubCreateComponentImpl(clubCreateModule, appComponent);
    }
  }

  /**
   * The Provider fields below are assigned once, in initialize, from the constructor.
   */
  private static final class ClubCreateComponentImpl implements ClubCreateComponent {
    private final ClubCreateComponentImpl clubCreateComponentImpl = this;

    /**
     * Unlike the creation use case, this use case comes ready-made from AppComponent rather than
     * being assembled from an executor and a repository here.
     */
    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<IClubsRepository> getClubsRepositoryProvider;

    /**
     * Not cached in this component: no DoubleCheck wraps it.
     */
    private Provider<CreateClubUseCase> createClubUseCaseProvider;

    private Provider<ClubCreateContract.IClubCreatePresenter> provideClubCreatePresenterProvider;

    private ClubCreateComponentImpl(ClubCreateModule clubCreateModule, AppComponent appComponent) {

      initialize(clubCreateModule, appComponent);

    }

    /**
     * Providers must be assigned before the factory calls that take them, because those calls
     * capture the current field values. The local profile provider takes no other provider, so it
     * can sit anywhere before the presenter line.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ClubCreateModule clubCreateModule,
        final AppComponent appComponent) {
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponent);
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponent);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponent);
      this.getClubsRepositoryProvider = new GetClubsRepositoryProvider(appComponent);
      this.createClubUseCaseProvider = CreateClubUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      // Wrapped in DoubleCheck, so the presenter is created once on the first getPresenter and
      // reused after that.
      this.provideClubCreatePresenterProvider = DoubleCheck.provider(ClubCreateModule_ProvideClubCreatePresenterFactory.create(clubCreateModule, getGetLocalProfileUseCaseProvider, createClubUseCaseProvider));
    }

    /**
     * Repeated calls on one component return the same presenter; components built by separate
     * builders each hold their own.
     */
    @Override
    public ClubCreateContract.IClubCreatePresenter getPresenter() {
      return provideClubCreatePresenterProvider.get();
    }

    /**
     * Adapts AppComponent.getGetLocalProfileUseCase; a null from it raises NullPointerException
     * when get runs, not at build time.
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
     * Executor adapter; in this component it feeds only the create club use case factory.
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
     * Post-execution thread adapter, likewise used only by the create club use case factory.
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
     * Clubs repository adapter; the getter is called on every get, so any caching is left to
     * AppComponent.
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
