/*
 * Supplies GetGiftListUseCase instances to Dagger by pulling a thread executor, a post-execution
 * thread and a paid-features repository from three providers and passing them, in that order, to
 * the use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.pay;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetGiftListUseCase_Factory implements Factory<GetGiftListUseCase> {
  /**
   * The providers are held rather than their values, so each dependency is resolved only when get
   * runs.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider;

  public GetGiftListUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.paidFeaturesRepositoryProvider = paidFeaturesRepositoryProvider;
  }

  /**
   * Every call asks all three providers again and builds a new use case; whether the dependencies
   * themselves are shared depends on how each provider is bound.
   */
  @Override
  public GetGiftListUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), paidFeaturesRepositoryProvider.get());
  }

  public static GetGiftListUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider) {
    return new GetGiftListUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, paidFeaturesRepositoryProvider);
  }

  /**
   * Builds the use case from ready dependencies without any provider; get routes through it so
   * construction happens in one place.
   */
  public static GetGiftListUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IPaidFeaturesRepository paidFeaturesRepository) {
    return new GetGiftListUseCase(threadExecutor, postExecutionThread, paidFeaturesRepository);
  }
}
