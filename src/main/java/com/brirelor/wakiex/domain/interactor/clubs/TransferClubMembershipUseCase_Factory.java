/*
 * Turns three providers into TransferClubMembershipUseCase instances for Dagger. The constructor
 * or create stores the providers. get() draws a value from each, in the order executor,
 * post-execution thread, repository, and hands them to newInstance, which calls the use case
 * constructor.
 */
package com.brirelor.wakiex.domain.interactor.clubs;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IClubsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferClubMembershipUseCase_Factory implements Factory<TransferClubMembershipUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IClubsRepository> clubsRepositoryProvider;

  public TransferClubMembershipUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IClubsRepository> clubsRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.clubsRepositoryProvider = clubsRepositoryProvider;
  }

  @Override
  public TransferClubMembershipUseCase get() {
    // Providers are consulted per call rather than once. Every get() returns a separate use case
    // carrying whatever dependencies the providers supply at that time.
    return newInstance(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        clubsRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor; it returns a factory holding the given providers.
   */
  public static TransferClubMembershipUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IClubsRepository> clubsRepositoryProvider) {
    return new TransferClubMembershipUseCase_Factory(
        threadExecutorProvider,
        postExecutionThreadProvider,
        clubsRepositoryProvider);
  }

  /**
   * Builds the use case from ready dependencies without any provider, by passing them directly to
   * its constructor.
   */
  public static TransferClubMembershipUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IClubsRepository clubsRepository) {
    return new TransferClubMembershipUseCase(threadExecutor, postExecutionThread, clubsRepository);
  }
}
