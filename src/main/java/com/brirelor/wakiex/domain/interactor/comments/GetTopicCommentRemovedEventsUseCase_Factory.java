/*
 * Provides GetTopicCommentRemovedEventsUseCase objects by resolving a ThreadExecutor, a
 * PostExecutionThread and an ITopicCommentRepository from injected providers and passing them to
 * the use case constructor via newInstance. The three providers are the factory's only state.
 */
package com.brirelor.wakiex.domain.interactor.comments;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ITopicCommentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTopicCommentRemovedEventsUseCase_Factory implements Factory<GetTopicCommentRemovedEventsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ITopicCommentRepository> topicCommentRepositoryProvider;

  /**
   * Stores each provider as given; no validation happens here.
   */
  public GetTopicCommentRemovedEventsUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ITopicCommentRepository> topicCommentRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.topicCommentRepositoryProvider = topicCommentRepositoryProvider;
  }

  @Override
  public GetTopicCommentRemovedEventsUseCase get() {
    // Looks up all three providers on every call in left-to-right order and returns a newly built
    // use case each time.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), topicCommentRepositoryProvider.get());
  }

  /**
   * Returns a factory equal to one made with the constructor.
   */
  public static GetTopicCommentRemovedEventsUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ITopicCommentRepository> topicCommentRepositoryProvider) {
    return new GetTopicCommentRemovedEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, topicCommentRepositoryProvider);
  }

  /**
   * Builds the use case from concrete dependencies without any provider lookup.
   */
  public static GetTopicCommentRemovedEventsUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, ITopicCommentRepository topicCommentRepository) {
    return new GetTopicCommentRemovedEventsUseCase(threadExecutor, postExecutionThread, topicCommentRepository);
  }
}
