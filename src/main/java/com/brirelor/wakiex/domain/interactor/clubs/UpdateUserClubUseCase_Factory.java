/*
 * Supplies UpdateUserClubUseCase instances through Dagger's Factory. The three providers stored at
 * construction are read on each get(), and their values go to newInstance, which invokes the use
 * case constructor. create returns a factory wrapping the same providers.
 */
package com.brirelor.wakiex.domain.interactor.clubs;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IClubsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateUserClubUseCase_Factory implements Factory<UpdateUserClubUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IClubsRepository> clubsRepositoryProvider;

  public UpdateUserClubUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IClubsRepository> clubsRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.clubsRepositoryProvider = clubsRepositoryProvider;
  }

  @Override
  public UpdateUserClubUseCase get() {
    // All three providers are called each time, so every result is a new UpdateUserClubUseCase
    // built from the providers' values at that moment.
    return newInstance(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        clubsRepositoryProvider.get());
  }

  public static UpdateUserClubUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IClubsRepository> clubsRepositoryProvider) {
    return new UpdateUserClubUseCase_Factory(
        threadExecutorProvider,
        postExecutionThreadProvider,
        clubsRepositoryProvider);
  }

  /**
   * Needs no factory: it takes the executor, the post-execution thread and the repository and
   * passes them straight to the use case constructor.
   */
  public static UpdateUserClubUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IClubsRepository clubsRepository) {
    return new UpdateUserClubUseCase(threadExecutor, postExecutionThread, clubsRepository);
  }
}
