/*
 * Builds CreateTopicFromPresetOneUseCase objects for the injection graph from a thread executor, a
 * post-execution thread and an ITopicRepository, each kept as a Provider. The constructor and
 * create() capture these providers only. Each get() resolves all three and passes them to
 * newInstance, which holds the one constructor call.
 */
package com.brirelor.wakiex.domain.interactor.topic;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ITopicRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateTopicFromPresetOneUseCase_Factory implements Factory<CreateTopicFromPresetOneUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ITopicRepository> topicRepositoryProvider;

  /**
   * Plain assignment with no checks. A null provider is caught only when get() calls it, as a
   * NullPointerException.
   */
  public CreateTopicFromPresetOneUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ITopicRepository> topicRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.topicRepositoryProvider = topicRepositoryProvider;
  }

  @Override
  public CreateTopicFromPresetOneUseCase get() {
    // Resolves the providers left to right and constructs a new use case; earlier instances are
    // not reused.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), topicRepositoryProvider.get());
  }

  public static CreateTopicFromPresetOneUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ITopicRepository> topicRepositoryProvider) {
    return new CreateTopicFromPresetOneUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, topicRepositoryProvider);
  }

  /**
   * Lets callers build the use case directly from concrete dependencies, skipping provider
   * resolution entirely.
   */
  public static CreateTopicFromPresetOneUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, ITopicRepository topicRepository) {
    return new CreateTopicFromPresetOneUseCase(threadExecutor, postExecutionThread, topicRepository);
  }
}
