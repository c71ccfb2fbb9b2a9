/*
 * Builds GetPaidFeaturesUpdatedEventsUseCase for the injection graph from three providers.
 * Construction stores the providers of a ThreadExecutor, a PostExecutionThread and an
 * IPaidFeaturesRepository. get later obtains a value from each and hands them to newInstance, the
 * one place that calls the use case constructor. The factory's fields cannot change after
 * construction, so it can be reused across many get calls.
 */
package com.brirelor.wakiex.domain.interactor.pay;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Factory, the contract through which the injector requests a
 * GetPaidFeaturesUpdatedEventsUseCase.
 */
public final class GetPaidFeaturesUpdatedEventsUseCase_Factory implements Factory<GetPaidFeaturesUpdatedEventsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider;

  public GetPaidFeaturesUpdatedEventsUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.paidFeaturesRepositoryProvider = paidFeaturesRepositoryProvider;
  }

  /**
   * Resolves the providers at call time, not when the factory is built, and returns a new use case
   * per call.
   */
  @Override
  public GetPaidFeaturesUpdatedEventsUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), paidFeaturesRepositoryProvider.get());
  }

  /**
   * Same effect as the public constructor.
   */
  public static GetPaidFeaturesUpdatedEventsUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider) {
    return new GetPaidFeaturesUpdatedEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, paidFeaturesRepositoryProvider);
  }

  public static GetPaidFeaturesUpdatedEventsUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IPaidFeaturesRepository paidFeaturesRepository) {
    return new GetPaidFeaturesUpdatedEventsUseCase(threadExecutor, postExecutionThread, paidFeaturesRepository);
  }
}
