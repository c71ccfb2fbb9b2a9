/*
 * Produces GetChatUpdatedEventsUseCase objects for Dagger from stored providers of a thread
 * executor, a post-execution thread and a chat repository. The providers are recorded at
 * construction and reused for the factory's whole life. Each get() queries them in order and
 * passes the values through newInstance to the use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.chat;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetChatUpdatedEventsUseCase_Factory implements Factory<GetChatUpdatedEventsUseCase> {
  /**
   * The three provider fields are final and set only in the constructor. None is null-checked, so
   * an empty binding surfaces on the first get() rather than when the factory is built.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IChatRepository> chatRepositoryProvider;

  public GetChatUpdatedEventsUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IChatRepository> chatRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public GetChatUpdatedEventsUseCase get() {
    // Each call yields a new use case. Whether successive use cases share an executor, thread or
    // repository depends on what the providers return, not on this factory.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), chatRepositoryProvider.get());
  }

  public static GetChatUpdatedEventsUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IChatRepository> chatRepositoryProvider) {
    return new GetChatUpdatedEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, chatRepositoryProvider);
  }

  /**
   * Lets callers construct the use case from resolved dependencies without providers. Arguments
   * follow the constructor order: executor, thread, repository.
   */
  public static GetChatUpdatedEventsUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IChatRepository chatRepository) {
    return new GetChatUpdatedEventsUseCase(threadExecutor, postExecutionThread, chatRepository);
  }
}
