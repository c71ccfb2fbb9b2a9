/*
 * Makes SendClubRequestUseCase objects for Dagger from three stored providers. Calling get() takes
 * a thread executor, a post-execution thread and a clubs repository from them and passes them to
 * newInstance, which builds the use case. create offers a static way to set up the factory.
 */
package com.brirelor.wakiex.domain.interactor.clubs;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IClubsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendClubRequestUseCase_Factory implements Factory<SendClubRequestUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IClubsRepository> clubsRepositoryProvider;

  public SendClubRequestUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IClubsRepository> clubsRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.clubsRepositoryProvider = clubsRepositoryProvider;
  }

  @Override
  public SendClubRequestUseCase get() {
    // Each invocation queries all three providers again and returns a newly constructed use case,
    // so two calls never share one instance.
    return newInstance(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        clubsRepositoryProvider.get());
  }

  public static SendClubRequestUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IClubsRepository> clubsRepositoryProvider) {
    return new SendClubRequestUseCase_Factory(
        threadExecutorProvider,
        postExecutionThreadProvider,
        clubsRepositoryProvider);
  }

  /**
   * Bypasses the providers. The caller must supply all three dependencies, matching the use case
   * constructor's order.
   */
  public static SendClubRequestUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IClubsRepository clubsRepository) {
    return new SendClubRequestUseCase(threadExecutor, postExecutionThread, clubsRepository);
  }
}
