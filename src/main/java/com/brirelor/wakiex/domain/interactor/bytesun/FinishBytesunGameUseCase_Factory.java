/*
 * Creates FinishBytesunGameUseCase instances for Dagger by holding providers for a ThreadExecutor,
 * a PostExecutionThread and an IBytesunGamesRepository. On each get it pulls one value from every
 * provider and passes the three to newInstance, which calls the use case constructor. The factory
 * holds no cache of its own, so reuse of a dependency across use cases rests with the provider
 * bindings.
 */
package com.brirelor.wakiex.domain.interactor.bytesun;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IBytesunGamesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FinishBytesunGameUseCase_Factory implements Factory<FinishBytesunGameUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IBytesunGamesRepository> bytesunGamesRepositoryProvider;

  public FinishBytesunGameUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IBytesunGamesRepository> bytesunGamesRepositoryProvider) {
    // Keeping providers rather than resolved values means a dependency that is costly or not yet
    // ready is fetched only when a use case is requested.
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.bytesunGamesRepositoryProvider = bytesunGamesRepositoryProvider;
  }

  @Override
  public FinishBytesunGameUseCase get() {
    // Two calls give two separate use case objects, each built from whatever the providers return
    // at that moment.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), bytesunGamesRepositoryProvider.get());
  }

  public static FinishBytesunGameUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IBytesunGamesRepository> bytesunGamesRepositoryProvider) {
    return new FinishBytesunGameUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, bytesunGamesRepositoryProvider);
  }

  /**
   * Skips the providers entirely; tests or other code holding the three dependencies can build the
   * use case in one step.
   */
  public static FinishBytesunGameUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IBytesunGamesRepository bytesunGamesRepository) {
    return new FinishBytesunGameUseCase(threadExecutor, postExecutionThread, bytesunGamesRepository);
  }
}
