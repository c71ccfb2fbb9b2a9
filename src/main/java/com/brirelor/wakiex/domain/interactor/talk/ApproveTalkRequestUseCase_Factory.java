/*
 * Supplies ApproveTalkRequestUseCase instances to Dagger by drawing a thread executor, a
 * post-execution thread and an ITalkRepository from three providers and passing them, in that
 * order, to the use case's constructor. Construction of the factory only captures the providers.
 * Each get() resolves them and delegates to newInstance, which callers holding ready-made
 * dependencies can also use directly.
 */
package com.brirelor.wakiex.domain.interactor.talk;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ITalkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApproveTalkRequestUseCase_Factory implements Factory<ApproveTalkRequestUseCase> {
  /**
   * Each provider field is final and written once, so the factory's dependency sources stay fixed
   * for its lifetime.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ITalkRepository> talkRepositoryProvider;

  /**
   * Saves the providers unchecked, so a null provider only shows up when get() runs.
   */
  public ApproveTalkRequestUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITalkRepository> talkRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.talkRepositoryProvider = talkRepositoryProvider;
  }

  /**
   * Resolves the three providers left to right on every call and always returns a newly
   * constructed use case.
   */
  @Override
  public ApproveTalkRequestUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), talkRepositoryProvider.get());
  }

  /**
   * Static factory method that simply forwards to the constructor.
   */
  public static ApproveTalkRequestUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITalkRepository> talkRepositoryProvider) {
    return new ApproveTalkRequestUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, talkRepositoryProvider);
  }

  /**
   * Builds the use case from objects the caller already has, with no provider involvement.
   */
  public static ApproveTalkRequestUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, ITalkRepository talkRepository) {
    return new ApproveTalkRequestUseCase(threadExecutor, postExecutionThread, talkRepository);
  }
}
