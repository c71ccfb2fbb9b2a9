/*
 * Creates RemoveTopicCommentUseCase objects on demand. The factory is set up once with providers
 * for a ThreadExecutor, a PostExecutionThread and an ITopicCommentRepository. Every get call turns
 * those providers into concrete values and feeds them, in that order, to newInstance.
 */
package com.brirelor.wakiex.domain.interactor.comments;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ITopicCommentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveTopicCommentUseCase_Factory implements Factory<RemoveTopicCommentUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ITopicCommentRepository> topicCommentRepositoryProvider;

  public RemoveTopicCommentUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITopicCommentRepository> topicCommentRepositoryProvider) {
    // Fields are assigned as given, with no null check, so a null provider surfaces as a
    // NullPointerException only when get calls it.
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.topicCommentRepositoryProvider = topicCommentRepositoryProvider;
  }

  @Override
  public RemoveTopicCommentUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), topicCommentRepositoryProvider.get());
  }

  public static RemoveTopicCommentUseCase_Factory create(
      javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
      javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITopicCommentRepository> topicCommentRepositoryProvider) {
    return new RemoveTopicCommentUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, topicCommentRepositoryProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold the three dependencies, and simply
   * forwards them to the use case constructor.
   */
  public static RemoveTopicCommentUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, ITopicCommentRepository topicCommentRepository) {
    return new RemoveTopicCommentUseCase(threadExecutor, postExecutionThread, topicCommentRepository);
  }
}
