/*
 * Builds the faves presenter used with UserFavesModule, wiring it to eight use cases and Gson
 * drawn from the shared AppComponent. Builder collects the module and AppComponent, and
 * UserFavesComponentImpl.initialize wraps AppComponent accessors as providers. It feeds the
 * executor, post-execution thread and fav repository into six fav use-case factories (list, own
 * faves, created and removed events, add, remove), and the feed repository into the author-updates
 * use case. These, plus the local-profile use case and Gson, go to the module's presenter factory,
 * whose result is cached per component instance.
 */
package com.brirelor.wakiex.presentation.dagger.component.profile;

import com.brirelor.wakiex.presentation.mvp.contract.profile.FavesContract;
import com.google.gson.Gson;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.fav.AddFavUseCase;
import com.brirelor.wakiex.domain.interactor.fav.AddFavUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.fav.FindOwnFavesUseCase;
import com.brirelor.wakiex.domain.interactor.fav.FindOwnFavesUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.fav.GetFavesListUseCase;
import com.brirelor.wakiex.domain.interactor.fav.GetFavesListUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.fav.GetUserFavCreatedUseCase;
import com.brirelor.wakiex.domain.interactor.fav.GetUserFavCreatedUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.fav.GetUserFavRemovedUseCase;
import com.brirelor.wakiex.domain.interactor.fav.GetUserFavRemovedUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.fav.RemoveFavUseCase;
import com.brirelor.wakiex.domain.interactor.fav.RemoveFavUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.repository.IFavRepository;
import com.brirelor.wakiex.domain.repository.IFeedRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.profile.UserFavesModule;
import com.brirelor.wakiex.presentation.dagger.module.profile.UserFavesModule_ProvideFavesPresenterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUserFavesComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private UserFavesModule userFavesModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Fails fast with NullPointerException on null, so a module passed in explicitly is never null
     * by the time build() runs.
     */
    public Builder userFavesModule(UserFavesModule userFavesModule) {
      this.userFavesModule = Preconditions.checkNotNull(userFavesModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * If either setter was skipped, checkBuilderRequirement throws IllegalStateException naming
     * UserFavesModule or AppComponent; otherwise a new component with its own presenter cache is
     * returned.
     */
    public UserFavesComponent build() {
      Preconditions.checkBuilderRequirement(userFavesModule, UserFavesModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new UserFavesComponentImpl(userFavesModule, appComponent);
    }
  }

  private static final class UserFavesComponentImpl implements UserFavesComponent {
    private final UserFavesComponentImpl userFavesComponentImpl = this;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<IFavRepository> getFavRepositoryProvider;

    private Provider<GetFavesListUseCase> getFavesListUseCaseProvider;

    private Provider<FindOwnFavesUseCase> findOwnFavesUseCaseProvider;

    private Provider<GetUserFavCreatedUseCase> getUserFavCreatedUseCaseProvider;

    private Provider<GetUserFavRemovedUseCase> getUserFavRemovedUseCaseProvider;

    private Provider<AddFavUseCase> addFavUseCaseProvider;

    private Provider<RemoveFavUseCase> removeFavUseCaseProvider;

    private Provider<IFeedRepository> getFeedRepositoryProvider;

    private Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider;

    private Provider<Gson> getGsonProvider;

    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    private Provider<FavesContract.IFavesPresenter> provideFavesPresenterProvider;

    private UserFavesComponentImpl(UserFavesModule userFavesModuleParam, AppComponent appComponentParam) {

      initialize(userFavesModuleParam, appComponentParam);

    }

    /**
     * Assignment order follows dependency order because each create call stores the provider
     * references passed in. The four AppComponent adapters must be set before the six fav
     * factories that read them, and the feed adapter before the author-updates factory; reversing
     * any such pair would pass null.
     */
    private void initialize(final UserFavesModule userFavesModuleParam, final AppComponent appComponentParam) {
      this.getGsonProvider = new GetGsonProvider(appComponentParam);
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponentParam);
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getFavRepositoryProvider = new GetFavRepositoryProvider(appComponentParam);
      // The six fav use-case factories take the same three providers and differ only in the type
      // they build; none caches, so each get() yields a new use case.
      this.getFavesListUseCaseProvider = GetFavesListUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFavRepositoryProvider);
      this.findOwnFavesUseCaseProvider = FindOwnFavesUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFavRepositoryProvider);
      this.getUserFavCreatedUseCaseProvider = GetUserFavCreatedUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFavRepositoryProvider);
      this.getUserFavRemovedUseCaseProvider = GetUserFavRemovedUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFavRepositoryProvider);
      this.addFavUseCaseProvider = AddFavUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFavRepositoryProvider);
      this.removeFavUseCaseProvider = RemoveFavUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFavRepositoryProvider);
      // Only the author-updates use case reads the feed repository, so this adapter is assigned
      // here, just before that factory.
      this.getFeedRepositoryProvider = new GetFeedRepositoryProvider(appComponentParam);
      this.getAuthorUpdatedEventsUseCaseProvider = GetAuthorUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      // Ten positional arguments, module first, follow the create signature's order. DoubleCheck
      // lets the module build the presenter once per component, and the providers are first read
      // at that moment, not during initialize.
      this.provideFavesPresenterProvider = DoubleCheck.provider(UserFavesModule_ProvideFavesPresenterFactory.create(userFavesModuleParam, getGsonProvider, getGetLocalProfileUseCaseProvider, getFavesListUseCaseProvider, findOwnFavesUseCaseProvider, getUserFavCreatedUseCaseProvider, getUserFavRemovedUseCaseProvider, addFavUseCaseProvider, removeFavUseCaseProvider, getAuthorUpdatedEventsUseCaseProvider));
    }

    @Override
    public FavesContract.IFavesPresenter getPresenter() {
      // The first call builds the presenter and, through it, every use case in the chain; later
      // calls from any thread return that same instance, while two separately built components
      // yield two presenters.
      return provideFavesPresenterProvider.get();
    }

    /**
     * Each adapter forwards to AppComponent on every get() and keeps no cached value; a null from
     * AppComponent becomes a NullPointerException thrown by checkNotNullFromComponent.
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

    /**
     * Used in this component only by the author-updates use-case factory.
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
     * Supplies the local-profile use case directly to the presenter factory; unlike the fav use
     * cases, it is not assembled here but fetched ready-made from AppComponent.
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
  }
}
