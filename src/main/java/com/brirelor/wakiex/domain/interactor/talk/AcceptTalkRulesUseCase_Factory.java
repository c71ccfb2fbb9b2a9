/*
 * Creates AcceptTalkRulesUseCase objects for Dagger, taking a thread executor, a post-execution
 * thread and a talk repository from three providers and handing them to the use case constructor
 * through newInstance.
 */
package com.brirelor.wakiex.domain.interactor.talk;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ITalkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AcceptTalkRulesUseCase_Factory implements Factory<AcceptTalkRulesUseCase> {
  /**
   * Holding providers defers resolution of each dependency until get runs.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ITalkRepository> talkRepositoryProvider;

  public AcceptTalkRulesUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITalkRepository> talkRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.talkRepositoryProvider = talkRepositoryProvider;
  }

  /**
   * A new use case comes back from every call, built from values the three providers return at
   * that moment; nothing is cached in this factory.
   */
  @Override
  public AcceptTalkRulesUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), talkRepositoryProvider.get());
  }

  /**
   * Equivalent to calling the constructor; the providers are kept exactly as passed, without
   * checks.
   */
  public static AcceptTalkRulesUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITalkRepository> talkRepositoryProvider) {
    return new AcceptTalkRulesUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, talkRepositoryProvider);
  }

  /**
   * Builds the use case straight from supplied dependencies, so it can be used without any
   * provider; get delegates here.
   */
  public static AcceptTalkRulesUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, ITalkRepository talkRepository) {
    return new AcceptTalkRulesUseCase(threadExecutor, postExecutionThread, talkRepository);
  }
}
