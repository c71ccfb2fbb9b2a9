/*
 * Makes GetActivityUpdatedEventsUseCase objects for Dagger's Factory contract. The factory keeps
 * three providers: ThreadExecutor, PostExecutionThread and IActivityRepository. get() pulls one
 * value from each, in that order, and builds the use case through newInstance, which callers can
 * also invoke directly.
 */
package com.brirelor.wakiex.domain.interactor.activity;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IActivityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetActivityUpdatedEventsUseCase_Factory implements Factory<GetActivityUpdatedEventsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IActivityRepository> activityRepositoryProvider;

  public GetActivityUpdatedEventsUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IActivityRepository> activityRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
  }

  @Override
  public GetActivityUpdatedEventsUseCase get() {
    // The providers are called again on every invocation, so each result is a new use case
    // instance. Whether its dependencies are shared is decided by the providers, not by this code.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), activityRepositoryProvider.get());
  }

  /**
   * The static factory method only wraps the three providers, and none of them is resolved here.
   */
  public static GetActivityUpdatedEventsUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IActivityRepository> activityRepositoryProvider) {
    return new GetActivityUpdatedEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, activityRepositoryProvider);
  }

  /**
   * The parameters follow the use case constructor: executor, post-execution thread, repository.
   */
  public static GetActivityUpdatedEventsUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IActivityRepository activityRepository) {
    return new GetActivityUpdatedEventsUseCase(threadExecutor, postExecutionThread, activityRepository);
  }
}
