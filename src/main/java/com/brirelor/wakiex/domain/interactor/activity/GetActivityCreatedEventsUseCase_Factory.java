/*
 * Creates GetActivityCreatedEventsUseCase objects for Dagger's Factory contract from three stored
 * providers: a ThreadExecutor, a PostExecutionThread and an IActivityRepository. The constructor
 * and create() only save the providers. get() resolves them and passes their values to
 * newInstance.
 */
package com.brirelor.wakiex.domain.interactor.activity;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IActivityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetActivityCreatedEventsUseCase_Factory implements Factory<GetActivityCreatedEventsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IActivityRepository> activityRepositoryProvider;

  public GetActivityCreatedEventsUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IActivityRepository> activityRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
  }

  @Override
  public GetActivityCreatedEventsUseCase get() {
    // Every provider is asked again on each call and a new use case is built, so two get() calls
    // give distinct objects even when the providers return shared dependencies.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), activityRepositoryProvider.get());
  }

  public static GetActivityCreatedEventsUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IActivityRepository> activityRepositoryProvider) {
    return new GetActivityCreatedEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, activityRepositoryProvider);
  }

  /**
   * The argument order matches the use case constructor: executor, post-execution thread, then
   * repository. The static form lets callers that already hold these values skip the providers.
   */
  public static GetActivityCreatedEventsUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IActivityRepository activityRepository) {
    return new GetActivityCreatedEventsUseCase(threadExecutor, postExecutionThread, activityRepository);
  }
}
