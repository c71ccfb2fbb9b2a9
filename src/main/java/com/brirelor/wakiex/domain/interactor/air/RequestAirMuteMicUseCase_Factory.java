/*
 * Creates RequestAirMuteMicUseCase objects on demand for Dagger. The providers given to the
 * constructor or to create are held in final fields, and get turns them into concrete dependencies
 * before newInstance constructs the use case.
 */
package com.brirelor.wakiex.domain.interactor.air;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IAirRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestAirMuteMicUseCase_Factory implements Factory<RequestAirMuteMicUseCase> {
  /**
   * Final, so the set of providers stays fixed for the life of the factory.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IAirRepository> airRepositoryProvider;

  public RequestAirMuteMicUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAirRepository> airRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.airRepositoryProvider = airRepositoryProvider;
  }

  @Override
  public RequestAirMuteMicUseCase get() {
    // Resolves the providers in argument order, executor, then post-execution thread, then
    // repository, and returns a fresh use case each time.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), airRepositoryProvider.get());
  }

  public static RequestAirMuteMicUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAirRepository> airRepositoryProvider) {
    return new RequestAirMuteMicUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, airRepositoryProvider);
  }

  public static RequestAirMuteMicUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IAirRepository airRepository) {
    // Works without any provider, for example to build the use case by hand with chosen
    // dependencies.
    return new RequestAirMuteMicUseCase(threadExecutor, postExecutionThread, airRepository);
  }
}
