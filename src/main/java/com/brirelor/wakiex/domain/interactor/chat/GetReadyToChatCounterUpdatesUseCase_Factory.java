/*
 * Produces GetReadyToChatCounterUpdatesUseCase objects from a thread executor, a post-execution
 * thread and a chat repository, each obtained through its own provider. The chain runs create or
 * the constructor, which store the providers, then get(), which resolves them, then newInstance,
 * which calls the use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.chat;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IChatRepository;

import javax.inject.Provider;

public final class GetReadyToChatCounterUpdatesUseCase_Factory implements Provider<GetReadyToChatCounterUpdatesUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IChatRepository> chatRepositoryProvider;

  public GetReadyToChatCounterUpdatesUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IChatRepository> chatRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public GetReadyToChatCounterUpdatesUseCase get() {
    // Each invocation resolves all three providers anew, so whether dependencies are shared
    // depends on those providers, while the use case itself is always new.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), chatRepositoryProvider.get());
  }

  public static GetReadyToChatCounterUpdatesUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IChatRepository> chatRepositoryProvider) {
    return new GetReadyToChatCounterUpdatesUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, chatRepositoryProvider);
  }

  /**
   * Usable without a factory when the three dependencies are already in hand.
   */
  public static GetReadyToChatCounterUpdatesUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IChatRepository chatRepository) {
    return new GetReadyToChatCounterUpdatesUseCase(threadExecutor, postExecutionThread, chatRepository);
  }
}
