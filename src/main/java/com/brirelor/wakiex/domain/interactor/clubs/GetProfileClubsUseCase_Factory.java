/*
 * Yields GetProfileClubsUseCase instances for Dagger, built from providers of a ThreadExecutor, a
 * PostExecutionThread and an IClubsRepository. The constructor and the static create only store
 * the providers. Dependency lookup happens inside get(), which queries them in field order and
 * delegates construction to newInstance.
 */
package com.brirelor.wakiex.domain.interactor.clubs;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IClubsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProfileClubsUseCase_Factory implements Factory<GetProfileClubsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IClubsRepository> clubsRepositoryProvider;

  /**
   * Providers are not null-checked; a null one fails only when get() first dereferences it.
   */
  public GetProfileClubsUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IClubsRepository> clubsRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.clubsRepositoryProvider = clubsRepositoryProvider;
  }

  @Override
  public GetProfileClubsUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), clubsRepositoryProvider.get());
  }

  public static GetProfileClubsUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IClubsRepository> clubsRepositoryProvider) {
    return new GetProfileClubsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, clubsRepositoryProvider);
  }

  /**
   * Bypasses the providers entirely, so callers holding ready dependencies can build the use case
   * directly, passing them in the same argument order.
   */
  public static GetProfileClubsUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IClubsRepository clubsRepository) {
    return new GetProfileClubsUseCase(threadExecutor, postExecutionThread, clubsRepository);
  }
}
