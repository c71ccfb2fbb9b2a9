/*
 * Hands out GetBytesunGameFinishedEventsUseCase objects through Dagger's Factory interface. The
 * providers set at construction are unused until get is called. Each get then resolves the
 * executor, post-execution thread and games repository, and feeds them to newInstance and on to
 * the use case constructor. No resolved value outlives a single get call.
 */
package com.brirelor.wakiex.domain.interactor.bytesun;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IBytesunGamesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Serves as the Provider for this use case inside the object graph, so each injection point that
 * asks for it goes through get.
 */
public final class GetBytesunGameFinishedEventsUseCase_Factory implements Factory<GetBytesunGameFinishedEventsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IBytesunGamesRepository> bytesunGamesRepositoryProvider;

  public GetBytesunGameFinishedEventsUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IBytesunGamesRepository> bytesunGamesRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.bytesunGamesRepositoryProvider = bytesunGamesRepositoryProvider;
  }

  @Override
  public GetBytesunGameFinishedEventsUseCase get() {
    // Resolution order is the thread executor, then the post-execution thread, then the
    // repository. An exception from one provider leaves the later ones uncalled.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), bytesunGamesRepositoryProvider.get());
  }

  /**
   * Same result as calling the constructor; it gives the component a static way to bind the three
   * providers.
   */
  public static GetBytesunGameFinishedEventsUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IBytesunGamesRepository> bytesunGamesRepositoryProvider) {
    return new GetBytesunGameFinishedEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, bytesunGamesRepositoryProvider);
  }

  public static GetBytesunGameFinishedEventsUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IBytesunGamesRepository bytesunGamesRepository) {
    return new GetBytesunGameFinishedEventsUseCase(threadExecutor, postExecutionThread, bytesunGamesRepository);
  }
}
