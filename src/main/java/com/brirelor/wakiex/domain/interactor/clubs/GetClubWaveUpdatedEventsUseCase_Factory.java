/*
 * Provides GetClubWaveUpdatedEventsUseCase instances through Dagger's Factory interface, drawing
 * on providers of a ThreadExecutor, a PostExecutionThread and an IClubsRepository. The providers
 * are captured once and consulted lazily. Each get() asks each of them for a value and passes the
 * three, in that order, to newInstance, which calls the use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.clubs;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IClubsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetClubWaveUpdatedEventsUseCase_Factory implements Factory<GetClubWaveUpdatedEventsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IClubsRepository> clubsRepositoryProvider;

  public GetClubWaveUpdatedEventsUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IClubsRepository> clubsRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.clubsRepositoryProvider = clubsRepositoryProvider;
  }

  @Override
  public GetClubWaveUpdatedEventsUseCase get() {
    // A fresh use case is built per call; whether the executor, thread or repository is shared
    // between instances is decided by the providers, not here.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), clubsRepositoryProvider.get());
  }

  public static GetClubWaveUpdatedEventsUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IClubsRepository> clubsRepositoryProvider) {
    return new GetClubWaveUpdatedEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, clubsRepositoryProvider);
  }

  /**
   * Usable without providers, for example with hand-made dependencies; the arguments go straight
   * to the constructor unchecked.
   */
  public static GetClubWaveUpdatedEventsUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IClubsRepository clubsRepository) {
    return new GetClubWaveUpdatedEventsUseCase(threadExecutor, postExecutionThread, clubsRepository);
  }
}
