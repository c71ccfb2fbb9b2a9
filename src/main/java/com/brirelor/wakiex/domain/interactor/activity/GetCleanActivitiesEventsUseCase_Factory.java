/*
 * Creates GetCleanActivitiesEventsUseCase objects for Dagger's Factory contract. A ThreadExecutor
 * provider, a PostExecutionThread provider and an IActivityRepository provider are captured by the
 * constructor or create(). On each get() they are resolved and handed to newInstance, which calls
 * the use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.activity;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IActivityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCleanActivitiesEventsUseCase_Factory implements Factory<GetCleanActivitiesEventsUseCase> {
  /**
   * The providers are stored rather than resolved, so the dependencies are obtained only when a
   * use case is requested.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IActivityRepository> activityRepositoryProvider;

  public GetCleanActivitiesEventsUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IActivityRepository> activityRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
  }

  @Override
  public GetCleanActivitiesEventsUseCase get() {
    // Each call resolves all three providers in constructor order and returns a freshly
    // constructed use case.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), activityRepositoryProvider.get());
  }

  public static GetCleanActivitiesEventsUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IActivityRepository> activityRepositoryProvider) {
    return new GetCleanActivitiesEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, activityRepositoryProvider);
  }

  /**
   * This direct construction path needs the arguments in the order executor, post-execution
   * thread, repository.
   */
  public static GetCleanActivitiesEventsUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IActivityRepository activityRepository) {
    return new GetCleanActivitiesEventsUseCase(threadExecutor, postExecutionThread, activityRepository);
  }
}
