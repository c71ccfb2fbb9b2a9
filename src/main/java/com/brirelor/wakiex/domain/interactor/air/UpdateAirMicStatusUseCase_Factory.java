/*
 * Builds UpdateAirMicStatusUseCase objects for Dagger. The three providers given at construction
 * are held in final fields; get reads each one and passes the results through newInstance to the
 * use case constructor, in executor, post-execution thread, repository order.
 */
package com.brirelor.wakiex.domain.interactor.air;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IAirRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateAirMicStatusUseCase_Factory implements Factory<UpdateAirMicStatusUseCase> {
  /**
   * Read on every get call, so the new use case receives whatever the provider returns at that
   * moment.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IAirRepository> airRepositoryProvider;

  public UpdateAirMicStatusUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAirRepository> airRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.airRepositoryProvider = airRepositoryProvider;
  }

  @Override
  public UpdateAirMicStatusUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), airRepositoryProvider.get());
  }

  public static UpdateAirMicStatusUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAirRepository> airRepositoryProvider) {
    // Same outcome as the public constructor, exposed as a static method.
    return new UpdateAirMicStatusUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, airRepositoryProvider);
  }

  public static UpdateAirMicStatusUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IAirRepository airRepository) {
    // Bypasses the providers entirely and always returns a newly constructed object.
    return new UpdateAirMicStatusUseCase(threadExecutor, postExecutionThread, airRepository);
  }
}
