/*
 * Builds CloseSurveyPopupUseCase objects for Dagger by resolving a thread executor, a
 * post-execution thread and an ITalkRepository from providers and passing them, in that order, to
 * the use case constructor. The factory holds only the three providers. get() resolves them per
 * call and forwards to newInstance, which callers can also use with dependencies they already own.
 */
package com.brirelor.wakiex.domain.interactor.talk;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ITalkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CloseSurveyPopupUseCase_Factory implements Factory<CloseSurveyPopupUseCase> {
  /**
   * The final provider fields fix the dependency sources for every use case this factory returns.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ITalkRepository> talkRepositoryProvider;

  /**
   * Stores the providers as given; a null one is not caught here and fails on the first get().
   */
  public CloseSurveyPopupUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITalkRepository> talkRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.talkRepositoryProvider = talkRepositoryProvider;
  }

  /**
   * Asks each provider in turn, executor, thread, then repository, and returns a newly created use
   * case every time.
   */
  @Override
  public CloseSurveyPopupUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), talkRepositoryProvider.get());
  }

  /**
   * Static equivalent of the public constructor.
   */
  public static CloseSurveyPopupUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITalkRepository> talkRepositoryProvider) {
    return new CloseSurveyPopupUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, talkRepositoryProvider);
  }

  /**
   * Builds the use case directly from ready objects, skipping the providers.
   */
  public static CloseSurveyPopupUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, ITalkRepository talkRepository) {
    return new CloseSurveyPopupUseCase(threadExecutor, postExecutionThread, talkRepository);
  }
}
