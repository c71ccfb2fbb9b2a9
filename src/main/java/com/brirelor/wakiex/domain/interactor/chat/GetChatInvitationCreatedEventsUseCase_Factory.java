/*
 * Produces GetChatInvitationCreatedEventsUseCase objects through Dagger's Factory contract. The
 * factory holds providers for a thread executor, a post-execution thread and a chat repository,
 * fixed when it is built. On each get() the three providers are resolved and their values passed
 * to newInstance, which calls the use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.chat;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetChatInvitationCreatedEventsUseCase_Factory implements Factory<GetChatInvitationCreatedEventsUseCase> {
  /**
   * The three provider fields are final and only assigned in the constructor. No null check is
   * made, so a null provider fails only on the first get().
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IChatRepository> chatRepositoryProvider;

  public GetChatInvitationCreatedEventsUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IChatRepository> chatRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public GetChatInvitationCreatedEventsUseCase get() {
    // Returns a distinct use case per call. Whether the executor, thread and repository objects
    // are shared between calls depends entirely on what the providers return.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), chatRepositoryProvider.get());
  }

  public static GetChatInvitationCreatedEventsUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IChatRepository> chatRepositoryProvider) {
    return new GetChatInvitationCreatedEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, chatRepositoryProvider);
  }

  /**
   * Builds the use case straight from resolved dependencies, so callers holding them need no
   * provider; the argument order mirrors the constructor.
   */
  public static GetChatInvitationCreatedEventsUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IChatRepository chatRepository) {
    return new GetChatInvitationCreatedEventsUseCase(threadExecutor, postExecutionThread, chatRepository);
  }
}
