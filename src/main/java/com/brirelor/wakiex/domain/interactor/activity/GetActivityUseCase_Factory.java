/*
 * Supplies GetActivityUseCase objects via Dagger's Factory contract from stored providers of a
 * ThreadExecutor, a PostExecutionThread and an IActivityRepository. The providers stay unresolved
 * until get(), which fetches their current values and passes them to newInstance for construction.
 */
package com.brirelor.wakiex.domain.interactor.activity;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IActivityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetActivityUseCase_Factory implements Factory<GetActivityUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IActivityRepository> activityRepositoryProvider;

  public GetActivityUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IActivityRepository> activityRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
  }

  @Override
  public GetActivityUseCase get() {
    // Each call builds a separate use case, because both the providers and the constructor are
    // invoked again every time.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), activityRepositoryProvider.get());
  }

  /**
   * This wraps the providers as given and calls none of them.
   */
  public static GetActivityUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IActivityRepository> activityRepositoryProvider) {
    return new GetActivityUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, activityRepositoryProvider);
  }

  /**
   * The executor comes first, then the post-execution thread, then the repository, matching the
   * constructor.
   */
  public static GetActivityUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IActivityRepository activityRepository) {
    return new GetActivityUseCase(threadExecutor, postExecutionThread, activityRepository);
  }
}
