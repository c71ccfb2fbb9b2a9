/*
 * Supplies FindOwnChatsUseCase instances to Dagger by holding providers for a thread executor, a
 * post-execution thread and a chat repository. The factory fixes the three providers at
 * construction. Each get() asks every provider for a value and hands the results, in constructor
 * order, to newInstance.
 */
package com.brirelor.wakiex.domain.interactor.chat;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FindOwnChatsUseCase_Factory implements Factory<FindOwnChatsUseCase> {
  /**
   * Final and written once by the constructor; no null check is made here or for the other two
   * providers, so a missing one surfaces on the first get().
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IChatRepository> chatRepositoryProvider;

  public FindOwnChatsUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IChatRepository> chatRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public FindOwnChatsUseCase get() {
    // Providers are consulted on every call rather than cached here, so whether the dependencies
    // are shared depends on how each provider is bound.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), chatRepositoryProvider.get());
  }

  public static FindOwnChatsUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IChatRepository> chatRepositoryProvider) {
    return new FindOwnChatsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, chatRepositoryProvider);
  }

  /**
   * Direct construction path used by get() and open to callers with ready dependencies; it adds
   * nothing beyond the constructor call.
   */
  public static FindOwnChatsUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IChatRepository chatRepository) {
    return new FindOwnChatsUseCase(threadExecutor, postExecutionThread, chatRepository);
  }
}
