/*
 * Produces GetGiftUpdatedEventsUseCase instances from injected providers of a ThreadExecutor, a
 * PostExecutionThread and an IPaidFeaturesRepository. Construction only records the providers, and
 * the work happens in get, which resolves all three and passes them to newInstance. Because the
 * class holds the providers rather than their values, each get call sees whatever the providers
 * return at that moment.
 */
package com.brirelor.wakiex.domain.interactor.pay;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetGiftUpdatedEventsUseCase_Factory implements Factory<GetGiftUpdatedEventsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider;

  /**
   * The fields are final, so the set of providers is fixed for the life of the factory.
   */
  public GetGiftUpdatedEventsUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.paidFeaturesRepositoryProvider = paidFeaturesRepositoryProvider;
  }

  /**
   * Returns a new use case every time, since no instance is cached in this class.
   */
  @Override
  public GetGiftUpdatedEventsUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), paidFeaturesRepositoryProvider.get());
  }

  public static GetGiftUpdatedEventsUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider) {
    return new GetGiftUpdatedEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, paidFeaturesRepositoryProvider);
  }

  /**
   * Argument order matches the use case constructor: executor, post-execution thread, repository.
   */
  public static GetGiftUpdatedEventsUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IPaidFeaturesRepository paidFeaturesRepository) {
    return new GetGiftUpdatedEventsUseCase(threadExecutor, postExecutionThread, paidFeaturesRepository);
  }
}
