/*
 * Supplies NotifyWritingMessageUseCase objects to Dagger. The factory keeps providers for a thread
 * executor, a post-execution thread and a chat repository, and builds a use case from freshly
 * resolved values whenever one is requested.
 */
package com.brirelor.wakiex.domain.interactor.chat;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotifyWritingMessageUseCase_Factory implements Factory<NotifyWritingMessageUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IChatRepository> chatRepositoryProvider;

  public NotifyWritingMessageUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IChatRepository> chatRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  /**
   * Returns a new use case on every call with no caching here. The providers are queried in
   * argument order: executor, post-execution thread, then repository.
   */
  @Override
  public NotifyWritingMessageUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), chatRepositoryProvider.get());
  }

  /**
   * Only stores the providers; resolution is deferred to get.
   */
  public static NotifyWritingMessageUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IChatRepository> chatRepositoryProvider) {
    return new NotifyWritingMessageUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, chatRepositoryProvider);
  }

  /**
   * Shared construction step for get and for callers holding the dependencies already.
   */
  public static NotifyWritingMessageUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IChatRepository chatRepository) {
    return new NotifyWritingMessageUseCase(threadExecutor, postExecutionThread, chatRepository);
  }
}
