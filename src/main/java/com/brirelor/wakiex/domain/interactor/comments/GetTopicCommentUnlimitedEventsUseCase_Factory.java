/*
 * Creates GetTopicCommentUnlimitedEventsUseCase instances from providers of a thread executor, a
 * post-execution thread and a topic comment repository. get resolves the providers and newInstance
 * performs the construction, so the use case is built the same way whether reached through
 * injection or a direct static call.
 */
package com.brirelor.wakiex.domain.interactor.comments;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ITopicCommentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Serves as a Dagger Factory, hence a Provider, for the use case.
 */
public final class GetTopicCommentUnlimitedEventsUseCase_Factory implements Factory<GetTopicCommentUnlimitedEventsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ITopicCommentRepository> topicCommentRepositoryProvider;

  /**
   * Providers are not checked for null here; a null one fails only when get runs.
   */
  public GetTopicCommentUnlimitedEventsUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ITopicCommentRepository> topicCommentRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.topicCommentRepositoryProvider = topicCommentRepositoryProvider;
  }

  @Override
  public GetTopicCommentUnlimitedEventsUseCase get() {
    // Every call gives a separate use case; the providers are asked again rather than reusing
    // earlier values.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), topicCommentRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static GetTopicCommentUnlimitedEventsUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ITopicCommentRepository> topicCommentRepositoryProvider) {
    return new GetTopicCommentUnlimitedEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, topicCommentRepositoryProvider);
  }

  /**
   * Direct construction from values already obtained.
   */
  public static GetTopicCommentUnlimitedEventsUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, ITopicCommentRepository topicCommentRepository) {
    return new GetTopicCommentUnlimitedEventsUseCase(threadExecutor, postExecutionThread, topicCommentRepository);
  }
}
