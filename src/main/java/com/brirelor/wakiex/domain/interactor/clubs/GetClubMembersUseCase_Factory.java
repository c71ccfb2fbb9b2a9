/*
 * Produces GetClubMembersUseCase objects. The factory stores providers for a thread executor, a
 * post-execution thread and a clubs repository, and get() resolves them in that order before
 * handing them to newInstance for construction.
 */
package com.brirelor.wakiex.domain.interactor.clubs;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IClubsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetClubMembersUseCase_Factory implements Factory<GetClubMembersUseCase> {
  /**
   * No null check is made. A missing provider surfaces as a NullPointerException on the first
   * get() call.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IClubsRepository> clubsRepositoryProvider;

  public GetClubMembersUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IClubsRepository> clubsRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.clubsRepositoryProvider = clubsRepositoryProvider;
  }

  @Override
  public GetClubMembersUseCase get() {
    // Every call yields a separate use case because nothing is kept between calls.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), clubsRepositoryProvider.get());
  }

  public static GetClubMembersUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IClubsRepository> clubsRepositoryProvider) {
    // Static counterpart of the constructor; it does not touch the providers.
    return new GetClubMembersUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, clubsRepositoryProvider);
  }

  /**
   * Constructs the use case from resolved values, in the same order get() supplies them.
   */
  public static GetClubMembersUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IClubsRepository clubsRepository) {
    return new GetClubMembersUseCase(threadExecutor, postExecutionThread, clubsRepository);
  }
}
