/*
 * Produces GetActivityRemovedEventsUseCase objects through Dagger's Factory contract. Providers
 * for the ThreadExecutor, the PostExecutionThread and the IActivityRepository are stored without
 * being called. Only get() resolves them and forwards the results to newInstance, which performs
 * the construction.
 */
package com.brirelor.wakiex.domain.interactor.activity;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IActivityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetActivityRemovedEventsUseCase_Factory implements Factory<GetActivityRemovedEventsUseCase> {
  /**
   * The fields hold providers rather than values, so creating this factory does not yet create any
   * dependency of the use case.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IActivityRepository> activityRepositoryProvider;

  public GetActivityRemovedEventsUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IActivityRepository> activityRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
  }

  @Override
  public GetActivityRemovedEventsUseCase get() {
    // The providers are resolved in constructor order each time, and a fresh use case object is
    // returned per call.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), activityRepositoryProvider.get());
  }

  public static GetActivityRemovedEventsUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IActivityRepository> activityRepositoryProvider) {
    return new GetActivityRemovedEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, activityRepositoryProvider);
  }

  /**
   * The static constructor path takes the executor, the post-execution thread and then the
   * repository, in the order the use case constructor expects.
   */
  public static GetActivityRemovedEventsUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IActivityRepository activityRepository) {
    return new GetActivityRemovedEventsUseCase(threadExecutor, postExecutionThread, activityRepository);
  }
}
