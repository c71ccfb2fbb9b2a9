/*
 * Provides GetTalkRequestsUseCase instances by resolving three providers, for a ThreadExecutor, a
 * PostExecutionThread and an ITalkRepository, whenever get() is called. The results go to the use
 * case constructor through newInstance. The factory holds no other state, so one factory can serve
 * any number of get() calls.
 */
package com.brirelor.wakiex.domain.interactor.talk;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ITalkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTalkRequestsUseCase_Factory implements Factory<GetTalkRequestsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ITalkRepository> talkRepositoryProvider;

  public GetTalkRequestsUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ITalkRepository> talkRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.talkRepositoryProvider = talkRepositoryProvider;
  }

  @Override
  public GetTalkRequestsUseCase get() {
    // The providers are resolved in constructor-argument order and no result is cached, so two
    // calls give two distinct use case objects.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), talkRepositoryProvider.get());
  }

  public static GetTalkRequestsUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ITalkRepository> talkRepositoryProvider) {
    return new GetTalkRequestsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, talkRepositoryProvider);
  }

  /**
   * A direct path that bypasses the providers, for callers that already hold the three
   * dependencies.
   */
  public static GetTalkRequestsUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, ITalkRepository talkRepository) {
    return new GetTalkRequestsUseCase(threadExecutor, postExecutionThread, talkRepository);
  }
}
