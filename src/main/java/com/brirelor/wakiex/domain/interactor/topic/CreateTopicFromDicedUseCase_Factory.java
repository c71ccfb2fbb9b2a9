/*
 * Yields CreateTopicFromDicedUseCase objects for Dagger by resolving a thread executor, a
 * post-execution thread and a topic repository from stored providers and passing them through
 * newInstance to the use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.topic;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ITopicRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateTopicFromDicedUseCase_Factory implements Factory<CreateTopicFromDicedUseCase> {
  /**
   * Providers rather than resolved values are stored, so lookups wait until a use case is
   * requested.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ITopicRepository> topicRepositoryProvider;

  public CreateTopicFromDicedUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITopicRepository> topicRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.topicRepositoryProvider = topicRepositoryProvider;
  }

  /**
   * Calls each provider afresh every time and wraps the results in a new use case; whether those
   * dependencies are shared instances depends on how the providers are bound.
   */
  @Override
  public CreateTopicFromDicedUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), topicRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor that only stores the three providers.
   */
  public static CreateTopicFromDicedUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITopicRepository> topicRepositoryProvider) {
    return new CreateTopicFromDicedUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, topicRepositoryProvider);
  }

  /**
   * The one construction path for the use case, used by get and available when dependencies are
   * already built.
   */
  public static CreateTopicFromDicedUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, ITopicRepository topicRepository) {
    return new CreateTopicFromDicedUseCase(threadExecutor, postExecutionThread, topicRepository);
  }
}
