/*
 * Supplies GetActivityCounterUpdatedUseCase objects, wiring each one with a ThreadExecutor, a
 * PostExecutionThread and an IEventsRepository. Providers for these are captured at construction.
 * Every get call resolves all three and delegates to newInstance, keeping resolution separate from
 * construction of the use case.
 */
package com.brirelor.wakiex.domain.interactor.event;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IEventsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetActivityCounterUpdatedUseCase_Factory implements Factory<GetActivityCounterUpdatedUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IEventsRepository> eventsRepositoryProvider;

  /**
   * Only stores the three providers and resolves nothing yet, so building the factory does not
   * require the executor or the events repository to exist.
   */
  public GetActivityCounterUpdatedUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IEventsRepository> eventsRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.eventsRepositoryProvider = eventsRepositoryProvider;
  }

  @Override
  public GetActivityCounterUpdatedUseCase get() {
    // Resolution order is thread executor, then post-execution thread, then events repository, and
    // a new use case is returned every time.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), eventsRepositoryProvider.get());
  }

  public static GetActivityCounterUpdatedUseCase_Factory create(
      javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
      javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IEventsRepository> eventsRepositoryProvider) {
    return new GetActivityCounterUpdatedUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, eventsRepositoryProvider);
  }

  public static GetActivityCounterUpdatedUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IEventsRepository eventsRepository) {
    return new GetActivityCounterUpdatedUseCase(threadExecutor, postExecutionThread, eventsRepository);
  }
}
