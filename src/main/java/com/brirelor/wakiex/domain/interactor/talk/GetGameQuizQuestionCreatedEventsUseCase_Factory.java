/*
 * Builds GetGameQuizQuestionCreatedEventsUseCase objects on request, wiring each to a thread
 * executor, a post-execution thread and a talk repository. Only the three providers are stored,
 * and they are queried lazily, so constructing the factory does not touch them.
 */
package com.brirelor.wakiex.domain.interactor.talk;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ITalkRepository;

import javax.inject.Provider;

public final class GetGameQuizQuestionCreatedEventsUseCase_Factory implements Provider<GetGameQuizQuestionCreatedEventsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ITalkRepository> talkRepositoryProvider;

  public GetGameQuizQuestionCreatedEventsUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITalkRepository> talkRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.talkRepositoryProvider = talkRepositoryProvider;
  }

  @Override
  public GetGameQuizQuestionCreatedEventsUseCase get() {
    // Each call queries every provider once and returns a newly constructed use case; two calls
    // never hand back the same instance.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), talkRepositoryProvider.get());
  }

  /**
   * Same effect as calling the constructor with these providers.
   */
  public static GetGameQuizQuestionCreatedEventsUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITalkRepository> talkRepositoryProvider) {
    return new GetGameQuizQuestionCreatedEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, talkRepositoryProvider);
  }

  /**
   * Constructs the use case from concrete dependencies in the order executor, post-execution
   * thread, repository.
   */
  public static GetGameQuizQuestionCreatedEventsUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, ITalkRepository talkRepository) {
    return new GetGameQuizQuestionCreatedEventsUseCase(threadExecutor, postExecutionThread, talkRepository);
  }
}
