/*
 * Creates SelectMiniGameChooseAnswerButtonUseCase objects for Dagger from three providers kept in
 * final fields; each get() call reads all three and sends the values through newInstance into the
 * use case constructor, and create() builds the factory itself statically.
 */
package com.brirelor.wakiex.domain.interactor.talk;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ITalkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectMiniGameChooseAnswerButtonUseCase_Factory implements Factory<SelectMiniGameChooseAnswerButtonUseCase> {
  /**
   * Fields are final and set once, so the factory always draws from the same providers.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ITalkRepository> talkRepositoryProvider;

  public SelectMiniGameChooseAnswerButtonUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITalkRepository> talkRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.talkRepositoryProvider = talkRepositoryProvider;
  }

  @Override
  public SelectMiniGameChooseAnswerButtonUseCase get() {
    // The providers are called in field order, executor first and repository last, and an
    // exception from any of them stops the call before the use case is constructed.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), talkRepositoryProvider.get());
  }

  public static SelectMiniGameChooseAnswerButtonUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITalkRepository> talkRepositoryProvider) {
    return new SelectMiniGameChooseAnswerButtonUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, talkRepositoryProvider);
  }

  /**
   * Shared by get() and direct callers, keeping one construction path.
   */
  public static SelectMiniGameChooseAnswerButtonUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, ITalkRepository talkRepository) {
    return new SelectMiniGameChooseAnswerButtonUseCase(threadExecutor, postExecutionThread, talkRepository);
  }
}
