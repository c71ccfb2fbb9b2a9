/*
 * Constructs SetAirModerUseCase objects for Dagger from three providers held by the factory. Every
 * get call resolves the providers and hands the values to newInstance, which is also public for
 * direct construction with known dependencies.
 */
package com.brirelor.wakiex.domain.interactor.air;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IAirRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetAirModerUseCase_Factory implements Factory<SetAirModerUseCase> {
  /**
   * Queried once per get call and never cached by this class.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IAirRepository> airRepositoryProvider;

  public SetAirModerUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAirRepository> airRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.airRepositoryProvider = airRepositoryProvider;
  }

  @Override
  public SetAirModerUseCase get() {
    // Evaluation order is executor, post-execution thread, repository; the returned object is new
    // each time.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), airRepositoryProvider.get());
  }

  public static SetAirModerUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAirRepository> airRepositoryProvider) {
    // Static alternative to the constructor; both keep the providers as passed.
    return new SetAirModerUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, airRepositoryProvider);
  }

  public static SetAirModerUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IAirRepository airRepository) {
    // No provider lookup happens here; the three values go straight to the constructor.
    return new SetAirModerUseCase(threadExecutor, postExecutionThread, airRepository);
  }
}
