/*
 * Supplies RestorePaymentsUseCase objects to the injection graph by taking a thread executor, a
 * post-execution thread and a paid-features repository from stored providers and passing them on
 * to the use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.pay;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestorePaymentsUseCase_Factory implements Factory<RestorePaymentsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider;

  /**
   * Stores the providers only; none is invoked yet, and a null one is not rejected here but throws
   * a NullPointerException on the first get().
   */
  public RestorePaymentsUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.paidFeaturesRepositoryProvider = paidFeaturesRepositoryProvider;
  }

  @Override
  public RestorePaymentsUseCase get() {
    // The three providers are asked in constructor order, and a new use case is built on each call
    // because the factory caches nothing; whether the dependencies are shared depends on their
    // bindings.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), paidFeaturesRepositoryProvider.get());
  }

  public static RestorePaymentsUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider) {
    return new RestorePaymentsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, paidFeaturesRepositoryProvider);
  }

  /**
   * Builds the use case straight from ready dependencies, with no provider involved.
   */
  public static RestorePaymentsUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IPaidFeaturesRepository paidFeaturesRepository) {
    return new RestorePaymentsUseCase(threadExecutor, postExecutionThread, paidFeaturesRepository);
  }
}
