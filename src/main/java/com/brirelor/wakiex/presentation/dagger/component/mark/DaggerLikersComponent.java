/*
 * Builds the likers screen's presenter from a LikersModule and the app-wide AppComponent. The
 * Builder collects both and hands them to LikersComponentImpl, whose initialize wraps AppComponent
 * lookups in small delegating providers. The thread executor, post-execution thread and like
 * repository feed a GetLikersUseCase factory, which goes with the local-profile use case into the
 * module's presenter factory. DoubleCheck caches the result, so getPresenter yields one presenter
 * per built component. AppComponent is only queried when a delegating provider's get() runs.
 */
package com.brirelor.wakiex.presentation.dagger.component.mark;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.like.GetLikersUseCase;
import com.brirelor.wakiex.domain.interactor.like.GetLikersUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.repository.ILikeRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.mark.LikersModule;
import com.brirelor.wakiex.presentation.dagger.module.mark.LikersModule_ProvideLikersPresenterFactory;
import com.brirelor.wakiex.presentation.mvp.contract.mark.LikersContract;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds no state of its own; callers start from builder().
 */
public final class DaggerLikersComponent {
  /**
   * Each call returns a fresh Builder, so separate builds give separate components, each with its
   * own cached presenter.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private LikersModule likersModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with Preconditions.checkNotNull, so a null module fails here rather
     * than in build(); calling it again replaces the earlier module.
     */
    public Builder likersModule(LikersModule likersModule) {
      this.likersModule = Preconditions.checkNotNull(likersModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both setters must have been called, in either order; if one was skipped,
     * checkBuilderRequirement throws IllegalStateException naming the missing class. The builder
     * keeps its fields, so calling build() twice gives two independent components that share the
     * same module and AppComponent.
     */
    public LikersComponent build() {
      Preconditions.checkBuilderRequirement(likersModule, LikersModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new LikersComponentImpl(likersModule, appComponent);
    }
  }

  private static final class LikersComponentImpl implements LikersComponent {
    private final LikersComponentImpl likersComponentImpl = this;

    /**
     * Assigned once in initialize and read by getPresenter; it holds the caching wrapper, not the
     * presenter itself.
     */
    private Provider<LikersContract.ILikersPresenter> provideLikersPresenterProvider;

    private LikersComponentImpl(LikersModule likersModule, AppComponent appComponent) {

      initialize(likersModule, appComponent);

    }

    /**
     * Each provider local must exist before the factory that takes it: the three AppComponent
     * providers feed the use-case factory, and that factory plus the local-profile provider feed
     * the presenter factory.
     */
    private void initialize(final LikersModule likersModule, final AppComponent appComponent) {
      GetThreadExecutorProvider getThreadExecutorProvider = new GetThreadExecutorProvider(appComponent);
      GetPostExecutionThreadProvider getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponent);
      GetLikeRepositoryProvider getLikeRepositoryProvider = new GetLikeRepositoryProvider(appComponent);
      Provider<GetLikersUseCase> getLikersUseCaseProvider = GetLikersUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getLikeRepositoryProvider);
      GetGetLocalProfileUseCaseProvider getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponent);
      // DoubleCheck lets the wrapped factory run at most once per component, with locking so
      // concurrent first calls still get one presenter.
      this.provideLikersPresenterProvider = DoubleCheck.provider(LikersModule_ProvideLikersPresenterFactory.create(likersModule, getLikersUseCaseProvider, getGetLocalProfileUseCaseProvider));
    }

    @Override
    public LikersContract.ILikersPresenter getPresenter() {
      // The first call builds the presenter and later calls reuse it; calling getPresenter twice
      // on one component returns the same object both times.
      return provideLikersPresenterProvider.get();
    }

    /**
     * Reads the executor from AppComponent on every get() without caching it;
     * checkNotNullFromComponent throws NullPointerException if AppComponent returns null. The
     * nested providers below follow the same pattern for their own dependency.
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

    private static final class GetLikeRepositoryProvider implements Provider<ILikeRepository> {
      private final AppComponent appComponent;

      GetLikeRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ILikeRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getLikeRepository());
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
