/*
 * Produces ConfirmGiverCallUseCase instances for Dagger from three providers that yield a
 * ThreadExecutor, a PostExecutionThread and an ITalkRepository. The constructor and create just
 * capture those providers. Each get() resolves them in that order and passes the results through
 * newInstance to the use case constructor, the same path used when a caller already holds the
 * dependencies.
 */
package com.brirelor.wakiex.domain.interactor.talk;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ITalkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmGiverCallUseCase_Factory implements Factory<ConfirmGiverCallUseCase> {
  /**
   * These provider fields are final and set once, so the factory's inputs never change after
   * construction.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ITalkRepository> talkRepositoryProvider;

  /**
   * Keeps the providers without resolving them, deferring all dependency creation to get().
   */
  public ConfirmGiverCallUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITalkRepository> talkRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.talkRepositoryProvider = talkRepositoryProvider;
  }

  /**
   * Resolves the three providers left to right per call and always returns a newly built use case.
   */
  @Override
  public ConfirmGiverCallUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), talkRepositoryProvider.get());
  }

  /**
   * Static shortcut that forwards its arguments unchanged to the constructor.
   */
  public static ConfirmGiverCallUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITalkRepository> talkRepositoryProvider) {
    return new ConfirmGiverCallUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, talkRepositoryProvider);
  }

  /**
   * Constructs the use case straight from given objects, with no provider lookup.
   */
  public static ConfirmGiverCallUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, ITalkRepository talkRepository) {
    return new ConfirmGiverCallUseCase(threadExecutor, postExecutionThread, talkRepository);
  }
}
