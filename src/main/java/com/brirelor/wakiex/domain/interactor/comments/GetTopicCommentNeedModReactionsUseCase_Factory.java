/*
 * Builds GetTopicCommentNeedModReactionsUseCase instances for dependency injection from three
 * providers: thread executor, post-execution thread and topic comment repository. The flow is
 * provider values into get, get into newInstance, newInstance into the use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.comments;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ITopicCommentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implementing Factory makes this class usable anywhere a Provider of the use case is accepted.
 */
public final class GetTopicCommentNeedModReactionsUseCase_Factory implements Factory<GetTopicCommentNeedModReactionsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Source of the repository handed to each new use case.
   */
  private final Provider<ITopicCommentRepository> topicCommentRepositoryProvider;

  public GetTopicCommentNeedModReactionsUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ITopicCommentRepository> topicCommentRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.topicCommentRepositoryProvider = topicCommentRepositoryProvider;
  }

  @Override
  public GetTopicCommentNeedModReactionsUseCase get() {
    // No instance is cached, so two calls yield two separate use cases, each built from the
    // providers' current results.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), topicCommentRepositoryProvider.get());
  }

  /**
   * Static twin of the constructor.
   */
  public static GetTopicCommentNeedModReactionsUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ITopicCommentRepository> topicCommentRepositoryProvider) {
    return new GetTopicCommentNeedModReactionsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, topicCommentRepositoryProvider);
  }

  /**
   * Constructs the use case from already resolved dependencies, bypassing the providers.
   */
  public static GetTopicCommentNeedModReactionsUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, ITopicCommentRepository topicCommentRepository) {
    return new GetTopicCommentNeedModReactionsUseCase(threadExecutor, postExecutionThread, topicCommentRepository);
  }
}
