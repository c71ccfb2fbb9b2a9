/*
 * Builds the dependency graph for the recent-topics carousel and hands out its presenter. The
 * Builder takes an optional module and a required AppComponent. The component then wires a chain
 * of providers. Four adapters read the thread executor, post-execution thread, topic repository
 * and navigation manager from AppComponent. The first three feed the recent-topics use case
 * factory, and that factory plus the navigation manager feed the module's presenter factory.
 * Nothing is read from AppComponent until getPresenter is first called, and the presenter is then
 * cached.
 */
package com.brirelor.wakiex.presentation.dagger.component.topic;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.topic.GetRecentTopicsUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetRecentTopicsUseCase_Factory;
import com.brirelor.wakiex.domain.repository.ITopicRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.topic.RecentCarouselTopicsModule;
import com.brirelor.wakiex.presentation.dagger.module.topic.RecentCarouselTopicsModule_ProvideRecentCarouselTopicsPresenter$app_releaseFactory;
import com.brirelor.wakiex.presentation.mvp.contract.topic.RecentCarouselTopicsContract;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRecentCarouselTopicsComponent {
  /**
   * Each call returns a fresh Builder with nothing set, and each component it builds keeps its own
   * cached presenter.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private RecentCarouselTopicsModule recentCarouselTopicsModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder recentCarouselTopicsModule(RecentCarouselTopicsModule recentCarouselTopicsModule) {
      // Null is rejected here at once with a NullPointerException rather than in build; calling
      // this setter is optional.
      this.recentCarouselTopicsModule = Preconditions.checkNotNull(recentCarouselTopicsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public RecentCarouselTopicsComponent build() {
      // A missing module is replaced by one made with its no-argument constructor, so callers only
      // have to supply AppComponent.
      if (recentCarouselTopicsModule == null) {
        this.recentCarouselTopicsModule = new RecentCarouselTopicsModule();
      }
      // Throws IllegalStateException when appComponent was never set; the module cannot fail this
      // check because it was defaulted just above.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new RecentCarouselTopicsComponentImpl(recentCarouselTopicsModule, appComponent);
    }
  }

  private static final class RecentCarouselTopicsComponentImpl implements RecentCarouselTopicsComponent {
    private final RecentCarouselTopicsComponentImpl recentCarouselTopicsComponentImpl = this;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<ITopicRepository> getTopicRepositoryProvider;

    /**
     * Unscoped, so every get builds a new GetRecentTopicsUseCase from the three providers above.
     */
    private Provider<GetRecentTopicsUseCase> getRecentTopicsUseCaseProvider;

    private Provider<INavigationManager> getNavigationManagerProvider;

    /**
     * Wrapped in DoubleCheck, so the module's presenter factory runs at most once per component
     * instance.
     */
    private Provider<RecentCarouselTopicsContract.IRecentCarouselTopicsPresenter> provideRecentCarouselTopicsPresenter$app_releaseProvider;

    private RecentCarouselTopicsComponentImpl(RecentCarouselTopicsModule recentCarouselTopicsModuleParam, AppComponent appComponentParam) {

      initialize(recentCarouselTopicsModuleParam, appComponentParam);

    }

    private void initialize(final RecentCarouselTopicsModule recentCarouselTopicsModuleParam,
        final AppComponent appComponentParam) {
      // Order matters because each factory captures the provider fields as they are when it is
      // created; creating the use case or presenter factory before these assignments would hand it
      // null providers.
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getTopicRepositoryProvider = new GetTopicRepositoryProvider(appComponentParam);
      this.getRecentTopicsUseCaseProvider = GetRecentTopicsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponentParam);
      // DoubleCheck memoizes under a lock, so even concurrent first calls to getPresenter end up
      // with one shared presenter.
      this.provideRecentCarouselTopicsPresenter$app_releaseProvider = DoubleCheck.provider(RecentCarouselTopicsModule_ProvideRecentCarouselTopicsPresenter$app_releaseFactory.create(recentCarouselTopicsModuleParam, getRecentTopicsUseCaseProvider, getNavigationManagerProvider));
    }

    @Override
    public RecentCarouselTopicsContract.IRecentCarouselTopicsPresenter getPresenter() {
      // The first call runs the whole chain, from the module factory through the use case factory
      // down to the AppComponent adapters; later calls return the cached presenter.
      return provideRecentCarouselTopicsPresenter$app_releaseProvider.get();
    }

    /**
     * Keeps the AppComponent reference and asks it again on every get instead of copying the
     * executor at build time.
     */
    private static final class GetThreadExecutorProvider implements Provider<ThreadExecutor> {
      private final AppComponent appComponent;

      GetThreadExecutorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ThreadExecutor get() {
        // checkNotNullFromComponent throws a NullPointerException if AppComponent returns null for
        // this non-nullable binding.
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

    /**
     * Consulted only when the use case factory builds a new use case.
     */
    private static final class GetTopicRepositoryProvider implements Provider<ITopicRepository> {
      private final AppComponent appComponent;

      GetTopicRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ITopicRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getTopicRepository());
      }
    }

    /**
     * Feeds only the presenter factory, so it is read once per component through the cached
     * presenter.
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
