/*
 * Supplies InviteUsersToClubUseCase instances through Dagger's Factory interface. The constructor
 * keeps three providers, and get() reads one value from each and hands them to newInstance, which
 * calls the use case constructor. create wraps the same providers in a new factory.
 */
package com.brirelor.wakiex.domain.interactor.clubs;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IClubsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InviteUsersToClubUseCase_Factory implements Factory<InviteUsersToClubUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IClubsRepository> clubsRepositoryProvider;

  public InviteUsersToClubUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IClubsRepository> clubsRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.clubsRepositoryProvider = clubsRepositoryProvider;
  }

  @Override
  public InviteUsersToClubUseCase get() {
    // The providers are asked again on every call, and nothing is cached. Each get() therefore
    // returns a new InviteUsersToClubUseCase built from whatever the providers yield at that
    // moment.
    return newInstance(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        clubsRepositoryProvider.get());
  }

  public static InviteUsersToClubUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IClubsRepository> clubsRepositoryProvider) {
    return new InviteUsersToClubUseCase_Factory(
        threadExecutorProvider,
        postExecutionThreadProvider,
        clubsRepositoryProvider);
  }

  /**
   * Skips the providers entirely. The caller passes the three dependencies directly, in the order
   * the use case constructor takes them.
   */
  public static InviteUsersToClubUseCase newInstance(
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
      IClubsRepository clubsRepository) {
    return new InviteUsersToClubUseCase(
        threadExecutor, postExecutionThread, clubsRepository);
  }
}
