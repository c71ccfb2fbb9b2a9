/*
 * Creates GetChatCleanEventsUseCase objects for Dagger from providers of a thread executor, a
 * post-execution thread and a chat repository. A factory is obtained through create or the
 * constructor, and it keeps those providers for its whole life. Every get() resolves the three
 * dependencies afresh and passes them to newInstance, which calls the use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.chat;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetChatCleanEventsUseCase_Factory implements Factory<GetChatCleanEventsUseCase> {
  /**
   * Written only in the constructor; the factory does not check any of its providers for null, so
   * a null provider throws only when get() dereferences it.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IChatRepository> chatRepositoryProvider;

  public GetChatCleanEventsUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IChatRepository> chatRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public GetChatCleanEventsUseCase get() {
    // The factory caches nothing: two get() calls yield two distinct use cases, though they may
    // share dependencies if the providers return the same objects.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), chatRepositoryProvider.get());
  }

  public static GetChatCleanEventsUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IChatRepository> chatRepositoryProvider) {
    return new GetChatCleanEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, chatRepositoryProvider);
  }

  /**
   * Shared construction step; it takes resolved values in the same order as the constructor:
   * executor, post-execution thread, repository.
   */
  public static GetChatCleanEventsUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IChatRepository chatRepository) {
    return new GetChatCleanEventsUseCase(threadExecutor, postExecutionThread, chatRepository);
  }
}
