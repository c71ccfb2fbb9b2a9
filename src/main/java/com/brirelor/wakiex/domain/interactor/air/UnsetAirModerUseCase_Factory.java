/*
 * Supplies UnsetAirModerUseCase instances through Dagger's Factory interface, built from a thread
 * executor, a post-execution thread and an air repository. get resolves the three stored
 * providers, then newInstance invokes the use case constructor with them.
 */
package com.brirelor.wakiex.domain.interactor.air;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IAirRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnsetAirModerUseCase_Factory implements Factory<UnsetAirModerUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IAirRepository> airRepositoryProvider;

  /**
   * Keeps each provider exactly as passed, without null checks; a missing one shows up as an
   * exception from get.
   */
  public UnsetAirModerUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAirRepository> airRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.airRepositoryProvider = airRepositoryProvider;
  }

  @Override
  public UnsetAirModerUseCase get() {
    // Every call returns a fresh use case, because nothing is cached and newInstance always
    // constructs.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), airRepositoryProvider.get());
  }

  public static UnsetAirModerUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAirRepository> airRepositoryProvider) {
    return new UnsetAirModerUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, airRepositoryProvider);
  }

  public static UnsetAirModerUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IAirRepository airRepository) {
    // Public so the use case can be built from ready values without providers.
    return new UnsetAirModerUseCase(threadExecutor, postExecutionThread, airRepository);
  }
}
