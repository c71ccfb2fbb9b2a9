/*
 * Yields RevokeClubMemberRightsUseCase instances through Dagger's Factory contract. Providers for
 * the thread executor, the post-execution thread and the clubs repository are captured once. get()
 * then reads each of them and delegates construction to newInstance, and create is the static way
 * to obtain the factory.
 */
package com.brirelor.wakiex.domain.interactor.clubs;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IClubsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RevokeClubMemberRightsUseCase_Factory implements Factory<RevokeClubMemberRightsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IClubsRepository> clubsRepositoryProvider;

  public RevokeClubMemberRightsUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IClubsRepository> clubsRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.clubsRepositoryProvider = clubsRepositoryProvider;
  }

  @Override
  public RevokeClubMemberRightsUseCase get() {
    // A new use case is made on every call. Nothing is stored here, so any sharing of the
    // executor, thread or repository depends only on what the providers hand back.
    return newInstance(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        clubsRepositoryProvider.get());
  }

  public static RevokeClubMemberRightsUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IClubsRepository> clubsRepositoryProvider) {
    return new RevokeClubMemberRightsUseCase_Factory(
        threadExecutorProvider,
        postExecutionThreadProvider,
        clubsRepositoryProvider);
  }

  /**
   * Usable without a factory: it takes concrete dependencies and simply invokes the use case
   * constructor.
   */
  public static RevokeClubMemberRightsUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IClubsRepository clubsRepository) {
    return new RevokeClubMemberRightsUseCase(threadExecutor, postExecutionThread, clubsRepository);
  }
}
