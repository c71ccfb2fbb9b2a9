/*
 * Creates MarkClubFeedAsReadUseCase instances for Dagger's Factory contract. The three providers
 * saved at construction are resolved inside get(), and the resulting executor, post-execution
 * thread and feed repository are passed through newInstance to the use case constructor. Because
 * get() never stores its result, each call returns a distinct use case.
 */
package com.brirelor.wakiex.domain.interactor.clubs.feed;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IClubFeedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarkClubFeedAsReadUseCase_Factory implements Factory<MarkClubFeedAsReadUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Resolved on every get(), so the repository instance depends on how this provider is scoped.
   */
  private final Provider<IClubFeedRepository> clubFeedRepositoryProvider;

  public MarkClubFeedAsReadUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IClubFeedRepository> clubFeedRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.clubFeedRepositoryProvider = clubFeedRepositoryProvider;
  }

  @Override
  public MarkClubFeedAsReadUseCase get() {
    // Provider order here must match the parameter order of newInstance: executor, post-execution
    // thread, repository.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), clubFeedRepositoryProvider.get());
  }

  public static MarkClubFeedAsReadUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IClubFeedRepository> clubFeedRepositoryProvider) {
    // Stores the providers unchanged; they are resolved later, when get() is called.
    return new MarkClubFeedAsReadUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, clubFeedRepositoryProvider);
  }

  /**
   * Direct construction from already-resolved dependencies, bypassing the stored providers.
   */
  public static MarkClubFeedAsReadUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IClubFeedRepository clubFeedRepository) {
    return new MarkClubFeedAsReadUseCase(threadExecutor, postExecutionThread, clubFeedRepository);
  }
}
