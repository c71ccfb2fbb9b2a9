/*
 * Supplies MarkAsReadActivityItemUseCase objects through Dagger's Factory contract. The factory
 * stores providers for a ThreadExecutor, a PostExecutionThread and an IActivityRepository without
 * calling them. Each get() resolves all three and passes the values, in constructor order, to
 * newInstance.
 */
package com.brirelor.wakiex.domain.interactor.activity;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IActivityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarkAsReadActivityItemUseCase_Factory implements Factory<MarkAsReadActivityItemUseCase> {
  /**
   * Keeping providers instead of values defers obtaining every dependency until a use case is
   * actually requested.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IActivityRepository> activityRepositoryProvider;

  public MarkAsReadActivityItemUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IActivityRepository> activityRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
  }

  @Override
  public MarkAsReadActivityItemUseCase get() {
    // Every call yields a newly constructed use case. Any sharing of the executor, the thread or
    // the repository depends on what the providers return.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), activityRepositoryProvider.get());
  }

  public static MarkAsReadActivityItemUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IActivityRepository> activityRepositoryProvider) {
    return new MarkAsReadActivityItemUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, activityRepositoryProvider);
  }

  /**
   * The executor comes first, then the post-execution thread, then the repository.
   */
  public static MarkAsReadActivityItemUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IActivityRepository activityRepository) {
    return new MarkAsReadActivityItemUseCase(threadExecutor, postExecutionThread, activityRepository);
  }
}
