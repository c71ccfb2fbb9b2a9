/*
 * Builds SelectMiniGameLongGameQuestionUseCase objects for Dagger: a get() call pulls one thread
 * executor, one post-execution thread and one talk repository from the stored providers and passes
 * them to newInstance, which runs the use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.talk;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ITalkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectMiniGameLongGameQuestionUseCase_Factory implements Factory<SelectMiniGameLongGameQuestionUseCase> {
  /**
   * Read on every get(); the factory keeps no earlier result.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ITalkRepository> talkRepositoryProvider;

  public SelectMiniGameLongGameQuestionUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITalkRepository> talkRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.talkRepositoryProvider = talkRepositoryProvider;
  }

  @Override
  public SelectMiniGameLongGameQuestionUseCase get() {
    // Arguments resolve left to right, so if the executor provider throws, the other two providers
    // are never called.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), talkRepositoryProvider.get());
  }

  public static SelectMiniGameLongGameQuestionUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITalkRepository> talkRepositoryProvider) {
    // Creates a fresh factory on each call; two factories built from the same providers behave
    // identically.
    return new SelectMiniGameLongGameQuestionUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, talkRepositoryProvider);
  }

  public static SelectMiniGameLongGameQuestionUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, ITalkRepository talkRepository) {
    // Parameter order mirrors the use case constructor, which get() depends on.
    return new SelectMiniGameLongGameQuestionUseCase(threadExecutor, postExecutionThread, talkRepository);
  }
}
