/*
 * Creates GetClubUseCase objects on demand for Dagger, using providers of a ThreadExecutor, a
 * PostExecutionThread and an IClubsRepository. The factory only stores the providers. get() reads
 * one value from each, executor first and repository last, and delegates to newInstance, so
 * construction through create() or the constructor does no lookup.
 */
package com.brirelor.wakiex.domain.interactor.clubs;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IClubsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetClubUseCase_Factory implements Factory<GetClubUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IClubsRepository> clubsRepositoryProvider;

  /**
   * A null provider is accepted here and only fails, with a NullPointerException, when get() calls
   * it.
   */
  public GetClubUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IClubsRepository> clubsRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.clubsRepositoryProvider = clubsRepositoryProvider;
  }

  @Override
  public GetClubUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), clubsRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor; it adds no checks or caching.
   */
  public static GetClubUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IClubsRepository> clubsRepositoryProvider) {
    return new GetClubUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, clubsRepositoryProvider);
  }

  public static GetClubUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IClubsRepository clubsRepository) {
    return new GetClubUseCase(threadExecutor, postExecutionThread, clubsRepository);
  }
}
