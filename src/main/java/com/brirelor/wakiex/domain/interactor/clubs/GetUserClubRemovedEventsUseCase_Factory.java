/*
 * Produces GetUserClubRemovedEventsUseCase instances for Dagger using providers of a
 * ThreadExecutor, a PostExecutionThread and an IClubsRepository. Creating the factory stores the
 * providers without touching them. Every get() asks each provider for a value, in declaration
 * order, and constructs the use case through newInstance.
 */
package com.brirelor.wakiex.domain.interactor.clubs;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IClubsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserClubRemovedEventsUseCase_Factory implements Factory<GetUserClubRemovedEventsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IClubsRepository> clubsRepositoryProvider;

  /**
   * Null providers are stored as given and only cause a NullPointerException once get() calls
   * them.
   */
  public GetUserClubRemovedEventsUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IClubsRepository> clubsRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.clubsRepositoryProvider = clubsRepositoryProvider;
  }

  @Override
  public GetUserClubRemovedEventsUseCase get() {
    // Each call yields a new use case, since nothing here keeps the previous result.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), clubsRepositoryProvider.get());
  }

  public static GetUserClubRemovedEventsUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IClubsRepository> clubsRepositoryProvider) {
    return new GetUserClubRemovedEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, clubsRepositoryProvider);
  }

  public static GetUserClubRemovedEventsUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IClubsRepository clubsRepository) {
    // Parameter order must stay aligned with the use case constructor, because get() relies on it.
    return new GetUserClubRemovedEventsUseCase(threadExecutor, postExecutionThread, clubsRepository);
  }
}
