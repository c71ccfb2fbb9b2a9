/*
 * Creates GetUserAirDisconnectedEventsUseCase instances lazily for dagger. The constructor
 * captures providers for a thread executor, a post-execution thread and an air repository; get()
 * resolves them left to right and passes the values to newInstance for the constructor call.
 */
package com.brirelor.wakiex.domain.interactor.air;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IAirRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserAirDisconnectedEventsUseCase_Factory implements Factory<GetUserAirDisconnectedEventsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IAirRepository> airRepositoryProvider;

  /**
   * Only assigns the provider fields and resolves nothing yet. A null provider is stored as given
   * and would throw NullPointerException when get() calls it.
   */
  public GetUserAirDisconnectedEventsUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IAirRepository> airRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.airRepositoryProvider = airRepositoryProvider;
  }

  @Override
  public GetUserAirDisconnectedEventsUseCase get() {
    // Each call re-resolves the three providers in order and builds a fresh use case. A failing
    // provider aborts before the constructor runs.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), airRepositoryProvider.get());
  }

  public static GetUserAirDisconnectedEventsUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IAirRepository> airRepositoryProvider) {
    return new GetUserAirDisconnectedEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, airRepositoryProvider);
  }

  /**
   * For callers that already hold resolved dependencies and need no providers.
   */
  public static GetUserAirDisconnectedEventsUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IAirRepository airRepository) {
    return new GetUserAirDisconnectedEventsUseCase(threadExecutor, postExecutionThread, airRepository);
  }
}
