/*
 * Constructs SetTalkRequestAutogiftUseCase objects on demand. The factory keeps three providers.
 * get() resolves a ThreadExecutor, a PostExecutionThread and an ITalkRepository from them and
 * hands the values to newInstance, which calls the use case constructor with them unchanged.
 */
package com.brirelor.wakiex.domain.interactor.talk;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ITalkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetTalkRequestAutogiftUseCase_Factory implements Factory<SetTalkRequestAutogiftUseCase> {
  /**
   * Set once and final, like the two provider fields after it, so the factory holds no mutable
   * state.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ITalkRepository> talkRepositoryProvider;

  public SetTalkRequestAutogiftUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ITalkRepository> talkRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.talkRepositoryProvider = talkRepositoryProvider;
  }

  @Override
  public SetTalkRequestAutogiftUseCase get() {
    // Each call repeats all three lookups in argument order and returns a fresh use case.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), talkRepositoryProvider.get());
  }

  public static SetTalkRequestAutogiftUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ITalkRepository> talkRepositoryProvider) {
    return new SetTalkRequestAutogiftUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, talkRepositoryProvider);
  }

  /**
   * Lets callers bypass the providers and supply the dependencies directly.
   */
  public static SetTalkRequestAutogiftUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, ITalkRepository talkRepository) {
    return new SetTalkRequestAutogiftUseCase(threadExecutor, postExecutionThread, talkRepository);
  }
}
