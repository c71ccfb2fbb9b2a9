/*
 * Wires the presenter for the excluded featured friends screen from services exposed by an
 * AppComponent. A caller gets a Builder from builder(), must supply the AppComponent, may supply
 * the module, and then calls build(). The component builds its whole provider graph once, in its
 * constructor, and hands out the presenter through getPresenter(). Four of the use cases are built
 * from the same three app-level providers: the thread executor, the post-execution thread and the
 * featured friend repository. The presenter is cached per component instance, so repeated
 * getPresenter() calls on one component return one object, while a second component yields a
 * second presenter.
 */
package com.brirelor.wakiex.presentation.dagger.component.featuredfriend;

import com.brirelor.wakiex.presentation.mvp.contract.settings.ExcludedFeaturedFriendsContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.featuredfriends.AddExcludedFeaturedFriendsUseCase;
import com.brirelor.wakiex.domain.interactor.featuredfriends.AddExcludedFeaturedFriendsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.featuredfriends.GetExcludedFeaturedFriendListUseCase;
import com.brirelor.wakiex.domain.interactor.featuredfriends.GetExcludedFeaturedFriendListUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.featuredfriends.RemoveExcludedFeaturedFriendsUseCase;
import com.brirelor.wakiex.domain.interactor.featuredfriends.RemoveExcludedFeaturedFriendsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.featuredfriends.SearchFeaturedFriendsForExcludeUseCase;
import com.brirelor.wakiex.domain.interactor.featuredfriends.SearchFeaturedFriendsForExcludeUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.domain.repository.IFeaturedFriendRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.featuredfriend.ExcludedFeaturedFriendsModule;
import com.brirelor.wakiex.presentation.dagger.module.featuredfriend.ExcludedFeaturedFriendsModule_ProvideExcludedFeatureFriendsPresenterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerExcludedFeaturedFriendsComponent {
  /**
   * Each call returns a fresh Builder with neither input set.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both setters reject null at once through checkNotNull, so a null field in build() can only
   * mean that its setter was never called.
   */
  public static final class Builder {
    private ExcludedFeaturedFriendsModule excludedFeaturedFriendsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder excludedFeaturedFriendsModule(
        ExcludedFeaturedFriendsModule excludedFeaturedFriendsModule) {
      // Throws NullPointerException on a null argument here, not later in build().
      this.excludedFeaturedFriendsModule = Preconditions.checkNotNull(excludedFeaturedFriendsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The module is optional: if it was never set, a no-argument module is created here. The
     * AppComponent is required, and checkBuilderRequirement throws IllegalStateException naming
     * AppComponent if appComponent() was not called.
     */
    public ExcludedFeaturedFriendsComponent build() {
      if (excludedFeaturedFriendsModule == null) {
        this.excludedFeaturedFriendsModule = new ExcludedFeaturedFriendsModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ExcludedFeaturedFriendsComponentImpl(excludedFeaturedFriendsModule, appComponent);
    }
  }

  /**
   * Each provider field is assigned only in initialize, which the constructor calls, so all are
   * set before getPresenter() can run.
   */
  private static final class ExcludedFeaturedFriendsComponentImpl implements ExcludedFeaturedFriendsComponent {
    private final ExcludedFeaturedFriendsComponentImpl excludedFeaturedFriendsComponentImpl = this;

    /**
     * Providers are kept as fields so they can be passed into the factories below; the
     * AppComponent adapters fetch their value again on each get().
     */
    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<IFeaturedFriendRepository> getFeaturedFriendRepositoryProvider;

    private Provider<GetExcludedFeaturedFriendListUseCase> getExcludedFeaturedFriendListUseCaseProvider;

    private Provider<AddExcludedFeaturedFriendsUseCase> addExcludedFeaturedFriendsUseCaseProvider;

    private Provider<RemoveExcludedFeaturedFriendsUseCase> removeExcludedFeaturedFriendsUseCaseProvider;

    private Provider<SearchFeaturedFriendsForExcludeUseCase> searchFeaturedFriendsForExcludeUseCaseProvider;

    private Provider<IAuthRepository> getAuthRepositoryProvider;

    private Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    private Provider<ExcludedFeaturedFriendsContract.IExcludedFeaturedFriendsPresenter> provideExcludedFeatureFriendsPresenterProvider;

    private ExcludedFeaturedFriendsComponentImpl(
        ExcludedFeaturedFriendsModule excludedFeaturedFriendsModuleParam,
        AppComponent appComponent) {

      initialize(excludedFeaturedFriendsModuleParam, appComponent);
    }

    /**
     * The order of assignment matters: each create call reads provider fields that must already be
     * set. For example, the four use case factories need the three providers assigned just above
     * them, and a field read before its assignment would hand the factory a null provider.
     */
    private void initialize(final ExcludedFeaturedFriendsModule excludedFeaturedFriendsModuleParam,
        final AppComponent appComponent) {
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponent);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponent);
      this.getFeaturedFriendRepositoryProvider = new GetFeaturedFriendRepositoryProvider(appComponent);
      // None of these use case providers is wrapped in DoubleCheck, so they are not cached here;
      // the presenter factory receives the providers themselves.
      this.getExcludedFeaturedFriendListUseCaseProvider = GetExcludedFeaturedFriendListUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeaturedFriendRepositoryProvider);
      this.addExcludedFeaturedFriendsUseCaseProvider = AddExcludedFeaturedFriendsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeaturedFriendRepositoryProvider);
      this.removeExcludedFeaturedFriendsUseCaseProvider = RemoveExcludedFeaturedFriendsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeaturedFriendRepositoryProvider);
      this.searchFeaturedFriendsForExcludeUseCaseProvider = SearchFeaturedFriendsForExcludeUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeaturedFriendRepositoryProvider);
      this.getAuthRepositoryProvider = new GetAuthRepositoryProvider(appComponent);
      // The take-off status use case depends only on the auth repository.
      this.getLocalTakeoffStatusUseCaseProvider = GetLocalTakeoffStatusUseCase_Factory.create(getAuthRepositoryProvider);
      // The local profile use case is taken ready-made from the AppComponent instead of being
      // built in this component.
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponent);
      // DoubleCheck.provider makes the presenter lazy and memoized: the module's provide method
      // runs on the first get(), and every later get() returns that same instance, with
      // thread-safe initialization. The module passed in from the builder is the one whose method
      // runs.
      this.provideExcludedFeatureFriendsPresenterProvider = DoubleCheck.provider(ExcludedFeaturedFriendsModule_ProvideExcludedFeatureFriendsPresenterFactory.create(excludedFeaturedFriendsModuleParam, getExcludedFeaturedFriendListUseCaseProvider, addExcludedFeaturedFriendsUseCaseProvider, removeExcludedFeaturedFriendsUseCaseProvider, searchFeaturedFriendsForExcludeUseCaseProvider, getLocalTakeoffStatusUseCaseProvider, getGetLocalProfileUseCaseProvider));
    }

    @Override
    public ExcludedFeaturedFriendsContract.IExcludedFeaturedFriendsPresenter getPresenter() {
      // The first call constructs the presenter and pulls the use cases through their providers;
      // later calls return the cached instance.
      return provideExcludedFeatureFriendsPresenterProvider.get();
    }

    /**
     * Adapts the AppComponent getter to a Provider. Each get() calls the getter again, and
     * checkNotNullFromComponent throws NullPointerException if the AppComponent returns null.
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
     * Same adapter pattern as above, for the post-execution thread.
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
     * Same adapter pattern, for the featured friend repository shared by all four featured friend
     * use cases.
     */
    private static final class GetFeaturedFriendRepositoryProvider implements Provider<IFeaturedFriendRepository> {
      private final AppComponent appComponent;

      GetFeaturedFriendRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IFeaturedFriendRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getFeaturedFriendRepository());
      }
    }

    /**
     * Same adapter pattern, for the auth repository used by the take-off status use case.
     */
    private static final class GetAuthRepositoryProvider implements Provider<IAuthRepository> {
      private final AppComponent appComponent;

      GetAuthRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IAuthRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository());
      }
    }

    /**
     * Same adapter pattern, passing the AppComponent's local profile use case straight through.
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
