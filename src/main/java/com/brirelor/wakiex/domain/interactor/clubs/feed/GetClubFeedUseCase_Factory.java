/*
 * Supplies GetClubFeedUseCase objects for Dagger. Providers for the thread executor,
 * post-execution thread and club feed repository are stored once and resolved each time get() is
 * invoked. The resolved values pass through newInstance to the use case constructor, so each
 * request gets its own use case instance.
 */
package com.brirelor.wakiex.domain.interactor.clubs.feed;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IClubFeedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetClubFeedUseCase_Factory implements Factory<GetClubFeedUseCase> {
  /**
   * Deferred dependency; nothing is looked up until a use case is requested.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IClubFeedRepository> clubFeedRepositoryProvider;

  public GetClubFeedUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IClubFeedRepository> clubFeedRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.clubFeedRepositoryProvider = clubFeedRepositoryProvider;
  }

  @Override
  public GetClubFeedUseCase get() {
    // Asks each provider in turn, in executor, post-thread, repository order, then delegates
    // construction to newInstance.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), clubFeedRepositoryProvider.get());
  }

  public static GetClubFeedUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IClubFeedRepository> clubFeedRepositoryProvider) {
    // A static alternative to the constructor that also leaves the providers unresolved.
    return new GetClubFeedUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, clubFeedRepositoryProvider);
  }

  /**
   * Skips the providers and wires already-resolved dependencies straight into the use case.
   */
  public static GetClubFeedUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IClubFeedRepository clubFeedRepository) {
    return new GetClubFeedUseCase(threadExecutor, postExecutionThread, clubFeedRepository);
  }
}
