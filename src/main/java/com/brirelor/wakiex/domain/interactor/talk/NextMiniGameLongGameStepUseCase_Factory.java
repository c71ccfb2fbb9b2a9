/*
 * Builds NextMiniGameLongGameStepUseCase objects for Dagger: three providers are held for the
 * factory's lifetime, and each get() takes one value from each and forwards them through
 * newInstance to the use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.talk;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ITalkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NextMiniGameLongGameStepUseCase_Factory implements Factory<NextMiniGameLongGameStepUseCase> {
  /**
   * Asked first in get(), since Java evaluates the arguments of newInstance from left to right.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ITalkRepository> talkRepositoryProvider;

  public NextMiniGameLongGameStepUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITalkRepository> talkRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.talkRepositoryProvider = talkRepositoryProvider;
  }

  @Override
  public NextMiniGameLongGameStepUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), talkRepositoryProvider.get());
  }

  /**
   * Static alternative to calling the constructor, returning a new factory each time without
   * validating the providers.
   */
  public static NextMiniGameLongGameStepUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITalkRepository> talkRepositoryProvider) {
    return new NextMiniGameLongGameStepUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, talkRepositoryProvider);
  }

  /**
   * Both get() and outside callers end here, so a change to the use case constructor's parameters
   * must be mirrored in this signature and in get().
   */
  public static NextMiniGameLongGameStepUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, ITalkRepository talkRepository) {
    return new NextMiniGameLongGameStepUseCase(threadExecutor, postExecutionThread, talkRepository);
  }
}
