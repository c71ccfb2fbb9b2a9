/*
 * Builds GetGiftUseCase for the injection framework. Three providers are captured at construction,
 * and get turns them into concrete dependencies and a new GetGiftUseCase through newInstance.
 * create and newInstance are static entry points for building the factory and the use case
 * respectively.
 */
package com.brirelor.wakiex.domain.interactor.pay;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Factory, so injection code can call get wherever a GetGiftUseCase is needed.
 */
public final class GetGiftUseCase_Factory implements Factory<GetGiftUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider;

  public GetGiftUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.paidFeaturesRepositoryProvider = paidFeaturesRepositoryProvider;
  }

  /**
   * All three provider lookups happen on every call, in the order executor, post-execution thread,
   * repository.
   */
  @Override
  public GetGiftUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), paidFeaturesRepositoryProvider.get());
  }

  public static GetGiftUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider) {
    return new GetGiftUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, paidFeaturesRepositoryProvider);
  }

  /**
   * Performs no checks on its arguments before constructing the use case.
   */
  public static GetGiftUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IPaidFeaturesRepository paidFeaturesRepository) {
    return new GetGiftUseCase(threadExecutor, postExecutionThread, paidFeaturesRepository);
  }
}
