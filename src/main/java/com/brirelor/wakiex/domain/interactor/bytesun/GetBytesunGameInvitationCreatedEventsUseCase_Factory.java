/*
 * Builds GetBytesunGameInvitationCreatedEventsUseCase objects for Dagger. The create method or the
 * constructor stores providers for a ThreadExecutor, a PostExecutionThread and an
 * IBytesunGamesRepository. Each get call asks every provider once and hands the results to
 * newInstance, which constructs the use case. Because only the providers are held, a dependency is
 * shared only when its own binding shares it.
 */
package com.brirelor.wakiex.domain.interactor.bytesun;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IBytesunGamesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetBytesunGameInvitationCreatedEventsUseCase_Factory implements Factory<GetBytesunGameInvitationCreatedEventsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IBytesunGamesRepository> bytesunGamesRepositoryProvider;

  public GetBytesunGameInvitationCreatedEventsUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IBytesunGamesRepository> bytesunGamesRepositoryProvider) {
    // No provider is invoked here; constructing the factory never triggers creation of the
    // executor, thread or repository.
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.bytesunGamesRepositoryProvider = bytesunGamesRepositoryProvider;
  }

  @Override
  public GetBytesunGameInvitationCreatedEventsUseCase get() {
    // A new use case comes back on each call. Its dependencies are fresh or reused according to
    // the providers, and any provider failure propagates out of this method.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), bytesunGamesRepositoryProvider.get());
  }

  public static GetBytesunGameInvitationCreatedEventsUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IBytesunGamesRepository> bytesunGamesRepositoryProvider) {
    return new GetBytesunGameInvitationCreatedEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, bytesunGamesRepositoryProvider);
  }

  /**
   * Static constructor bridge that takes already resolved dependencies, so it can be used without
   * any providers or Dagger component.
   */
  public static GetBytesunGameInvitationCreatedEventsUseCase newInstance(
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
      IBytesunGamesRepository bytesunGamesRepository) {
    return new GetBytesunGameInvitationCreatedEventsUseCase(threadExecutor, postExecutionThread, bytesunGamesRepository);
  }
}
