/*
 * Makes CreateTopicCommentUseCase objects from providers of a ThreadExecutor, a
 * PostExecutionThread and an ITopicCommentRepository. Construction in this class always goes
 * through newInstance, which get calls after pulling one value from each provider.
 */
package com.brirelor.wakiex.domain.interactor.comments;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ITopicCommentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Because Factory extends Provider, an instance of this class can be injected wherever a Provider
 * of CreateTopicCommentUseCase is needed.
 */
public final class CreateTopicCommentUseCase_Factory implements Factory<CreateTopicCommentUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ITopicCommentRepository> topicCommentRepositoryProvider;

  public CreateTopicCommentUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ITopicCommentRepository> topicCommentRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.topicCommentRepositoryProvider = topicCommentRepositoryProvider;
  }

  @Override
  public CreateTopicCommentUseCase get() {
    // Queries all three providers on every call, so callers receive a separate use case each time;
    // argument order makes the executor the first dependency fetched.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), topicCommentRepositoryProvider.get());
  }

  public static CreateTopicCommentUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ITopicCommentRepository> topicCommentRepositoryProvider) {
    return new CreateTopicCommentUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, topicCommentRepositoryProvider);
  }

  /**
   * Lets code outside injection build the use case from values it already has.
   */
  public static CreateTopicCommentUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, ITopicCommentRepository topicCommentRepository) {
    return new CreateTopicCommentUseCase(threadExecutor, postExecutionThread, topicCommentRepository);
  }
}
