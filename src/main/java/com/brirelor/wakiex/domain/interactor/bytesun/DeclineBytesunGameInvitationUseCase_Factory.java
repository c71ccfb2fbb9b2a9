/*
 * Produces DeclineBytesunGameInvitationUseCase objects on demand through Dagger's Factory
 * contract. Three providers, given to create or the constructor, are read on every get call, and
 * the resolved thread executor, post-execution thread and repository go through newInstance into
 * the use case constructor. Nothing is cached here, so whether a dependency is shared or fresh
 * depends on each provider's binding.
 */
package com.brirelor.wakiex.domain.interactor.bytesun;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IBytesunGamesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeclineBytesunGameInvitationUseCase_Factory implements Factory<DeclineBytesunGameInvitationUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IBytesunGamesRepository> bytesunGamesRepositoryProvider;

  public DeclineBytesunGameInvitationUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IBytesunGamesRepository> bytesunGamesRepositoryProvider) {
    // Only the providers are kept, so building the factory costs nothing and defers every lookup
    // to get.
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.bytesunGamesRepositoryProvider = bytesunGamesRepositoryProvider;
  }

  @Override
  public DeclineBytesunGameInvitationUseCase get() {
    // Returns a distinct use case on every call. The three providers are called left to right, and
    // a failure in any of them stops the call before the constructor runs.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), bytesunGamesRepositoryProvider.get());
  }

  /**
   * Static entry point equivalent to the public constructor, returning a factory bound to the
   * given providers.
   */
  public static DeclineBytesunGameInvitationUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IBytesunGamesRepository> bytesunGamesRepositoryProvider) {
    return new DeclineBytesunGameInvitationUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, bytesunGamesRepositoryProvider);
  }

  public static DeclineBytesunGameInvitationUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IBytesunGamesRepository bytesunGamesRepository) {
    return new DeclineBytesunGameInvitationUseCase(threadExecutor, postExecutionThread, bytesunGamesRepository);
  }
}
