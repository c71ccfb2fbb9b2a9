/*
 * Supplies GetMessageCreatedEventsUseCase objects: the three providers passed to create or the
 * constructor are stored, and each get() call resolves them and hands the results to newInstance,
 * which runs the use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.chat;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMessageCreatedEventsUseCase_Factory implements Factory<GetMessageCreatedEventsUseCase> {
  /**
   * Read only inside get(). It is stored without a null check, so a null provider fails there with
   * a NullPointerException, not here.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IChatRepository> chatRepositoryProvider;

  public GetMessageCreatedEventsUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IChatRepository> chatRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public GetMessageCreatedEventsUseCase get() {
    // Resolves the executor, then the post-execution thread, then the repository. Nothing is
    // cached, so every call builds a new use case.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), chatRepositoryProvider.get());
  }

  public static GetMessageCreatedEventsUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IChatRepository> chatRepositoryProvider) {
    return new GetMessageCreatedEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, chatRepositoryProvider);
  }

  /**
   * Builds the use case straight from dependencies the caller already holds, skipping the
   * providers.
   */
  public static GetMessageCreatedEventsUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IChatRepository chatRepository) {
    return new GetMessageCreatedEventsUseCase(threadExecutor, postExecutionThread, chatRepository);
  }
}
