/*
 * Builds GetLikeUpdatedEventsUseCase objects for Dagger from three providers: a thread executor, a
 * post-execution thread and a like repository. The factory holds no other state. get() takes one
 * value from each provider and hands them to newInstance, which passes them unchanged to the use
 * case constructor.
 */
package com.brirelor.wakiex.domain.interactor.like;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ILikeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLikeUpdatedEventsUseCase_Factory implements Factory<GetLikeUpdatedEventsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ILikeRepository> likeRepositoryProvider;

  public GetLikeUpdatedEventsUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ILikeRepository> likeRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.likeRepositoryProvider = likeRepositoryProvider;
  }

  @Override
  public GetLikeUpdatedEventsUseCase get() {
    // The like repository is requested last, so a failure in the executor or thread provider means
    // it is never asked for a value.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), likeRepositoryProvider.get());
  }

  public static GetLikeUpdatedEventsUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ILikeRepository> likeRepositoryProvider) {
    // No provider is invoked here. The factory only stores them for later get() calls.
    return new GetLikeUpdatedEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, likeRepositoryProvider);
  }

  public static GetLikeUpdatedEventsUseCase newInstance(ThreadExecutor executor, PostExecutionThread thread, ILikeRepository repository) {
    return new GetLikeUpdatedEventsUseCase(executor, thread, repository);
  }

}
