/*
 * Produces UncomplaintFromTopicCommentUseCase instances for Dagger. Construction and resolution
 * are split: the constructor or the static create captures three providers. get later resolves the
 * thread executor, the post-execution thread and the topic comment repository, in that order,
 * before delegating to newInstance to call the use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.comments;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ITopicCommentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Final and holding nothing but its three provider references, so one factory can serve any number
 * of get calls.
 */
public final class UncomplaintFromTopicCommentUseCase_Factory implements Factory<UncomplaintFromTopicCommentUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ITopicCommentRepository> topicCommentRepositoryProvider;

  public UncomplaintFromTopicCommentUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITopicCommentRepository> topicCommentRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.topicCommentRepositoryProvider = topicCommentRepositoryProvider;
  }

  @Override
  public UncomplaintFromTopicCommentUseCase get() {
    // No caching happens here: a second get call builds a second use case object from newly
    // requested dependencies.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), topicCommentRepositoryProvider.get());
  }

  public static UncomplaintFromTopicCommentUseCase_Factory create(
      javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
      javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITopicCommentRepository> topicCommentRepositoryProvider) {
    return new UncomplaintFromTopicCommentUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, topicCommentRepositoryProvider);
  }

  public static UncomplaintFromTopicCommentUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, ITopicCommentRepository topicCommentRepository) {
    return new UncomplaintFromTopicCommentUseCase(threadExecutor, postExecutionThread, topicCommentRepository);
  }
}
