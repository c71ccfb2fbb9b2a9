/*
 * Builds GetMiniGameLongGameQuestionSelectedEventsUseCase instances for Dagger: the constructor
 * keeps three providers, and each get() pulls one value from each and hands them to newInstance,
 * which calls the use case constructor in the same argument order.
 */
package com.brirelor.wakiex.domain.interactor.talk;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ITalkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMiniGameLongGameQuestionSelectedEventsUseCase_Factory implements Factory<GetMiniGameLongGameQuestionSelectedEventsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ITalkRepository> talkRepositoryProvider;

  /**
   * Providers are stored unchecked, so a null one fails with a NullPointerException only when
   * get() first calls it.
   */
  public GetMiniGameLongGameQuestionSelectedEventsUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITalkRepository> talkRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.talkRepositoryProvider = talkRepositoryProvider;
  }

  @Override
  public GetMiniGameLongGameQuestionSelectedEventsUseCase get() {
    // Arguments are evaluated left to right, so the executor provider is asked first and the
    // repository provider last; whether each returns a new or shared object is up to that
    // provider.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), talkRepositoryProvider.get());
  }

  public static GetMiniGameLongGameQuestionSelectedEventsUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITalkRepository> talkRepositoryProvider) {
    return new GetMiniGameLongGameQuestionSelectedEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, talkRepositoryProvider);
  }

  /**
   * Bypasses the providers for callers that already hold all three dependencies.
   */
  public static GetMiniGameLongGameQuestionSelectedEventsUseCase newInstance(
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
      ITalkRepository talkRepository) {
    return new GetMiniGameLongGameQuestionSelectedEventsUseCase(threadExecutor, postExecutionThread, talkRepository);
  }
}
