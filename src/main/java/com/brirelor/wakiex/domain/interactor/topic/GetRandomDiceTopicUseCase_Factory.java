/*
 * Provides GetRandomDiceTopicUseCase objects to Dagger, pulling a thread executor, a
 * post-execution thread and a topic repository from three providers and giving them in that order
 * to the use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.topic;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ITopicRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetRandomDiceTopicUseCase_Factory implements Factory<GetRandomDiceTopicUseCase> {
  /**
   * The factory keeps providers so that no dependency is resolved before get is called.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ITopicRepository> topicRepositoryProvider;

  public GetRandomDiceTopicUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITopicRepository> topicRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.topicRepositoryProvider = topicRepositoryProvider;
  }

  /**
   * Each call resolves all three providers again and returns a distinct use case built from
   * whatever they supply then.
   */
  @Override
  public GetRandomDiceTopicUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), topicRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor; the providers are stored unchanged and nothing is
   * resolved here.
   */
  public static GetRandomDiceTopicUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITopicRepository> topicRepositoryProvider) {
    return new GetRandomDiceTopicUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, topicRepositoryProvider);
  }

  /**
   * Constructs the use case directly from given dependencies; get delegates to it so construction
   * stays in one spot.
   */
  public static GetRandomDiceTopicUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, ITopicRepository topicRepository) {
    return new GetRandomDiceTopicUseCase(threadExecutor, postExecutionThread, topicRepository);
  }
}
