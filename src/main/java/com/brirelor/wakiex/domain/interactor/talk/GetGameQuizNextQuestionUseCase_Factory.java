/*
 * Provides GetGameQuizNextQuestionUseCase objects built from a thread executor, a post-execution
 * thread and a talk repository, each supplied by a provider kept in a final field. Calls flow from
 * get() into newInstance, the only place in this class that invokes the use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.talk;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ITalkRepository;

import javax.inject.Provider;

public final class GetGameQuizNextQuestionUseCase_Factory implements Provider<GetGameQuizNextQuestionUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ITalkRepository> talkRepositoryProvider;

  public GetGameQuizNextQuestionUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITalkRepository> talkRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.talkRepositoryProvider = talkRepositoryProvider;
  }

  @Override
  public GetGameQuizNextQuestionUseCase get() {
    // Fetches the executor, then the post-execution thread, then the repository, and builds a new
    // use case every time.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), talkRepositoryProvider.get());
  }

  /**
   * Wraps the three providers in a new factory without resolving any of them.
   */
  public static GetGameQuizNextQuestionUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITalkRepository> talkRepositoryProvider) {
    return new GetGameQuizNextQuestionUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, talkRepositoryProvider);
  }

  /**
   * Takes dependencies that have already been resolved.
   */
  public static GetGameQuizNextQuestionUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, ITalkRepository talkRepository) {
    return new GetGameQuizNextQuestionUseCase(threadExecutor, postExecutionThread, talkRepository);
  }
}
