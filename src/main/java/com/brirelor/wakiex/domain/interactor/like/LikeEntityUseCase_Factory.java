/*
 * Builds LikeEntityUseCase objects for Dagger. The three providers given at construction, for a
 * thread executor, a post-execution thread and a like repository, are read once each on every
 * get() call. Their values are passed through newInstance to the use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.like;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ILikeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LikeEntityUseCase_Factory implements Factory<LikeEntityUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ILikeRepository> likeRepositoryProvider;

  public LikeEntityUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ILikeRepository> likeRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.likeRepositoryProvider = likeRepositoryProvider;
  }

  @Override
  public LikeEntityUseCase get() {
    // Each call creates a separate use case. Two calls share a dependency only if that
    // dependency's provider returns the same object.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), likeRepositoryProvider.get());
  }

  public static LikeEntityUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ILikeRepository> likeRepositoryProvider) {
    // Wraps the providers without calling them, so creating the factory triggers no dependency
    // creation.
    return new LikeEntityUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, likeRepositoryProvider);
  }

  public static LikeEntityUseCase newInstance(ThreadExecutor executor, PostExecutionThread thread, ILikeRepository repository) {
    return new LikeEntityUseCase(executor, thread, repository);
  }

}
