/*
 * Creates GetTopicCommentNeedModReactionCreatedEventsUseCase instances from providers of a thread
 * executor, a post-execution thread and an ITopicCommentRepository. The constructor or the static
 * create captures the providers, and each get call resolves them and passes the values to
 * newInstance, which runs the use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.comments;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ITopicCommentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Acts as a Dagger Factory, and so as a Provider, of the use case type.
 */
public final class GetTopicCommentNeedModReactionCreatedEventsUseCase_Factory implements Factory<GetTopicCommentNeedModReactionCreatedEventsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ITopicCommentRepository> topicCommentRepositoryProvider;

  public GetTopicCommentNeedModReactionCreatedEventsUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ITopicCommentRepository> topicCommentRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.topicCommentRepositoryProvider = topicCommentRepositoryProvider;
  }

  @Override
  public GetTopicCommentNeedModReactionCreatedEventsUseCase get() {
    // Every invocation resolves the providers afresh in argument order and returns a distinct use
    // case.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), topicCommentRepositoryProvider.get());
  }

  /**
   * Same result as the public constructor, reached through a static call.
   */
  public static GetTopicCommentNeedModReactionCreatedEventsUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ITopicCommentRepository> topicCommentRepositoryProvider) {
    return new GetTopicCommentNeedModReactionCreatedEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, topicCommentRepositoryProvider);
  }

  /**
   * Usable without providers when the three dependencies already exist.
   */
  public static GetTopicCommentNeedModReactionCreatedEventsUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, ITopicCommentRepository topicCommentRepository) {
    return new GetTopicCommentNeedModReactionCreatedEventsUseCase(threadExecutor, postExecutionThread, topicCommentRepository);
  }
}
