/*
 * Builds ReadAllActivitiesUseCase objects for Dagger's Factory contract. ThreadExecutor,
 * PostExecutionThread and IActivityRepository providers are captured up front and resolved only
 * when get() is called. get() passes the resolved values to newInstance, which runs the use case
 * constructor.
 */
package com.brirelor.wakiex.domain.interactor.activity;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IActivityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReadAllActivitiesUseCase_Factory implements Factory<ReadAllActivitiesUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IActivityRepository> activityRepositoryProvider;

  public ReadAllActivitiesUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IActivityRepository> activityRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
  }

  @Override
  public ReadAllActivitiesUseCase get() {
    // All three providers are consulted again per call, so each get() returns a distinct use case
    // object.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), activityRepositoryProvider.get());
  }

  /**
   * The static factory method stores the providers unchanged and does not call them.
   */
  public static ReadAllActivitiesUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IActivityRepository> activityRepositoryProvider) {
    return new ReadAllActivitiesUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, activityRepositoryProvider);
  }

  /**
   * The parameter order mirrors the use case constructor: executor, post-execution thread,
   * repository. Callers with ready values can use this directly.
   */
  public static ReadAllActivitiesUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IActivityRepository activityRepository) {
    return new ReadAllActivitiesUseCase(threadExecutor, postExecutionThread, activityRepository);
  }
}
