/*
 * Builds UpdateClubUseCase objects for Dagger. Three providers are kept in final fields. get()
 * obtains the thread executor, post-execution thread and clubs repository from them and passes
 * them to newInstance, which creates the use case.
 */
package com.brirelor.wakiex.domain.interactor.clubs;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IClubsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateClubUseCase_Factory implements Factory<UpdateClubUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IClubsRepository> clubsRepositoryProvider;

  public UpdateClubUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IClubsRepository> clubsRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.clubsRepositoryProvider = clubsRepositoryProvider;
  }

  @Override
  public UpdateClubUseCase get() {
    // No caching happens here. Each get() resolves the providers anew and returns a different use
    // case object.
    return newInstance(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        clubsRepositoryProvider.get());
  }

  /**
   * Returns a factory around the given providers, so callers need not use new.
   */
  public static UpdateClubUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IClubsRepository> clubsRepositoryProvider) {
    return new UpdateClubUseCase_Factory(
        threadExecutorProvider,
        postExecutionThreadProvider,
        clubsRepositoryProvider);
  }

  /**
   * Direct construction with known dependencies. They are forwarded unchanged to the use case
   * constructor.
   */
  public static UpdateClubUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IClubsRepository clubsRepository) {
    return new UpdateClubUseCase(threadExecutor, postExecutionThread, clubsRepository);
  }
}
