/*
 * Turns three providers, for a ThreadExecutor, a PostExecutionThread and an
 * ITopicCommentRepository, into UnlimitTopicCommentUseCase objects. create and the public
 * constructor both yield a factory holding those providers. get resolves them on each call and
 * passes the results to newInstance, which constructs the use case directly.
 */
package com.brirelor.wakiex.domain.interactor.comments;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ITopicCommentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnlimitTopicCommentUseCase_Factory implements Factory<UnlimitTopicCommentUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ITopicCommentRepository> topicCommentRepositoryProvider;

  public UnlimitTopicCommentUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITopicCommentRepository> topicCommentRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.topicCommentRepositoryProvider = topicCommentRepositoryProvider;
  }

  @Override
  public UnlimitTopicCommentUseCase get() {
    // The providers are queried inside the argument list, so a provider that throws stops the call
    // before the use case constructor runs.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), topicCommentRepositoryProvider.get());
  }

  public static UnlimitTopicCommentUseCase_Factory create(
      javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
      javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITopicCommentRepository> topicCommentRepositoryProvider) {
    return new UnlimitTopicCommentUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, topicCommentRepositoryProvider);
  }

  /**
   * Usable without any providers: it takes already resolved dependencies in the same order the use
   * case constructor expects.
   */
  public static UnlimitTopicCommentUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, ITopicCommentRepository topicCommentRepository) {
    return new UnlimitTopicCommentUseCase(threadExecutor, postExecutionThread, topicCommentRepository);
  }
}
