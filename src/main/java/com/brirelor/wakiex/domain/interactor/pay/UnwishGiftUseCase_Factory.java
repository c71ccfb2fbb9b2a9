/*
 * Supplies UnwishGiftUseCase objects to the injection graph by reading a thread executor, a
 * post-execution thread and a paid-features repository from stored providers and handing them to
 * the use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.pay;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnwishGiftUseCase_Factory implements Factory<UnwishGiftUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider;

  /**
   * Records the providers without calling any; a null one passes unchecked here and fails with a
   * NullPointerException once get() runs.
   */
  public UnwishGiftUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.paidFeaturesRepositoryProvider = paidFeaturesRepositoryProvider;
  }

  @Override
  public UnwishGiftUseCase get() {
    // Builds a separate use case on each call, since nothing is cached; the provider bindings
    // decide whether its three dependencies are fresh or reused.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), paidFeaturesRepositoryProvider.get());
  }

  public static UnwishGiftUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider) {
    return new UnwishGiftUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, paidFeaturesRepositoryProvider);
  }

  /**
   * Creates the use case from ready dependencies, without any provider, in constructor parameter
   * order.
   */
  public static UnwishGiftUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IPaidFeaturesRepository paidFeaturesRepository) {
    return new UnwishGiftUseCase(threadExecutor, postExecutionThread, paidFeaturesRepository);
  }
}
