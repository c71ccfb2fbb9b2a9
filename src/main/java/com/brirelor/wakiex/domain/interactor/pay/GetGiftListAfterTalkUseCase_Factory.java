/*
 * Supplies GetGiftListAfterTalkUseCase instances to the injection graph. It holds three providers,
 * for the thread executor, the post-execution thread and the paid-features repository, and defers
 * every lookup until get is called. At that point the values go to newInstance and on to the use
 * case constructor. create is a static shortcut for the constructor.
 */
package com.brirelor.wakiex.domain.interactor.pay;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetGiftListAfterTalkUseCase_Factory implements Factory<GetGiftListAfterTalkUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider;

  /**
   * Stores the providers as given, without checking or calling them, so a null provider only fails
   * later, inside get.
   */
  public GetGiftListAfterTalkUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.paidFeaturesRepositoryProvider = paidFeaturesRepositoryProvider;
  }

  /**
   * Pulls one value from each provider in argument order and returns a freshly constructed use
   * case on every call.
   */
  @Override
  public GetGiftListAfterTalkUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), paidFeaturesRepositoryProvider.get());
  }

  public static GetGiftListAfterTalkUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider) {
    return new GetGiftListAfterTalkUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, paidFeaturesRepositoryProvider);
  }

  public static GetGiftListAfterTalkUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IPaidFeaturesRepository paidFeaturesRepository) {
    return new GetGiftListAfterTalkUseCase(threadExecutor, postExecutionThread, paidFeaturesRepository);
  }
}
