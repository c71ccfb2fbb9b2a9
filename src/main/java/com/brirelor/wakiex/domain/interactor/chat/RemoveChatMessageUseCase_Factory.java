/*
 * Supplies RemoveChatMessageUseCase objects to Dagger by keeping three providers and, per request,
 * resolving a thread executor, a post-execution thread and a chat repository for the use case
 * constructor.
 */
package com.brirelor.wakiex.domain.interactor.chat;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveChatMessageUseCase_Factory implements Factory<RemoveChatMessageUseCase> {
  /**
   * The three provider fields are written once in the constructor and read only by get.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IChatRepository> chatRepositoryProvider;

  public RemoveChatMessageUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IChatRepository> chatRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  /**
   * Builds a separate use case per call; since Java evaluates arguments left to right, the
   * executor provider is called before the other two.
   */
  @Override
  public RemoveChatMessageUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), chatRepositoryProvider.get());
  }

  /**
   * Static way to obtain the factory; no provider is called here.
   */
  public static RemoveChatMessageUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IChatRepository> chatRepositoryProvider) {
    return new RemoveChatMessageUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, chatRepositoryProvider);
  }

  /**
   * Direct construction from ready dependencies, in the order get supplies them.
   */
  public static RemoveChatMessageUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IChatRepository chatRepository) {
    return new RemoveChatMessageUseCase(threadExecutor, postExecutionThread, chatRepository);
  }
}
