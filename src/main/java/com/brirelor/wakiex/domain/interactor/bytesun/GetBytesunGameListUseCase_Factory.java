/*
 * Supplies GetBytesunGameListUseCase instances through Dagger's Factory interface. The three
 * providers are fixed at construction. A get call reads each provider once, in argument order, and
 * newInstance passes the values to the use case constructor. The factory holds no other state, so
 * calls are independent of one another.
 */
package com.brirelor.wakiex.domain.interactor.bytesun;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IBytesunGamesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Acts as the Provider for this use case, so each request for it in the graph becomes a call to
 * get.
 */
public final class GetBytesunGameListUseCase_Factory implements Factory<GetBytesunGameListUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IBytesunGamesRepository> bytesunGamesRepositoryProvider;

  public GetBytesunGameListUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IBytesunGamesRepository> bytesunGamesRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.bytesunGamesRepositoryProvider = bytesunGamesRepositoryProvider;
  }

  @Override
  public GetBytesunGameListUseCase get() {
    // Never returns a cached use case; the providers decide whether the executor, thread and
    // repository inside it are new or shared.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), bytesunGamesRepositoryProvider.get());
  }

  /**
   * Static counterpart of the public constructor; both leave provider lookups to a later get call.
   */
  public static GetBytesunGameListUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IBytesunGamesRepository> bytesunGamesRepositoryProvider) {
    return new GetBytesunGameListUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, bytesunGamesRepositoryProvider);
  }

  public static GetBytesunGameListUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IBytesunGamesRepository bytesunGamesRepository) {
    return new GetBytesunGameListUseCase(threadExecutor, postExecutionThread, bytesunGamesRepository);
  }
}
