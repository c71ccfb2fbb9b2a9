/*
 * Turns providers of a thread executor, a post-execution thread and an air repository into
 * SendAirSpeakRequestUseCase objects for Dagger. create or the constructor records the providers;
 * get then resolves them and hands construction to newInstance.
 */
package com.brirelor.wakiex.domain.interactor.air;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IAirRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendAirSpeakRequestUseCase_Factory implements Factory<SendAirSpeakRequestUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IAirRepository> airRepositoryProvider;

  /**
   * Only stores the references; the providers are not called here, so their cost is paid on each
   * get.
   */
  public SendAirSpeakRequestUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAirRepository> airRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.airRepositoryProvider = airRepositoryProvider;
  }

  @Override
  public SendAirSpeakRequestUseCase get() {
    // If a provider throws, the exception leaves get before the use case constructor runs, and
    // providers later in the argument list are not asked.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), airRepositoryProvider.get());
  }

  public static SendAirSpeakRequestUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAirRepository> airRepositoryProvider) {
    return new SendAirSpeakRequestUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, airRepositoryProvider);
  }

  public static SendAirSpeakRequestUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IAirRepository airRepository) {
    // Argument order matches the use case constructor exactly.
    return new SendAirSpeakRequestUseCase(threadExecutor, postExecutionThread, airRepository);
  }
}
