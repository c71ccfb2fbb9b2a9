/*
 * Supplies AcceptBytesunGameInvitationUseCase instances to Dagger: create or the constructor keeps
 * three providers, and each get call resolves a ThreadExecutor, a PostExecutionThread and an
 * IBytesunGamesRepository from them and passes them to newInstance, which runs the use case
 * constructor. The factory keeps no state beyond those providers. Whether two use cases share a
 * dependency is therefore decided only by how each provider is bound.
 */
package com.brirelor.wakiex.domain.interactor.bytesun;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IBytesunGamesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AcceptBytesunGameInvitationUseCase_Factory implements Factory<AcceptBytesunGameInvitationUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IBytesunGamesRepository> bytesunGamesRepositoryProvider;

  public AcceptBytesunGameInvitationUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IBytesunGamesRepository> bytesunGamesRepositoryProvider) {
    // The providers are stored without being called, so no dependency is resolved until get runs.
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.bytesunGamesRepositoryProvider = bytesunGamesRepositoryProvider;
  }

  @Override
  public AcceptBytesunGameInvitationUseCase get() {
    // Each call makes a new use case, querying the providers in argument order: thread executor,
    // post-execution thread, then repository. If any provider throws, no use case is built.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), bytesunGamesRepositoryProvider.get());
  }

  public static AcceptBytesunGameInvitationUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IBytesunGamesRepository> bytesunGamesRepositoryProvider) {
    return new AcceptBytesunGameInvitationUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, bytesunGamesRepositoryProvider);
  }

  /**
   * Lets callers that already hold concrete dependencies build the use case directly, without
   * wrapping them in providers first.
   */
  public static AcceptBytesunGameInvitationUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IBytesunGamesRepository bytesunGamesRepository) {
    return new AcceptBytesunGameInvitationUseCase(threadExecutor, postExecutionThread, bytesunGamesRepository);
  }
}
