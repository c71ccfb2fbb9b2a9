/*
 * Supplies GetOwnUserGiftsUpdatedEventsUseCase instances from injected providers. The constructor
 * captures providers for the executor, the post-execution thread and the paid-features repository
 * without calling them. get resolves all three and uses newInstance to construct the use case, so
 * each caller of get receives its own instance. create offers the same construction as a static
 * method.
 */
package com.brirelor.wakiex.domain.interactor.pay;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetOwnUserGiftsUpdatedEventsUseCase_Factory implements Factory<GetOwnUserGiftsUpdatedEventsUseCase> {
  /**
   * Asked first in get; its value becomes the use case's ThreadExecutor argument.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider;

  public GetOwnUserGiftsUpdatedEventsUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.paidFeaturesRepositoryProvider = paidFeaturesRepositoryProvider;
  }

  /**
   * If any provider returns null, that null is passed on unchanged, since nothing here checks the
   * values.
   */
  @Override
  public GetOwnUserGiftsUpdatedEventsUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), paidFeaturesRepositoryProvider.get());
  }

  public static GetOwnUserGiftsUpdatedEventsUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IPaidFeaturesRepository> paidFeaturesRepositoryProvider) {
    return new GetOwnUserGiftsUpdatedEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, paidFeaturesRepositoryProvider);
  }

  /**
   * Static, so the use case can be built without a factory instance.
   */
  public static GetOwnUserGiftsUpdatedEventsUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IPaidFeaturesRepository paidFeaturesRepository) {
    return new GetOwnUserGiftsUpdatedEventsUseCase(threadExecutor, postExecutionThread, paidFeaturesRepository);
  }
}
