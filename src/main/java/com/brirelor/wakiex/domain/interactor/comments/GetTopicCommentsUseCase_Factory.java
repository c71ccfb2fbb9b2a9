/*
 * Builds GetTopicCommentsUseCase instances for injection from providers of a thread executor, a
 * post-execution thread and an ITopicCommentRepository. The constructor stores the providers; get
 * resolves them each time and delegates to newInstance to create the use case.
 */
package com.brirelor.wakiex.domain.interactor.comments;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ITopicCommentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * As a Dagger Factory, this class is also a Provider of GetTopicCommentsUseCase.
 */
public final class GetTopicCommentsUseCase_Factory implements Factory<GetTopicCommentsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ITopicCommentRepository> topicCommentRepositoryProvider;

  public GetTopicCommentsUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ITopicCommentRepository> topicCommentRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.topicCommentRepositoryProvider = topicCommentRepositoryProvider;
  }

  @Override
  public GetTopicCommentsUseCase get() {
    // Queries the providers in argument order on every call, so each call returns a separate use
    // case.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), topicCommentRepositoryProvider.get());
  }

  public static GetTopicCommentsUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ITopicCommentRepository> topicCommentRepositoryProvider) {
    // Same as calling the constructor with these providers.
    return new GetTopicCommentsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, topicCommentRepositoryProvider);
  }

  /**
   * Constructs the use case directly when the caller already holds all three dependencies.
   */
  public static GetTopicCommentsUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, ITopicCommentRepository topicCommentRepository) {
    return new GetTopicCommentsUseCase(threadExecutor, postExecutionThread, topicCommentRepository);
  }
}
