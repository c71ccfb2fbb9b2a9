/*
 * Produces RemoveClubMemberUseCase objects for Dagger. A factory holds providers for an executor,
 * a post-execution thread and a clubs repository. Each get() call pulls one value from every
 * provider and passes the three to newInstance, which constructs the use case.
 */
package com.brirelor.wakiex.domain.interactor.clubs;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IClubsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveClubMemberUseCase_Factory implements Factory<RemoveClubMemberUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IClubsRepository> clubsRepositoryProvider;

  public RemoveClubMemberUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IClubsRepository> clubsRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.clubsRepositoryProvider = clubsRepositoryProvider;
  }

  @Override
  public RemoveClubMemberUseCase get() {
    // Dependencies are fetched at call time, not at construction. Repeated get() calls give
    // separate use case objects, and each one receives whatever its providers return then.
    return newInstance(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        clubsRepositoryProvider.get());
  }

  /**
   * Builds the factory from the three providers and stores them unchanged.
   */
  public static RemoveClubMemberUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IClubsRepository> clubsRepositoryProvider) {
    return new RemoveClubMemberUseCase_Factory(
        threadExecutorProvider,
        postExecutionThreadProvider,
        clubsRepositoryProvider);
  }

  /**
   * Direct construction path: the three arguments go straight to the use case constructor in the
   * same order.
   */
  public static RemoveClubMemberUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IClubsRepository clubsRepository) {
    return new RemoveClubMemberUseCase(threadExecutor, postExecutionThread, clubsRepository);
  }
}
