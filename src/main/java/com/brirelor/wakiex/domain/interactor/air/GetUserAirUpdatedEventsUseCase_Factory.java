/*
 * Builds GetUserAirUpdatedEventsUseCase objects for Dagger from providers of a thread executor, a
 * post-execution thread and an air repository. get resolves all three providers and passes the
 * values to newInstance, which calls the use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.air;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IAirRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserAirUpdatedEventsUseCase_Factory implements Factory<GetUserAirUpdatedEventsUseCase> {
  /**
   * Kept as given and queried again on every get, so the factory never holds a resolved
   * dependency.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IAirRepository> airRepositoryProvider;

  public GetUserAirUpdatedEventsUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAirRepository> airRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.airRepositoryProvider = airRepositoryProvider;
  }

  @Override
  public GetUserAirUpdatedEventsUseCase get() {
    // Java evaluates the arguments left to right, so the executor provider is asked first and the
    // repository provider last; if any provider throws, no use case is built.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), airRepositoryProvider.get());
  }

  public static GetUserAirUpdatedEventsUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAirRepository> airRepositoryProvider) {
    return new GetUserAirUpdatedEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, airRepositoryProvider);
  }

  public static GetUserAirUpdatedEventsUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IAirRepository airRepository) {
    // Skips the providers, for callers that already hold the three dependencies.
    return new GetUserAirUpdatedEventsUseCase(threadExecutor, postExecutionThread, airRepository);
  }
}
