/*
 * Provides SelectMiniGameChooseRightAnswerButtonUseCase instances through Dagger's Factory
 * interface: the constructor stores three providers, get() resolves them and delegates to
 * newInstance, and newInstance calls the use case constructor with executor, post-execution thread
 * and repository in that order.
 */
package com.brirelor.wakiex.domain.interactor.talk;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ITalkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectMiniGameChooseRightAnswerButtonUseCase_Factory implements Factory<SelectMiniGameChooseRightAnswerButtonUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ITalkRepository> talkRepositoryProvider;

  /**
   * Stores the providers as given; a null one goes unnoticed until get() calls it and throws a
   * NullPointerException.
   */
  public SelectMiniGameChooseRightAnswerButtonUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITalkRepository> talkRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.talkRepositoryProvider = talkRepositoryProvider;
  }

  @Override
  public SelectMiniGameChooseRightAnswerButtonUseCase get() {
    // A new use case object results from each call, even though providers may hand back shared
    // dependencies.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), talkRepositoryProvider.get());
  }

  /**
   * Same effect as the public constructor, offered as a static method.
   */
  public static SelectMiniGameChooseRightAnswerButtonUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITalkRepository> talkRepositoryProvider) {
    return new SelectMiniGameChooseRightAnswerButtonUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, talkRepositoryProvider);
  }

  /**
   * Bypasses the providers entirely.
   */
  public static SelectMiniGameChooseRightAnswerButtonUseCase newInstance(
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
      ITalkRepository talkRepository) {
    return new SelectMiniGameChooseRightAnswerButtonUseCase(threadExecutor, postExecutionThread, talkRepository);
  }
}
