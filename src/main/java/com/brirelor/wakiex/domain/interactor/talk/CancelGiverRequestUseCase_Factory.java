/*
 * Supplies CancelGiverRequestUseCase instances to Dagger. It resolves a ThreadExecutor, a
 * PostExecutionThread and an ITalkRepository from three stored providers and hands them
 * positionally to the use case constructor. The providers are captured once. Every get() resolves
 * them again and goes through newInstance, which also serves callers that construct the use case
 * by hand.
 */
package com.brirelor.wakiex.domain.interactor.talk;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ITalkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CancelGiverRequestUseCase_Factory implements Factory<CancelGiverRequestUseCase> {
  /**
   * Provider fields are final, so the same three sources feed every use case this factory builds.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ITalkRepository> talkRepositoryProvider;

  /**
   * Only assigns the providers; no null check is made and nothing is resolved at this point.
   */
  public CancelGiverRequestUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITalkRepository> talkRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.talkRepositoryProvider = talkRepositoryProvider;
  }

  /**
   * Evaluates provider lookups left to right, executor first and repository last, and constructs a
   * new use case on each call.
   */
  @Override
  public CancelGiverRequestUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), talkRepositoryProvider.get());
  }

  /**
   * Static entry point equivalent to invoking the constructor.
   */
  public static CancelGiverRequestUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITalkRepository> talkRepositoryProvider) {
    return new CancelGiverRequestUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, talkRepositoryProvider);
  }

  /**
   * Direct construction from concrete dependencies, with no provider lookup.
   */
  public static CancelGiverRequestUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, ITalkRepository talkRepository) {
    return new CancelGiverRequestUseCase(threadExecutor, postExecutionThread, talkRepository);
  }
}
