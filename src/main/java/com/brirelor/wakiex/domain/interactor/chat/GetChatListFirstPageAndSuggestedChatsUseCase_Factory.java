/*
 * Creates GetChatListFirstPageAndSuggestedChatsUseCase instances for Dagger. The factory keeps
 * three providers: a thread executor, a post-execution thread and a chat repository. create and
 * the constructor just record them. Each get() resolves every provider, in executor, thread,
 * repository order, and delegates construction to newInstance, so no built use case is kept
 * between calls.
 */
package com.brirelor.wakiex.domain.interactor.chat;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetChatListFirstPageAndSuggestedChatsUseCase_Factory implements Factory<GetChatListFirstPageAndSuggestedChatsUseCase> {
  /**
   * Assigned only in the constructor, like the two providers below, and never checked for null
   * here. A null provider therefore raises an exception at the first get(), not at construction.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IChatRepository> chatRepositoryProvider;

  public GetChatListFirstPageAndSuggestedChatsUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IChatRepository> chatRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public GetChatListFirstPageAndSuggestedChatsUseCase get() {
    // Java's left-to-right argument evaluation means the executor provider is called before the
    // post-execution thread and repository providers. Each call yields a new use case object.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), chatRepositoryProvider.get());
  }

  public static GetChatListFirstPageAndSuggestedChatsUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IChatRepository> chatRepositoryProvider) {
    return new GetChatListFirstPageAndSuggestedChatsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, chatRepositoryProvider);
  }

  /**
   * Static helper that both get() and outside callers can use to build the use case from already
   * resolved objects. Its parameter order matches the constructor.
   */
  public static GetChatListFirstPageAndSuggestedChatsUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IChatRepository chatRepository) {
    return new GetChatListFirstPageAndSuggestedChatsUseCase(threadExecutor, postExecutionThread, chatRepository);
  }
}
