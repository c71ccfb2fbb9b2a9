/*
 * Builds GetClubCounterUpdatedUseCase instances for Dagger. It holds providers for a thread
 * executor, a post-execution thread and an events repository. get asks each provider for a value
 * and forwards the three values to newInstance, which calls the use case constructor with them in
 * that same order.
 */
package com.brirelor.wakiex.domain.interactor.event;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IEventsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetClubCounterUpdatedUseCase_Factory implements Factory<GetClubCounterUpdatedUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IEventsRepository> eventsRepositoryProvider;

  public GetClubCounterUpdatedUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IEventsRepository> eventsRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.eventsRepositoryProvider = eventsRepositoryProvider;
  }

  @Override
  public GetClubCounterUpdatedUseCase get() {
    // Because the providers are asked on every call, two get calls can receive different or
    // identical dependency objects, depending on each provider's binding.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), eventsRepositoryProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same three providers; being static, it needs no
   * existing factory.
   */
  public static GetClubCounterUpdatedUseCase_Factory create(
      javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
      javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IEventsRepository> eventsRepositoryProvider) {
    return new GetClubCounterUpdatedUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, eventsRepositoryProvider);
  }

  public static GetClubCounterUpdatedUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IEventsRepository eventsRepository) {
    return new GetClubCounterUpdatedUseCase(threadExecutor, postExecutionThread, eventsRepository);
  }
}
