/*
 * Creates GetTalkRequestUpdatedEventsUseCase instances on request. The factory stores three
 * providers. Each get() resolves a ThreadExecutor, a PostExecutionThread and an ITalkRepository
 * and forwards them to newInstance, which calls the use case constructor in the same argument
 * order.
 */
package com.brirelor.wakiex.domain.interactor.talk;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ITalkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTalkRequestUpdatedEventsUseCase_Factory implements Factory<GetTalkRequestUpdatedEventsUseCase> {
  /**
   * Kept as a Provider rather than a value so the lookup is deferred until get(). The same holds
   * for the two fields below.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ITalkRepository> talkRepositoryProvider;

  public GetTalkRequestUpdatedEventsUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ITalkRepository> talkRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.talkRepositoryProvider = talkRepositoryProvider;
  }

  @Override
  public GetTalkRequestUpdatedEventsUseCase get() {
    // A new use case is built on every call.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), talkRepositoryProvider.get());
  }

  /**
   * Equivalent to the public constructor. No provider is resolved until get() is called.
   */
  public static GetTalkRequestUpdatedEventsUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ITalkRepository> talkRepositoryProvider) {
    return new GetTalkRequestUpdatedEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, talkRepositoryProvider);
  }

  public static GetTalkRequestUpdatedEventsUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, ITalkRepository talkRepository) {
    return new GetTalkRequestUpdatedEventsUseCase(threadExecutor, postExecutionThread, talkRepository);
  }
}
