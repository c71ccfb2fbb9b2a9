/*
 * Builds GetClubItemRemovedEventsUseCase instances on demand. The three stored providers are
 * resolved together in each get() call, and their results go to newInstance, which constructs the
 * use case with the executor, the post-execution thread and the clubs repository.
 */
package com.brirelor.wakiex.domain.interactor.clubs;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IClubsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetClubItemRemovedEventsUseCase_Factory implements Factory<GetClubItemRemovedEventsUseCase> {
  /**
   * Assigned once in the constructor and never replaced, so every get() uses the same three
   * providers.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IClubsRepository> clubsRepositoryProvider;

  public GetClubItemRemovedEventsUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IClubsRepository> clubsRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.clubsRepositoryProvider = clubsRepositoryProvider;
  }

  @Override
  public GetClubItemRemovedEventsUseCase get() {
    // A new use case is built each time; any reuse of the dependencies depends solely on the
    // providers' own behaviour.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), clubsRepositoryProvider.get());
  }

  public static GetClubItemRemovedEventsUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IClubsRepository> clubsRepositoryProvider) {
    // Static alias for the constructor; nothing is resolved here.
    return new GetClubItemRemovedEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, clubsRepositoryProvider);
  }

  /**
   * Takes concrete dependencies in constructor order and returns a new use case.
   */
  public static GetClubItemRemovedEventsUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IClubsRepository clubsRepository) {
    return new GetClubItemRemovedEventsUseCase(threadExecutor, postExecutionThread, clubsRepository);
  }
}
