/*
 * Creates GetGiftListForTalkRequestUseCase objects on demand. The three Provider fields are set
 * once, by the constructor or by create, and never change. get reads each provider and forwards
 * the results to newInstance, the single place that invokes the use case constructor, so a change
 * to that constructor's parameters needs matching changes here.
 */
package com.brirelor.wakiex.domain.interactor.pay;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetGiftListForTalkRequestUseCase_Factory implements Factory<GetGiftListForTalkRequestUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Supplies the repository the use case receives. It is resolved last of the three in get.
   */
  private final Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider;

  public GetGiftListForTalkRequestUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.paidFeaturesRepositoryProvider = paidFeaturesRepositoryProvider;
  }

  @Override
  public GetGiftListForTalkRequestUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), paidFeaturesRepositoryProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same three providers.
   */
  public static GetGiftListForTalkRequestUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider) {
    return new GetGiftListForTalkRequestUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, paidFeaturesRepositoryProvider);
  }

  /**
   * Useful when the executor, post-execution thread and repository are already in hand and no
   * provider is involved.
   */
  public static GetGiftListForTalkRequestUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IPaidFeaturesRepository paidFeaturesRepository) {
    return new GetGiftListForTalkRequestUseCase(threadExecutor, postExecutionThread, paidFeaturesRepository);
  }
}
