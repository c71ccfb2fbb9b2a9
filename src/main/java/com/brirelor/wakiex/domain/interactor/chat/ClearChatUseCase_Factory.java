/*
 * Produces ClearChatUseCase objects lazily for dagger. Providers for an executor, a post-execution
 * thread and a chat repository are captured in final fields, and each get() resolves them left to
 * right before newInstance performs the constructor call.
 */
package com.brirelor.wakiex.domain.interactor.chat;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearChatUseCase_Factory implements Factory<ClearChatUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IChatRepository> chatRepositoryProvider;

  /**
   * Only assigns fields, so dependency lookup waits for get(). Null arguments are stored without a
   * check and fail when first used.
   */
  public ClearChatUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IChatRepository> chatRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public ClearChatUseCase get() {
    // Every invocation re-queries all three providers and yields a separate use case. If one
    // provider throws, the remaining ones are not asked and no object is built.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), chatRepositoryProvider.get());
  }

  public static ClearChatUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IChatRepository> chatRepositoryProvider) {
    return new ClearChatUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, chatRepositoryProvider);
  }

  /**
   * Direct construction from already resolved dependencies.
   */
  public static ClearChatUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IChatRepository chatRepository) {
    return new ClearChatUseCase(threadExecutor, postExecutionThread, chatRepository);
  }
}
