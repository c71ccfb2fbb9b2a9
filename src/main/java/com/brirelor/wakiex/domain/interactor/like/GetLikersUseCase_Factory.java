/*
 * Creates GetLikersUseCase objects for Dagger. A thread executor provider, a post-execution thread
 * provider and a like repository provider are held as final fields. Each get() reads all three, in
 * that order, and passes the results through newInstance into the use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.like;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ILikeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLikersUseCase_Factory implements Factory<GetLikersUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ILikeRepository> likeRepositoryProvider;

  /**
   * Does no validation. A null provider is stored as is and fails with a NullPointerException only
   * when get() reaches it.
   */
  public GetLikersUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ILikeRepository> likeRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.likeRepositoryProvider = likeRepositoryProvider;
  }

  @Override
  public GetLikersUseCase get() {
    // Returns a new use case on each call. Whether the dependencies inside it are reused is
    // decided by the providers' own scopes.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), likeRepositoryProvider.get());
  }

  public static GetLikersUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ILikeRepository> likeRepositoryProvider) {
    return new GetLikersUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, likeRepositoryProvider);
  }

  public static GetLikersUseCase newInstance(ThreadExecutor executor, PostExecutionThread thread, ILikeRepository repository) {
    return new GetLikersUseCase(executor, thread, repository);
  }

}
