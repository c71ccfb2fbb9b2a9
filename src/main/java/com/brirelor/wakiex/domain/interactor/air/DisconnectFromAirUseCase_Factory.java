/*
 * Produces DisconnectFromAirUseCase objects: the factory keeps providers for a ThreadExecutor, a
 * PostExecutionThread and an IAirRepository. Each get() resolves them at that moment and forwards
 * them to newInstance, which calls the use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.air;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IAirRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DisconnectFromAirUseCase_Factory implements Factory<DisconnectFromAirUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IAirRepository> airRepositoryProvider;

  /**
   * No provider is called here, so creating the factory triggers no lookup of the executor, thread
   * or repository.
   */
  public DisconnectFromAirUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IAirRepository> airRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.airRepositoryProvider = airRepositoryProvider;
  }

  @Override
  public DisconnectFromAirUseCase get() {
    // Because resolution happens inside get() rather than in the constructor, each use case
    // receives the dependencies the providers return at the time it is requested.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), airRepositoryProvider.get());
  }

  public static DisconnectFromAirUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IAirRepository> airRepositoryProvider) {
    return new DisconnectFromAirUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, airRepositoryProvider);
  }

  /**
   * Builds the use case directly from already-resolved dependencies, with no provider involved,
   * and each call returns a new use case.
   */
  public static DisconnectFromAirUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IAirRepository airRepository) {
    return new DisconnectFromAirUseCase(threadExecutor, postExecutionThread, airRepository);
  }
}
