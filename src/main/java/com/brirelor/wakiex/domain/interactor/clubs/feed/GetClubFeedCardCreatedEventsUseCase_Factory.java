/*
 * Produces GetClubFeedCardCreatedEventsUseCase instances for Dagger's Factory interface. Three
 * providers are captured at construction and resolved lazily in get(); the resolved executor,
 * post-execution thread and feed repository then flow through newInstance into the use case
 * constructor. Each get() call builds a separate use case instead of returning a cached one.
 */
package com.brirelor.wakiex.domain.interactor.clubs.feed;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IClubFeedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetClubFeedCardCreatedEventsUseCase_Factory implements Factory<GetClubFeedCardCreatedEventsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * The feed repository is fetched from this provider on every get() call. Whether that yields a
   * shared repository depends on the provider's scope.
   */
  private final Provider<IClubFeedRepository> clubFeedRepositoryProvider;

  public GetClubFeedCardCreatedEventsUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IClubFeedRepository> clubFeedRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.clubFeedRepositoryProvider = clubFeedRepositoryProvider;
  }

  @Override
  public GetClubFeedCardCreatedEventsUseCase get() {
    // Resolves the thread executor first, then the post-execution thread, then the feed
    // repository.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), clubFeedRepositoryProvider.get());
  }

  public static GetClubFeedCardCreatedEventsUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IClubFeedRepository> clubFeedRepositoryProvider) {
    // Only wraps the providers; no dependency is resolved until get() is called.
    return new GetClubFeedCardCreatedEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, clubFeedRepositoryProvider);
  }

  /**
   * Constructs the use case directly from resolved values, without consulting any provider.
   */
  public static GetClubFeedCardCreatedEventsUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IClubFeedRepository clubFeedRepository) {
    return new GetClubFeedCardCreatedEventsUseCase(threadExecutor, postExecutionThread, clubFeedRepository);
  }
}
