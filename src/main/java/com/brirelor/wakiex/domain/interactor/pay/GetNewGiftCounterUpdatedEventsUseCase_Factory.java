/*
 * Produces GetNewGiftCounterUpdatedEventsUseCase instances. Provider references for a
 * ThreadExecutor, a PostExecutionThread and an IPaidFeaturesRepository are fixed at construction.
 * Each get call resolves them in that order and routes the values through newInstance to the use
 * case constructor, so get and direct callers share one path to that constructor.
 */
package com.brirelor.wakiex.domain.interactor.pay;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetNewGiftCounterUpdatedEventsUseCase_Factory implements Factory<GetNewGiftCounterUpdatedEventsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider;

  /**
   * Only assigns the fields; the providers are not invoked here.
   */
  public GetNewGiftCounterUpdatedEventsUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.paidFeaturesRepositoryProvider = paidFeaturesRepositoryProvider;
  }

  /**
   * Every call yields a separate use case object, even when the providers return the same
   * dependencies.
   */
  @Override
  public GetNewGiftCounterUpdatedEventsUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), paidFeaturesRepositoryProvider.get());
  }

  /**
   * Returns a new factory on each call rather than a shared one.
   */
  public static GetNewGiftCounterUpdatedEventsUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider) {
    return new GetNewGiftCounterUpdatedEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, paidFeaturesRepositoryProvider);
  }

  /**
   * Takes already-resolved dependencies in constructor order.
   */
  public static GetNewGiftCounterUpdatedEventsUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IPaidFeaturesRepository paidFeaturesRepository) {
    return new GetNewGiftCounterUpdatedEventsUseCase(threadExecutor, postExecutionThread, paidFeaturesRepository);
  }
}
