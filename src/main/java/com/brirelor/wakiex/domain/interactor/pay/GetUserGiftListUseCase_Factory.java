/*
 * Builds GetUserGiftListUseCase objects for Dagger: the three stored providers yield a thread
 * executor, a post-execution thread and a paid-features repository, which newInstance hands to the
 * use case constructor in that order.
 */
package com.brirelor.wakiex.domain.interactor.pay;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserGiftListUseCase_Factory implements Factory<GetUserGiftListUseCase> {
  /**
   * Providers are kept instead of resolved values so lookups are deferred until a use case is
   * requested.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider;

  public GetUserGiftListUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.paidFeaturesRepositoryProvider = paidFeaturesRepositoryProvider;
  }

  /**
   * No instance is cached here; each call resolves all three providers and returns a fresh use
   * case built from them.
   */
  @Override
  public GetUserGiftListUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), paidFeaturesRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor; the providers are stored as given, with no null checks.
   */
  public static GetUserGiftListUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider) {
    return new GetUserGiftListUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, paidFeaturesRepositoryProvider);
  }

  /**
   * Usable directly when the dependencies are already at hand, bypassing the providers entirely.
   */
  public static GetUserGiftListUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IPaidFeaturesRepository paidFeaturesRepository) {
    return new GetUserGiftListUseCase(threadExecutor, postExecutionThread, paidFeaturesRepository);
  }
}
