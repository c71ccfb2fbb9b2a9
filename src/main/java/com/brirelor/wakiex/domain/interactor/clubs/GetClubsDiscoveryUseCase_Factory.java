/*
 * Wraps providers of a ThreadExecutor, a PostExecutionThread and an IClubsRepository so that
 * Dagger can obtain GetClubsDiscoveryUseCase objects. Nothing is resolved when the factory is
 * made. get() fetches one value from each provider and forwards them to newInstance, whose
 * argument order mirrors the use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.clubs;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IClubsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetClubsDiscoveryUseCase_Factory implements Factory<GetClubsDiscoveryUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IClubsRepository> clubsRepositoryProvider;

  /**
   * The fields are final and set once, so a factory instance always draws from the same three
   * providers.
   */
  public GetClubsDiscoveryUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IClubsRepository> clubsRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.clubsRepositoryProvider = clubsRepositoryProvider;
  }

  @Override
  public GetClubsDiscoveryUseCase get() {
    // Returns a new object on each call because newInstance always uses new; this class caches
    // nothing.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), clubsRepositoryProvider.get());
  }

  public static GetClubsDiscoveryUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IClubsRepository> clubsRepositoryProvider) {
    return new GetClubsDiscoveryUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, clubsRepositoryProvider);
  }

  public static GetClubsDiscoveryUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IClubsRepository clubsRepository) {
    return new GetClubsDiscoveryUseCase(threadExecutor, postExecutionThread, clubsRepository);
  }
}
