/*
 * Creates GetChatReadEventsUseCase instances for Dagger from providers of a thread executor, a
 * post-execution thread and a chat repository. The providers are fixed when the factory is built.
 * Each get() resolves all three and forwards them to newInstance, which calls the use case
 * constructor, so no instance is held between calls.
 */
package com.brirelor.wakiex.domain.interactor.chat;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetChatReadEventsUseCase_Factory implements Factory<GetChatReadEventsUseCase> {
  /**
   * Written once in the constructor along with the two fields below. The factory makes no null
   * check, so a null provider fails only at get() time.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IChatRepository> chatRepositoryProvider;

  public GetChatReadEventsUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IChatRepository> chatRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public GetChatReadEventsUseCase get() {
    // A new GetChatReadEventsUseCase is built per call. The providers are asked in argument order,
    // executor first, and may or may not hand back shared objects.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), chatRepositoryProvider.get());
  }

  public static GetChatReadEventsUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IChatRepository> chatRepositoryProvider) {
    return new GetChatReadEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, chatRepositoryProvider);
  }

  /**
   * Builds the use case from already resolved dependencies; get() uses it too, and its parameter
   * order matches the constructor's.
   */
  public static GetChatReadEventsUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IChatRepository chatRepository) {
    return new GetChatReadEventsUseCase(threadExecutor, postExecutionThread, chatRepository);
  }
}
