/*
 * Produces GetChatMessageUpdatedEventsUseCase objects for Dagger. Three providers are held: a
 * thread executor, a post-execution thread and a chat repository. create and the constructor only
 * store them. On each get() the providers are resolved in that order and passed through
 * newInstance, so the factory never keeps a built use case.
 */
package com.brirelor.wakiex.domain.interactor.chat;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetChatMessageUpdatedEventsUseCase_Factory implements Factory<GetChatMessageUpdatedEventsUseCase> {
  /**
   * The provider fields are final and assigned solely in the constructor. They are not checked for
   * null, so a null provider shows up only when get() calls it.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IChatRepository> chatRepositoryProvider;

  public GetChatMessageUpdatedEventsUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IChatRepository> chatRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public GetChatMessageUpdatedEventsUseCase get() {
    // Argument evaluation runs left to right, so the executor provider is called first and the
    // repository provider last. Every call returns a new use case.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), chatRepositoryProvider.get());
  }

  public static GetChatMessageUpdatedEventsUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IChatRepository> chatRepositoryProvider) {
    return new GetChatMessageUpdatedEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, chatRepositoryProvider);
  }

  /**
   * Static construction route that bypasses providers for callers that already hold the
   * dependencies, in constructor order: executor, thread, repository.
   */
  public static GetChatMessageUpdatedEventsUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IChatRepository chatRepository) {
    return new GetChatMessageUpdatedEventsUseCase(threadExecutor, postExecutionThread, chatRepository);
  }
}
