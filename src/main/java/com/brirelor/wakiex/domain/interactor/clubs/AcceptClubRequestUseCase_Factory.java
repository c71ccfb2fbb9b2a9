/*
 * Provides AcceptClubRequestUseCase objects built from a thread executor, a post-execution thread
 * and a clubs repository. The providers are stored at creation and resolved only when get() runs,
 * and the resolved values are handed to newInstance.
 */
package com.brirelor.wakiex.domain.interactor.clubs;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IClubsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AcceptClubRequestUseCase_Factory implements Factory<AcceptClubRequestUseCase> {
  /**
   * This field and the two below are final. They hold providers, not resolved values, so nothing
   * is built until get().
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IClubsRepository> clubsRepositoryProvider;

  public AcceptClubRequestUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IClubsRepository> clubsRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.clubsRepositoryProvider = clubsRepositoryProvider;
  }

  @Override
  public AcceptClubRequestUseCase get() {
    // Calls each provider once, in declaration order, and never caches, so repeated calls yield
    // separate use case objects.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), clubsRepositoryProvider.get());
  }

  public static AcceptClubRequestUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IClubsRepository> clubsRepositoryProvider) {
    // A static equivalent of the public constructor.
    return new AcceptClubRequestUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, clubsRepositoryProvider);
  }

  /**
   * Lets code with ready dependencies construct the use case without going through any provider.
   */
  public static AcceptClubRequestUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IClubsRepository clubsRepository) {
    return new AcceptClubRequestUseCase(threadExecutor, postExecutionThread, clubsRepository);
  }
}
