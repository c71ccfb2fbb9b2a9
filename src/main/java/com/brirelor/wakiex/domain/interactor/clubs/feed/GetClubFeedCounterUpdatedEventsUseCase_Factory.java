/*
 * Makes GetClubFeedCounterUpdatedEventsUseCase instances available through Dagger. The constructor
 * captures three providers; get() resolves them and hands the executor, post-execution thread and
 * feed repository to newInstance, which invokes the use case constructor. There is no caching, so
 * every get() produces a fresh use case object.
 */
package com.brirelor.wakiex.domain.interactor.clubs.feed;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IClubFeedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetClubFeedCounterUpdatedEventsUseCase_Factory implements Factory<GetClubFeedCounterUpdatedEventsUseCase> {
  /**
   * A null provider is not rejected here; it causes a NullPointerException later, when get()
   * dereferences it.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IClubFeedRepository> clubFeedRepositoryProvider;

  public GetClubFeedCounterUpdatedEventsUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IClubFeedRepository> clubFeedRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.clubFeedRepositoryProvider = clubFeedRepositoryProvider;
  }

  @Override
  public GetClubFeedCounterUpdatedEventsUseCase get() {
    // The three provider lookups run in argument order on each call, and only after all three
    // succeed is the use case created.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), clubFeedRepositoryProvider.get());
  }

  public static GetClubFeedCounterUpdatedEventsUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IClubFeedRepository> clubFeedRepositoryProvider) {
    // Same effect as calling the constructor with these providers.
    return new GetClubFeedCounterUpdatedEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, clubFeedRepositoryProvider);
  }

  public static GetClubFeedCounterUpdatedEventsUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IClubFeedRepository clubFeedRepository) {
    // Shared construction path for get() and for callers that already hold resolved dependencies.
    return new GetClubFeedCounterUpdatedEventsUseCase(threadExecutor, postExecutionThread, clubFeedRepository);
  }
}
