/*
 * Creates UnlikeEntityUseCase objects for Dagger from a thread executor, a post-execution thread
 * and a like repository, each held behind a provider. On every get() call the factory reads all
 * three providers in that order and hands the values via newInstance to the use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.like;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ILikeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnlikeEntityUseCase_Factory implements Factory<UnlikeEntityUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ILikeRepository> likeRepositoryProvider;

  /**
   * Stores the providers without null checks. A null one is only detected when get() calls it and
   * a NullPointerException is thrown.
   */
  public UnlikeEntityUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ILikeRepository> likeRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.likeRepositoryProvider = likeRepositoryProvider;
  }

  @Override
  public UnlikeEntityUseCase get() {
    // If a provider throws, the providers after it are not called and no use case is constructed.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), likeRepositoryProvider.get());
  }

  public static UnlikeEntityUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ILikeRepository> likeRepositoryProvider) {
    return new UnlikeEntityUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, likeRepositoryProvider);
  }

  public static UnlikeEntityUseCase newInstance(ThreadExecutor executor, PostExecutionThread thread, ILikeRepository repository) {
    return new UnlikeEntityUseCase(executor, thread, repository);
  }

}
