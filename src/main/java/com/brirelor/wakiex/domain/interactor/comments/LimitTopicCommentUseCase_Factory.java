/*
 * Builds LimitTopicCommentUseCase objects for Dagger from three providers: a ThreadExecutor, a
 * PostExecutionThread and an ITopicCommentRepository. The constructor or create only stores the
 * providers. Each later get call pulls one value from every provider and hands them to
 * newInstance, which calls the use case constructor with the arguments in that same order.
 */
package com.brirelor.wakiex.domain.interactor.comments;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ITopicCommentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LimitTopicCommentUseCase_Factory implements Factory<LimitTopicCommentUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ITopicCommentRepository> topicCommentRepositoryProvider;

  /**
   * Keeps the providers without calling them, so no dependency is resolved until get runs.
   */
  public LimitTopicCommentUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITopicCommentRepository> topicCommentRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.topicCommentRepositoryProvider = topicCommentRepositoryProvider;
  }

  @Override
  public LimitTopicCommentUseCase get() {
    // Java evaluates arguments left to right, so the thread executor is fetched first and the
    // repository last. Every call builds a new use case through new.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), topicCommentRepositoryProvider.get());
  }

  public static LimitTopicCommentUseCase_Factory create(
      javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
      javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITopicCommentRepository> topicCommentRepositoryProvider) {
    return new LimitTopicCommentUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, topicCommentRepositoryProvider);
  }

  public static LimitTopicCommentUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, ITopicCommentRepository topicCommentRepository) {
    return new LimitTopicCommentUseCase(threadExecutor, postExecutionThread, topicCommentRepository);
  }
}
