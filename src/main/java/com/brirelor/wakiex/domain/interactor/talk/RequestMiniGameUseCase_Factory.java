/*
 * Supplies RequestMiniGameUseCase instances: get() resolves a thread executor, a post-execution
 * thread and a talk repository from the providers held since construction and passes them to
 * newInstance, which runs the use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.talk;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ITalkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestMiniGameUseCase_Factory implements Factory<RequestMiniGameUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Third argument source for the use case; get() queries it after the other two providers.
   */
  private final Provider<ITalkRepository> talkRepositoryProvider;

  public RequestMiniGameUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITalkRepository> talkRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.talkRepositoryProvider = talkRepositoryProvider;
  }

  @Override
  public RequestMiniGameUseCase get() {
    // Every call creates a new use case; whether the three dependencies are fresh or shared
    // depends only on what each provider returns.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), talkRepositoryProvider.get());
  }

  public static RequestMiniGameUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITalkRepository> talkRepositoryProvider) {
    return new RequestMiniGameUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, talkRepositoryProvider);
  }

  /**
   * Needs no providers, so it also works for callers holding concrete dependencies.
   */
  public static RequestMiniGameUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, ITalkRepository talkRepository) {
    return new RequestMiniGameUseCase(threadExecutor, postExecutionThread, talkRepository);
  }
}
