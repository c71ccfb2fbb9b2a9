/*
 * Builds AcceptDirectCallUseCase objects for Dagger. It resolves a ThreadExecutor, a
 * PostExecutionThread and an ITalkRepository from stored providers and feeds them, in that order,
 * into the use case constructor. The constructor and create merely hold the providers. get() does
 * the resolving on each call and routes construction through newInstance, so manual and injected
 * construction share one path.
 */
package com.brirelor.wakiex.domain.interactor.talk;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ITalkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AcceptDirectCallUseCase_Factory implements Factory<AcceptDirectCallUseCase> {
  /**
   * The providers are final and fixed at construction, so all use cases from this factory share
   * the same dependency sources.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ITalkRepository> talkRepositoryProvider;

  /**
   * Records the providers without resolving them, so no dependency is created until get() is
   * called.
   */
  public AcceptDirectCallUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITalkRepository> talkRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.talkRepositoryProvider = talkRepositoryProvider;
  }

  /**
   * Argument order matters: the executor provider is queried first and the talk repository last,
   * and a new use case results from every call.
   */
  @Override
  public AcceptDirectCallUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), talkRepositoryProvider.get());
  }

  /**
   * Static alternative to the constructor; the two are interchangeable.
   */
  public static AcceptDirectCallUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITalkRepository> talkRepositoryProvider) {
    return new AcceptDirectCallUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, talkRepositoryProvider);
  }

  /**
   * Constructs the use case from concrete objects, bypassing the providers.
   */
  public static AcceptDirectCallUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, ITalkRepository talkRepository) {
    return new AcceptDirectCallUseCase(threadExecutor, postExecutionThread, talkRepository);
  }
}
