/*
 * Supplies WishGiftUseCase objects to the injection graph by fetching a thread executor, a
 * post-execution thread and a paid-features repository from stored providers and passing them to
 * the use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.pay;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WishGiftUseCase_Factory implements Factory<WishGiftUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider;

  /**
   * Stores the three providers and resolves none of them; null providers are not rejected and only
   * throw a NullPointerException inside get().
   */
  public WishGiftUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.paidFeaturesRepositoryProvider = paidFeaturesRepositoryProvider;
  }

  @Override
  public WishGiftUseCase get() {
    // Each call creates a new use case because the factory caches nothing; whether the
    // dependencies themselves are reused depends on how each provider is bound.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), paidFeaturesRepositoryProvider.get());
  }

  public static WishGiftUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider) {
    return new WishGiftUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, paidFeaturesRepositoryProvider);
  }

  /**
   * Builds the use case directly from supplied objects, in constructor parameter order.
   */
  public static WishGiftUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IPaidFeaturesRepository paidFeaturesRepository) {
    return new WishGiftUseCase(threadExecutor, postExecutionThread, paidFeaturesRepository);
  }
}
