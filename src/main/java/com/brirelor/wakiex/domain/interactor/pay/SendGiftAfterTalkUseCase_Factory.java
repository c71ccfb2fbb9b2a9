/*
 * Supplies SendGiftAfterTalkUseCase objects to the injection graph by fetching a thread executor,
 * a post-execution thread and a paid-features repository from stored providers and passing them to
 * the use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.pay;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendGiftAfterTalkUseCase_Factory implements Factory<SendGiftAfterTalkUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider;

  /**
   * Saves the providers without calling any of them, so construction is cheap; a null provider is
   * accepted here and only fails with a NullPointerException when get() runs.
   */
  public SendGiftAfterTalkUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.paidFeaturesRepositoryProvider = paidFeaturesRepositoryProvider;
  }

  @Override
  public SendGiftAfterTalkUseCase get() {
    // Each call creates a separate use case, as no instance is kept; whether its dependencies are
    // fresh or reused is decided by how each provider is bound.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), paidFeaturesRepositoryProvider.get());
  }

  public static SendGiftAfterTalkUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider) {
    return new SendGiftAfterTalkUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, paidFeaturesRepositoryProvider);
  }

  /**
   * Builds the use case from supplied objects rather than providers, in constructor parameter
   * order.
   */
  public static SendGiftAfterTalkUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IPaidFeaturesRepository paidFeaturesRepository) {
    return new SendGiftAfterTalkUseCase(threadExecutor, postExecutionThread, paidFeaturesRepository);
  }
}
