/*
 * Builds GetChatTypingEventsUseCase instances for Dagger. Providers for a thread executor, a
 * post-execution thread and a chat repository are stored when the factory is made through create
 * or the constructor. Every get() resolves the three providers and delegates to newInstance, which
 * calls the use case constructor, so the factory keeps no use case of its own.
 */
package com.brirelor.wakiex.domain.interactor.chat;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetChatTypingEventsUseCase_Factory implements Factory<GetChatTypingEventsUseCase> {
  /**
   * Assigned once by the constructor and never changed, like the other two provider fields. There
   * is no null check, so a null provider is detected only on get().
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IChatRepository> chatRepositoryProvider;

  public GetChatTypingEventsUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IChatRepository> chatRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public GetChatTypingEventsUseCase get() {
    // Because arguments are evaluated left to right, the executor provider runs before the
    // post-execution thread and repository providers. A fresh use case is returned each time.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), chatRepositoryProvider.get());
  }

  public static GetChatTypingEventsUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IChatRepository> chatRepositoryProvider) {
    return new GetChatTypingEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, chatRepositoryProvider);
  }

  /**
   * Static helper used by get() and open to callers that already hold the dependencies. The
   * parameter order follows the constructor exactly.
   */
  public static GetChatTypingEventsUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IChatRepository chatRepository) {
    return new GetChatTypingEventsUseCase(threadExecutor, postExecutionThread, chatRepository);
  }
}
