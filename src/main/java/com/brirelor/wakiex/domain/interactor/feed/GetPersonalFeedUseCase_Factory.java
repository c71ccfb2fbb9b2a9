/*
 * Makes GetPersonalFeedUseCase instances on request. The factory holds providers for a thread
 * executor, a post-execution thread and a feed repository. It resolves them inside each get() and
 * hands them to newInstance for the constructor call.
 */
package com.brirelor.wakiex.domain.interactor.feed;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IFeedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPersonalFeedUseCase_Factory implements Factory<GetPersonalFeedUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IFeedRepository> feedRepositoryProvider;

  public GetPersonalFeedUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IFeedRepository> feedRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  /**
   * Each call constructs another use case. The providers are asked in order: executor,
   * post-execution thread, repository.
   */
  @Override
  public GetPersonalFeedUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), feedRepositoryProvider.get());
  }

  /**
   * Equivalent to the constructor; no provider is invoked here.
   */
  public static GetPersonalFeedUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IFeedRepository> feedRepositoryProvider) {
    return new GetPersonalFeedUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, feedRepositoryProvider);
  }

  /**
   * Direct construction from dependencies that are already resolved, skipping the providers.
   */
  public static GetPersonalFeedUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IFeedRepository feedRepository) {
    return new GetPersonalFeedUseCase(threadExecutor, postExecutionThread, feedRepository);
  }
}
