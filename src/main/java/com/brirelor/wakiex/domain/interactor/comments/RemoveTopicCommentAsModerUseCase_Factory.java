/*
 * Supplies RemoveTopicCommentAsModerUseCase instances to Dagger's object graph. Three providers,
 * for the thread executor, the post-execution thread and the topic comment repository, are held in
 * final fields. get resolves them and passes the values on to newInstance, which is the only place
 * in this class where the use case constructor is called.
 */
package com.brirelor.wakiex.domain.interactor.comments;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ITopicCommentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveTopicCommentAsModerUseCase_Factory implements Factory<RemoveTopicCommentAsModerUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ITopicCommentRepository> topicCommentRepositoryProvider;

  public RemoveTopicCommentAsModerUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITopicCommentRepository> topicCommentRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.topicCommentRepositoryProvider = topicCommentRepositoryProvider;
  }

  @Override
  public RemoveTopicCommentAsModerUseCase get() {
    // Each call asks all three providers again and returns a fresh use case. Whether the
    // dependencies are shared between use cases therefore depends only on how those providers are
    // bound.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), topicCommentRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor: it adds no checks and returns a new factory wrapping
   * the same three providers.
   */
  public static RemoveTopicCommentAsModerUseCase_Factory create(
      javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
      javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITopicCommentRepository> topicCommentRepositoryProvider) {
    return new RemoveTopicCommentAsModerUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, topicCommentRepositoryProvider);
  }

  public static RemoveTopicCommentAsModerUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, ITopicCommentRepository topicCommentRepository) {
    return new RemoveTopicCommentAsModerUseCase(threadExecutor, postExecutionThread, topicCommentRepository);
  }
}
