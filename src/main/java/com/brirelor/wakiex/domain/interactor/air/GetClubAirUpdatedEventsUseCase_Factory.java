/*
 * Creates GetClubAirUpdatedEventsUseCase objects on demand for dagger. Three providers are
 * captured in the constructor; get() resolves the executor, the post-execution thread and the air
 * repository in that order, and newInstance then runs the use case constructor with them.
 */
package com.brirelor.wakiex.domain.interactor.air;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IAirRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetClubAirUpdatedEventsUseCase_Factory implements Factory<GetClubAirUpdatedEventsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IAirRepository> airRepositoryProvider;

  /**
   * Stores the providers without resolving them, so this factory can exist before its dependencies
   * do. Null is not rejected and would fail when get() calls it.
   */
  public GetClubAirUpdatedEventsUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IAirRepository> airRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.airRepositoryProvider = airRepositoryProvider;
  }

  @Override
  public GetClubAirUpdatedEventsUseCase get() {
    // A new use case results from each call, built after all three providers are asked afresh. Any
    // provider exception aborts it.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), airRepositoryProvider.get());
  }

  public static GetClubAirUpdatedEventsUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IAirRepository> airRepositoryProvider) {
    return new GetClubAirUpdatedEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, airRepositoryProvider);
  }

  /**
   * Direct construction from resolved dependencies.
   */
  public static GetClubAirUpdatedEventsUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IAirRepository airRepository) {
    return new GetClubAirUpdatedEventsUseCase(threadExecutor, postExecutionThread, airRepository);
  }
}
