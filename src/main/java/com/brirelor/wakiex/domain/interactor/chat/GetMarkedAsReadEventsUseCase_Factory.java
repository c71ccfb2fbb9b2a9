/*
 * Supplies GetMarkedAsReadEventsUseCase objects to Dagger. The factory keeps providers for a
 * thread executor, a post-execution thread and a chat repository, fixed at construction through
 * create or the constructor. Every get() resolves the three providers in that order and delegates
 * to newInstance, so the factory holds no use case between calls.
 */
package com.brirelor.wakiex.domain.interactor.chat;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMarkedAsReadEventsUseCase_Factory implements Factory<GetMarkedAsReadEventsUseCase> {
  /**
   * Final and assigned only in the constructor together with its two siblings. None is checked for
   * null, so a null provider fails at get() rather than at construction.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IChatRepository> chatRepositoryProvider;

  public GetMarkedAsReadEventsUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IChatRepository> chatRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public GetMarkedAsReadEventsUseCase get() {
    // Java evaluates these arguments left to right, so the executor provider is asked first. Each
    // call builds and returns a separate use case.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), chatRepositoryProvider.get());
  }

  public static GetMarkedAsReadEventsUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IChatRepository> chatRepositoryProvider) {
    return new GetMarkedAsReadEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, chatRepositoryProvider);
  }

  /**
   * Static route that builds the use case from resolved dependencies, skipping providers; the
   * parameter order must match the constructor: executor, thread, repository.
   */
  public static GetMarkedAsReadEventsUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IChatRepository chatRepository) {
    return new GetMarkedAsReadEventsUseCase(threadExecutor, postExecutionThread, chatRepository);
  }
}
