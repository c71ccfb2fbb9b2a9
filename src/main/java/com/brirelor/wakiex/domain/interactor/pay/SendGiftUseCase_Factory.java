/*
 * Produces SendGiftUseCase objects for Dagger by resolving a thread executor, a post-execution
 * thread and a paid-features repository from stored providers and passing them through newInstance
 * to the use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.pay;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendGiftUseCase_Factory implements Factory<SendGiftUseCase> {
  /**
   * Each field holds a provider, not a value, so nothing is resolved until get is called.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider;

  public SendGiftUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.paidFeaturesRepositoryProvider = paidFeaturesRepositoryProvider;
  }

  /**
   * Resolves the three providers in constructor-argument order on every call and returns a new use
   * case; sharing of the dependencies rests with each provider's binding.
   */
  @Override
  public SendGiftUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), paidFeaturesRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor; it only wraps the providers and resolves nothing.
   */
  public static SendGiftUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider) {
    return new SendGiftUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, paidFeaturesRepositoryProvider);
  }

  /**
   * Single place where the use case is constructed, called by get and usable with dependencies
   * supplied by hand.
   */
  public static SendGiftUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IPaidFeaturesRepository paidFeaturesRepository) {
    return new SendGiftUseCase(threadExecutor, postExecutionThread, paidFeaturesRepository);
  }
}
