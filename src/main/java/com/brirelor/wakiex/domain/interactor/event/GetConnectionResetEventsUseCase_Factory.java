/*
 * Produces GetConnectionResetEventsUseCase objects from providers of a ThreadExecutor, a
 * PostExecutionThread and an IEventsRepository. The factory keeps those providers from
 * construction onward and resolves them again on each get call. It then passes the resolved values
 * to newInstance, where the use case constructor is invoked.
 */
package com.brirelor.wakiex.domain.interactor.event;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IEventsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetConnectionResetEventsUseCase_Factory implements Factory<GetConnectionResetEventsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IEventsRepository> eventsRepositoryProvider;

  public GetConnectionResetEventsUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IEventsRepository> eventsRepositoryProvider) {
    // Assignments keep the providers exactly as passed and unchecked, so a null provider shows up
    // as a NullPointerException from get rather than here.
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.eventsRepositoryProvider = eventsRepositoryProvider;
  }

  @Override
  public GetConnectionResetEventsUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), eventsRepositoryProvider.get());
  }

  public static GetConnectionResetEventsUseCase_Factory create(
      javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
      javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IEventsRepository> eventsRepositoryProvider) {
    return new GetConnectionResetEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, eventsRepositoryProvider);
  }

  /**
   * Static, so callers holding resolved dependencies can build the use case without creating a
   * factory; the arguments go to the constructor unchanged.
   */
  public static GetConnectionResetEventsUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IEventsRepository eventsRepository) {
    return new GetConnectionResetEventsUseCase(threadExecutor, postExecutionThread, eventsRepository);
  }
}
