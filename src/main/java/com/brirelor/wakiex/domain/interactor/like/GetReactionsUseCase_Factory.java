/*
 * Supplies GetReactionsUseCase objects to Dagger using providers for a thread executor, a
 * post-execution thread and a like repository. get() fetches one value from each provider and
 * routes them through newInstance, which calls the constructor with the executor, thread and
 * repository in that order.
 */
package com.brirelor.wakiex.domain.interactor.like;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ILikeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetReactionsUseCase_Factory implements Factory<GetReactionsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ILikeRepository> likeRepositoryProvider;

  public GetReactionsUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ILikeRepository> likeRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.likeRepositoryProvider = likeRepositoryProvider;
  }

  @Override
  public GetReactionsUseCase get() {
    // Arguments are evaluated left to right, so a throwing provider prevents the later providers
    // from being called and no use case results.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), likeRepositoryProvider.get());
  }

  public static GetReactionsUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ILikeRepository> likeRepositoryProvider) {
    return new GetReactionsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, likeRepositoryProvider);
  }

  /**
   * Used by get() and callable directly when the dependencies are already at hand. It adds no
   * logic beyond the constructor call.
   */
  public static GetReactionsUseCase newInstance(ThreadExecutor executor, PostExecutionThread thread, ILikeRepository repository) {
    return new GetReactionsUseCase(executor, thread, repository);
  }

}
