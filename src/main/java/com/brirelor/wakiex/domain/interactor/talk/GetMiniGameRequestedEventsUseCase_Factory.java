/*
 * Creates GetMiniGameRequestedEventsUseCase instances: get() resolves the three stored providers
 * and forwards the results through newInstance, so both the Dagger path and direct callers end in
 * the same constructor call.
 */
package com.brirelor.wakiex.domain.interactor.talk;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ITalkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMiniGameRequestedEventsUseCase_Factory implements Factory<GetMiniGameRequestedEventsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ITalkRepository> talkRepositoryProvider;

  /**
   * Only assigns the three providers; no provider is called until get() runs.
   */
  public GetMiniGameRequestedEventsUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITalkRepository> talkRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.talkRepositoryProvider = talkRepositoryProvider;
  }

  @Override
  public GetMiniGameRequestedEventsUseCase get() {
    // Each call builds a separate use case object, since newInstance always invokes the
    // constructor; the dependencies inside it may still be shared if a provider returns the same
    // instance.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), talkRepositoryProvider.get());
  }

  public static GetMiniGameRequestedEventsUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITalkRepository> talkRepositoryProvider) {
    return new GetMiniGameRequestedEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, talkRepositoryProvider);
  }

  /**
   * Serves callers that already have an executor, a post-execution thread and a repository at
   * hand.
   */
  public static GetMiniGameRequestedEventsUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, ITalkRepository talkRepository) {
    return new GetMiniGameRequestedEventsUseCase(threadExecutor, postExecutionThread, talkRepository);
  }
}
