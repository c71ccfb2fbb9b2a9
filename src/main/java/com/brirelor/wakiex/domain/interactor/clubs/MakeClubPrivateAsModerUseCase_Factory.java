/*
 * Creates MakeClubPrivateAsModerUseCase objects on request for Dagger. Three providers, for the
 * thread executor, the post-execution thread and the clubs repository, are fixed at construction.
 * get() resolves them in that order and forwards the results to newInstance, whose only job is to
 * call the use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.clubs;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IClubsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MakeClubPrivateAsModerUseCase_Factory implements Factory<MakeClubPrivateAsModerUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IClubsRepository> clubsRepositoryProvider;

  public MakeClubPrivateAsModerUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IClubsRepository> clubsRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.clubsRepositoryProvider = clubsRepositoryProvider;
  }

  @Override
  public MakeClubPrivateAsModerUseCase get() {
    // No instance is kept between calls, so each get() builds a fresh use case from the providers'
    // current values.
    return newInstance(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        clubsRepositoryProvider.get());
  }

  /**
   * Static counterpart to the constructor. It gives callers a factory without using new.
   */
  public static MakeClubPrivateAsModerUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IClubsRepository> clubsRepositoryProvider) {
    return new MakeClubPrivateAsModerUseCase_Factory(
        threadExecutorProvider,
        postExecutionThreadProvider,
        clubsRepositoryProvider);
  }

  /**
   * Lets a caller build the use case from dependencies it already holds, with no provider
   * involved.
   */
  public static MakeClubPrivateAsModerUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IClubsRepository clubsRepository) {
    return new MakeClubPrivateAsModerUseCase(threadExecutor, postExecutionThread, clubsRepository);
  }
}
