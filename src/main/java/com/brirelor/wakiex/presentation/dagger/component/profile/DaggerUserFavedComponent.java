/*
 * Builds the faves presenter (FavesContract.IFavesPresenter) for a faved list from UserFavedModule
 * and the shared AppComponent. Builder validates and stores the two inputs, and
 * UserFavedComponentImpl.initialize turns AppComponent accessors into providers. It combines the
 * executor, post-execution thread and fav repository into GetFavedListUseCase and
 * FindOwnFavedUseCase, and combines the feed repository with the same executor pair into
 * GetAuthorUpdatedEventsUseCase. The module's presenter factory receives Gson, the local-profile
 * use case and those three use cases, and its result is cached so each component instance serves a
 * single presenter.
 */
package com.brirelor.wakiex.presentation.dagger.component.profile;

import com.brirelor.wakiex.presentation.mvp.contract.profile.FavesContract;
import com.google.gson.Gson;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.fav.FindOwnFavedUseCase;
import com.brirelor.wakiex.domain.interactor.fav.FindOwnFavedUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.fav.GetFavedListUseCase;
import com.brirelor.wakiex.domain.interactor.fav.GetFavedListUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.repository.IFavRepository;
import com.brirelor.wakiex.domain.repository.IFeedRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.profile.UserFavedModule;
import com.brirelor.wakiex.presentation.dagger.module.profile.UserFavedModule_ProvideFavesPresenterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUserFavedComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private UserFavedModule userFavedModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null module fails here with NullPointerException; calling the setter again overwrites the
     * earlier value.
     */
    public Builder userFavedModule(UserFavedModule userFavedModule) {
      this.userFavedModule = Preconditions.checkNotNull(userFavedModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both setters are mandatory: a missing one makes checkBuilderRequirement throw
     * IllegalStateException naming that class before any provider is wired.
     */
    public UserFavedComponent build() {
      Preconditions.checkBuilderRequirement(userFavedModule, UserFavedModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new UserFavedComponentImpl(userFavedModule, appComponent);
    }
  }

  private static final class UserFavedComponentImpl implements UserFavedComponent {
    private final UserFavedComponentImpl userFavedComponentImpl = this;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<IFavRepository> getFavRepositoryProvider;

    private Provider<GetFavedListUseCase> getFavedListUseCaseProvider;

    private Provider<FindOwnFavedUseCase> findOwnFavedUseCaseProvider;

    private Provider<IFeedRepository> getFeedRepositoryProvider;

    private Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider;

    private Provider<Gson> getGsonProvider;

    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    private Provider<FavesContract.IFavesPresenter> provideFavesPresenterProvider;

    private UserFavedComponentImpl(UserFavedModule userFavedModuleParam, AppComponent appComponentParam) {

      initialize(userFavedModuleParam, appComponentParam);

    }

    /**
     * Adapters are assigned before any factory that reads them because create stores the provider
     * references it is given. For instance, GetFavedListUseCase_Factory.create reads
     * getThreadExecutorProvider, getPostExecutionThreadProvider and getFavRepositoryProvider, and
     * all three are set just above it.
     */
    private void initialize(final UserFavedModule userFavedModuleParam, final AppComponent appComponentParam) {
      this.getGsonProvider = new GetGsonProvider(appComponentParam);
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponentParam);
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getFavRepositoryProvider = new GetFavRepositoryProvider(appComponentParam);
      // Both fav use cases share the same three adapter providers, yet the factories are not
      // memoized, so each get() constructs a separate use case object.
      this.getFavedListUseCaseProvider = GetFavedListUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFavRepositoryProvider);
      this.findOwnFavedUseCaseProvider = FindOwnFavedUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFavRepositoryProvider);
      // Only the author-updates use case needs the feed repository, so its adapter is created just
      // before that factory.
      this.getFeedRepositoryProvider = new GetFeedRepositoryProvider(appComponentParam);
      this.getAuthorUpdatedEventsUseCaseProvider = GetAuthorUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      // Wrapped in DoubleCheck so the module is asked for the presenter at most once per
      // component; the six arguments are positional and follow the factory's create order, with
      // the module first.
      this.provideFavesPresenterProvider = DoubleCheck.provider(UserFavedModule_ProvideFavesPresenterFactory.create(userFavedModuleParam, getGsonProvider, getGetLocalProfileUseCaseProvider, getFavedListUseCaseProvider, findOwnFavedUseCaseProvider, getAuthorUpdatedEventsUseCaseProvider));
    }

    @Override
    public FavesContract.IFavesPresenter getPresenter() {
      // Repeated calls return the cached presenter; the first call is what triggers creation of
      // the whole chain, including the three use cases, since initialize only wires providers and
      // never calls get().
      return provideFavesPresenterProvider.get();
    }

    /**
     * Reads PostExecutionThread from AppComponent on every get() and keeps nothing, so any reuse
     * of the object depends on what AppComponent returns.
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

    private static final class GetFavRepositoryProvider implements Provider<IFavRepository> {
      private final AppComponent appComponent;

      GetFavRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IFavRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getFavRepository());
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

    /**
     * Like the other adapters, a null Gson from AppComponent surfaces as NullPointerException from
     * checkNotNullFromComponent when the presenter is first requested, not when the component is
     * built.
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
}
