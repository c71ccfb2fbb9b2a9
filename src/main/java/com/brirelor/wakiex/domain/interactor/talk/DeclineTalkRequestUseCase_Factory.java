/*
 * Supplies DeclineTalkRequestUseCase objects to Dagger by drawing a thread executor, a
 * post-execution thread and an ITalkRepository from three providers and passing them, in that
 * order, to the use case constructor. The providers are captured at construction. Each get()
 * resolves them and delegates to newInstance, which also lets callers with ready dependencies
 * build the use case directly.
 */
package com.brirelor.wakiex.domain.interactor.talk;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ITalkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeclineTalkRequestUseCase_Factory implements Factory<DeclineTalkRequestUseCase> {
  /**
   * Final provider fields make up the factory's entire state and are never reassigned.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ITalkRepository> talkRepositoryProvider;

  /**
   * Assigns the providers without validation, so a null provider surfaces only when get()
   * dereferences it.
   */
  public DeclineTalkRequestUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITalkRepository> talkRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.talkRepositoryProvider = talkRepositoryProvider;
  }

  /**
   * Resolves the executor provider first and the talk repository last, producing a new use case on
   * every call.
   */
  @Override
  public DeclineTalkRequestUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), talkRepositoryProvider.get());
  }

  /**
   * Static alternative to the constructor with the same arguments and result.
   */
  public static DeclineTalkRequestUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITalkRepository> talkRepositoryProvider) {
    return new DeclineTalkRequestUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, talkRepositoryProvider);
  }

  /**
   * Lets callers holding concrete dependencies build the use case without providers.
   */
  public static DeclineTalkRequestUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, ITalkRepository talkRepository) {
    return new DeclineTalkRequestUseCase(threadExecutor, postExecutionThread, talkRepository);
  }
}
