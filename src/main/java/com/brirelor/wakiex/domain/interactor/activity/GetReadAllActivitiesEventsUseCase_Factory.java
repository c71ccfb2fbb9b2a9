/*
 * Provides GetReadAllActivitiesEventsUseCase instances under Dagger's Factory contract. Three
 * providers, for the ThreadExecutor, the PostExecutionThread and the IActivityRepository, are kept
 * from construction. get() resolves each one and passes the values to newInstance, which also
 * serves callers that already hold the dependencies.
 */
package com.brirelor.wakiex.domain.interactor.activity;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IActivityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetReadAllActivitiesEventsUseCase_Factory implements Factory<GetReadAllActivitiesEventsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IActivityRepository> activityRepositoryProvider;

  public GetReadAllActivitiesEventsUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IActivityRepository> activityRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
  }

  @Override
  public GetReadAllActivitiesEventsUseCase get() {
    // The providers are asked anew on every call, so repeated get() calls yield distinct use case
    // objects even if the dependencies they wrap are shared.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), activityRepositoryProvider.get());
  }

  /**
   * Wrapping the providers here does not invoke any of them.
   */
  public static GetReadAllActivitiesEventsUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IActivityRepository> activityRepositoryProvider) {
    return new GetReadAllActivitiesEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, activityRepositoryProvider);
  }

  /**
   * The arguments are ordered executor, post-execution thread, repository, as the use case
   * constructor requires.
   */
  public static GetReadAllActivitiesEventsUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IActivityRepository activityRepository) {
    return new GetReadAllActivitiesEventsUseCase(threadExecutor, postExecutionThread, activityRepository);
  }
}
