/*
 * Builds the dependency graph for the recent-topics screen and supplies its presenter. The Builder
 * needs an AppComponent and creates a default RecentTopicsModule when none is given. The component
 * chains providers: adapters over AppComponent supply the executor, post-execution thread, topic
 * repository and navigation manager. The use case factory combines the first three, and the
 * module's presenter factory combines that use case with the navigation manager. The presenter is
 * built lazily on the first getPresenter call and reused afterwards.
 */
package com.brirelor.wakiex.presentation.dagger.component.topic;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.topic.GetRecentTopicsUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetRecentTopicsUseCase_Factory;
import com.brirelor.wakiex.domain.repository.ITopicRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.topic.RecentTopicsModule;
import com.brirelor.wakiex.presentation.dagger.module.topic.RecentTopicsModule_ProvideRecentTopicsPresenter$app_releaseFactory;
import com.brirelor.wakiex.presentation.mvp.contract.topic.RecentTopicsContract;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRecentTopicsComponent {
  /**
   * A new Builder per call; components built from different builders never share a presenter.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private RecentTopicsModule recentTopicsModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder recentTopicsModule(RecentTopicsModule recentTopicsModule) {
      // Rejects null immediately with a NullPointerException; leaving the module unset is allowed.
      this.recentTopicsModule = Preconditions.checkNotNull(recentTopicsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public RecentTopicsComponent build() {
      // Defaults the module so that only AppComponent is mandatory.
      if (recentTopicsModule == null) {
        this.recentTopicsModule = new RecentTopicsModule();
      }
      // Fails with IllegalStateException if appComponent was not set, before any provider is
      // wired.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new RecentTopicsComponentImpl(recentTopicsModule, appComponent);
    }
  }

  private static final class RecentTopicsComponentImpl implements RecentTopicsComponent {
    private final RecentTopicsComponentImpl recentTopicsComponentImpl = this;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<ITopicRepository> getTopicRepositoryProvider;

    /**
     * Not memoized: each get creates a new use case instance.
     */
    private Provider<GetRecentTopicsUseCase> getRecentTopicsUseCaseProvider;

    private Provider<INavigationManager> getNavigationManagerProvider;

    /**
     * Holds the memoizing wrapper, so the module's factory is invoked at most once per component.
     */
    private Provider<RecentTopicsContract.IRecentTopicsPresenter> provideRecentTopicsPresenter$app_releaseProvider;

    private RecentTopicsComponentImpl(RecentTopicsModule recentTopicsModuleParam, AppComponent appComponentParam) {

      initialize(recentTopicsModuleParam, appComponentParam);

    }

    private void initialize(final RecentTopicsModule recentTopicsModuleParam,
        final AppComponent appComponentParam) {
      // Dependencies are assigned before their consumers because the factories keep the provider
      // references handed to them at creation.
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getTopicRepositoryProvider = new GetTopicRepositoryProvider(appComponentParam);
      this.getRecentTopicsUseCaseProvider = GetRecentTopicsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponentParam);
      // DoubleCheck locks around the first creation, so racing callers still receive the same
      // presenter.
      this.provideRecentTopicsPresenter$app_releaseProvider = DoubleCheck.provider(RecentTopicsModule_ProvideRecentTopicsPresenter$app_releaseFactory.create(recentTopicsModuleParam, getRecentTopicsUseCaseProvider, getNavigationManagerProvider));
    }

    @Override
    public RecentTopicsContract.IRecentTopicsPresenter getPresenter() {
      // On the first call the presenter factory pulls a use case and navigation manager, which
      // read AppComponent; later calls skip that chain.
      return provideRecentTopicsPresenter$app_releaseProvider.get();
    }

    /**
     * Each adapter holds AppComponent and delegates every get to it, so nothing is looked up at
     * build time.
     */
    private static final class GetThreadExecutorProvider implements Provider<ThreadExecutor> {
      private final AppComponent appComponent;

      GetThreadExecutorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ThreadExecutor get() {
        // Throws a NullPointerException if AppComponent yields null, since the binding is declared
        // non-nullable.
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
     * Read only by the presenter factory, which runs once thanks to the cached presenter.
     */
    private static final class GetNavigationManagerProvider implements Provider<INavigationManager> {
      private final AppComponent appComponent;

      GetNavigationManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public INavigationManager get() {
        // Same null check as the other adapters: a null navigation manager from AppComponent fails
        // here rather than inside the presenter.
        return Preconditions.checkNotNullFromComponent(appComponent.getNavigationManager());
      }
    }
  }
}
