/*
 * Creates SendBytesunGameInvitationUseCase objects for the Dagger graph. Create or the constructor
 * stores providers for the thread executor, the post-execution thread and the games repository.
 * Each get resolves all three and hands them to newInstance, which calls the use case constructor.
 * Since the factory caches nothing, dependency reuse depends wholly on the provider bindings.
 */
package com.brirelor.wakiex.domain.interactor.bytesun;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IBytesunGamesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendBytesunGameInvitationUseCase_Factory implements Factory<SendBytesunGameInvitationUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IBytesunGamesRepository> bytesunGamesRepositoryProvider;

  public SendBytesunGameInvitationUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IBytesunGamesRepository> bytesunGamesRepositoryProvider) {
    // Storing providers instead of instances defers all dependency lookups until a use case is
    // actually requested.
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.bytesunGamesRepositoryProvider = bytesunGamesRepositoryProvider;
  }

  @Override
  public SendBytesunGameInvitationUseCase get() {
    // Each call builds a separate use case. The providers are queried left to right, and if one
    // throws, the later ones are never called.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), bytesunGamesRepositoryProvider.get());
  }

  public static SendBytesunGameInvitationUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IBytesunGamesRepository> bytesunGamesRepositoryProvider) {
    return new SendBytesunGameInvitationUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, bytesunGamesRepositoryProvider);
  }

  /**
   * Builds the use case directly from concrete dependencies, bypassing the providers held by any
   * factory instance.
   */
  public static SendBytesunGameInvitationUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IBytesunGamesRepository bytesunGamesRepository) {
    return new SendBytesunGameInvitationUseCase(threadExecutor, postExecutionThread, bytesunGamesRepository);
  }
}
