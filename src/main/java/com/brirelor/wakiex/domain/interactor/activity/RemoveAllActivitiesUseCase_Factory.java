/*
 * Creates RemoveAllActivitiesUseCase objects for Dagger's Factory contract. The three providers,
 * for the ThreadExecutor, the PostExecutionThread and the IActivityRepository, are saved by the
 * constructor or create(). get() resolves them and hands the values to newInstance.
 */
package com.brirelor.wakiex.domain.interactor.activity;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IActivityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveAllActivitiesUseCase_Factory implements Factory<RemoveAllActivitiesUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Like the other two fields, this repository provider is called only inside get() and never at
   * construction.
   */
  private final Provider<IActivityRepository> activityRepositoryProvider;

  public RemoveAllActivitiesUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IActivityRepository> activityRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
  }

  @Override
  public RemoveAllActivitiesUseCase get() {
    // The providers are resolved in constructor order on each call, and a new use case is returned
    // every time.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), activityRepositoryProvider.get());
  }

  public static RemoveAllActivitiesUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IActivityRepository> activityRepositoryProvider) {
    return new RemoveAllActivitiesUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, activityRepositoryProvider);
  }

  public static RemoveAllActivitiesUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IActivityRepository activityRepository) {
    // The arguments must follow the use case constructor's order: executor, then post-execution
    // thread, then repository.
    return new RemoveAllActivitiesUseCase(threadExecutor, postExecutionThread, activityRepository);
  }
}
