/*
 * Builds GetCandidatesForGiftUseCase objects for dependency injection from three providers: a
 * ThreadExecutor, a PostExecutionThread and an IPaidFeaturesRepository. The constructor and create
 * only store the providers, and nothing is resolved until get runs. get then asks each provider
 * for a value and passes the three to newInstance, which calls the use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.pay;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCandidatesForGiftUseCase_Factory implements Factory<GetCandidatesForGiftUseCase> {
  /**
   * Asked first in each get call, because Java evaluates the arguments to newInstance from left to
   * right.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider;

  public GetCandidatesForGiftUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.paidFeaturesRepositoryProvider = paidFeaturesRepositoryProvider;
  }

  /**
   * Each call builds a new GetCandidatesForGiftUseCase through newInstance. Whether its
   * dependencies are shared depends on what the providers return.
   */
  @Override
  public GetCandidatesForGiftUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), paidFeaturesRepositoryProvider.get());
  }

  public static GetCandidatesForGiftUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider) {
    return new GetCandidatesForGiftUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, paidFeaturesRepositoryProvider);
  }

  /**
   * Lets callers construct the use case directly from dependencies they already hold, without
   * going through providers.
   */
  public static GetCandidatesForGiftUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IPaidFeaturesRepository paidFeaturesRepository) {
    return new GetCandidatesForGiftUseCase(threadExecutor, postExecutionThread, paidFeaturesRepository);
  }
}
