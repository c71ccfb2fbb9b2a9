/*
 * Supplies MarkChatReadUseCase objects to Dagger: the stored providers for a thread executor, a
 * post-execution thread and a chat repository are resolved on each request and passed to the use
 * case constructor.
 */
package com.brirelor.wakiex.domain.interactor.chat;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarkChatReadUseCase_Factory implements Factory<MarkChatReadUseCase> {
  /**
   * All three provider fields are final and assigned only in the constructor.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IChatRepository> chatRepositoryProvider;

  public MarkChatReadUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IChatRepository> chatRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  /**
   * Each call resolves all three providers again and builds a new use case. Arguments are
   * evaluated left to right, so the executor comes first.
   */
  @Override
  public MarkChatReadUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), chatRepositoryProvider.get());
  }

  public static MarkChatReadUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IChatRepository> chatRepositoryProvider) {
    return new MarkChatReadUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, chatRepositoryProvider);
  }

  /**
   * Constructs the use case directly from given dependencies; get routes through this method too.
   */
  public static MarkChatReadUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IChatRepository chatRepository) {
    return new MarkChatReadUseCase(threadExecutor, postExecutionThread, chatRepository);
  }
}
