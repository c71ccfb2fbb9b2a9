/*
 * Supplies MiniGameNextRoundUseCase instances through Dagger's Factory contract; the three
 * providers given at construction are read on each get(), and their values pass through
 * newInstance into the use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.talk;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ITalkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MiniGameNextRoundUseCase_Factory implements Factory<MiniGameNextRoundUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ITalkRepository> talkRepositoryProvider;

  /**
   * A null provider is accepted here and only causes a NullPointerException once get() calls it.
   */
  public MiniGameNextRoundUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITalkRepository> talkRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.talkRepositoryProvider = talkRepositoryProvider;
  }

  @Override
  public MiniGameNextRoundUseCase get() {
    // If any provider throws, the exception propagates from get() and no use case is built,
    // because the constructor runs only after all three arguments are resolved.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), talkRepositoryProvider.get());
  }

  public static MiniGameNextRoundUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITalkRepository> talkRepositoryProvider) {
    return new MiniGameNextRoundUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, talkRepositoryProvider);
  }

  /**
   * Direct construction without providers.
   */
  public static MiniGameNextRoundUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, ITalkRepository talkRepository) {
    return new MiniGameNextRoundUseCase(threadExecutor, postExecutionThread, talkRepository);
  }
}
