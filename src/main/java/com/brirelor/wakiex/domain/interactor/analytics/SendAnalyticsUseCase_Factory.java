/*
 * Creates SendAnalyticsUseCase objects for Dagger from a thread executor, a post-execution thread
 * and an analytics repository. The three providers are kept in final fields, read once per get
 * call and passed in a fixed order to newInstance, which calls the use case constructor. The
 * factory holds no other state.
 */
package com.brirelor.wakiex.domain.interactor.analytics;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IAnalyticsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendAnalyticsUseCase_Factory implements Factory<SendAnalyticsUseCase> {
  /**
   * Final fields keep the factory's wiring fixed after construction, so the same set of providers
   * backs every get.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IAnalyticsRepository> analyticsRepositoryProvider;

  public SendAnalyticsUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAnalyticsRepository> analyticsRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public SendAnalyticsUseCase get() {
    // A provider that throws stops construction, and any provider after it in the argument list is
    // not consulted.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), analyticsRepositoryProvider.get());
  }

  public static SendAnalyticsUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IAnalyticsRepository> analyticsRepositoryProvider) {
    return new SendAnalyticsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, analyticsRepositoryProvider);
  }

  public static SendAnalyticsUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IAnalyticsRepository analyticsRepository) {
    return new SendAnalyticsUseCase(threadExecutor, postExecutionThread, analyticsRepository);
  }
}
