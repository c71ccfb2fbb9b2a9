/*
 * Supplies TransferSubscriptionUseCase objects to the injection graph by pulling a thread
 * executor, a post-execution thread and a paid-features repository from stored providers and
 * passing them to the use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.pay;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferSubscriptionUseCase_Factory implements Factory<TransferSubscriptionUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider;

  /**
   * Only stores the providers, so creating the factory resolves nothing; a null provider is not
   * rejected and surfaces as a NullPointerException on the first get().
   */
  public TransferSubscriptionUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.paidFeaturesRepositoryProvider = paidFeaturesRepositoryProvider;
  }

  @Override
  public TransferSubscriptionUseCase get() {
    // Returns a new use case on each call because the factory keeps no instance; the providers are
    // queried in parameter order and decide themselves whether to hand out shared objects.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), paidFeaturesRepositoryProvider.get());
  }

  public static TransferSubscriptionUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider) {
    return new TransferSubscriptionUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, paidFeaturesRepositoryProvider);
  }

  /**
   * Builds the use case straight from dependencies the caller supplies, bypassing the providers.
   */
  public static TransferSubscriptionUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IPaidFeaturesRepository paidFeaturesRepository) {
    return new TransferSubscriptionUseCase(threadExecutor, postExecutionThread, paidFeaturesRepository);
  }
}
