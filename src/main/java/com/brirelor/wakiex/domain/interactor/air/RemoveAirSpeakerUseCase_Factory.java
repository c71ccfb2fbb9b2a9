/*
 * Supplies RemoveAirSpeakerUseCase instances through Dagger's Factory interface. get reads the
 * three stored providers, and newInstance passes their values to the use case constructor in
 * executor, post-execution thread, repository order.
 */
package com.brirelor.wakiex.domain.interactor.air;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IAirRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveAirSpeakerUseCase_Factory implements Factory<RemoveAirSpeakerUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IAirRepository> airRepositoryProvider;

  /**
   * Stores the providers without checking them for null; a null provider fails only when get is
   * called.
   */
  public RemoveAirSpeakerUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAirRepository> airRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.airRepositoryProvider = airRepositoryProvider;
  }

  @Override
  public RemoveAirSpeakerUseCase get() {
    // Nothing is cached here: each call asks every provider again and constructs a new use case
    // object.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), airRepositoryProvider.get());
  }

  public static RemoveAirSpeakerUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAirRepository> airRepositoryProvider) {
    // Static twin of the constructor, with the same argument order.
    return new RemoveAirSpeakerUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, airRepositoryProvider);
  }

  public static RemoveAirSpeakerUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IAirRepository airRepository) {
    return new RemoveAirSpeakerUseCase(threadExecutor, postExecutionThread, airRepository);
  }
}
