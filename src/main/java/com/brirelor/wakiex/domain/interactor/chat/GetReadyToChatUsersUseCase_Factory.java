/*
 * Acts as the Provider for GetReadyToChatUsersUseCase, assembling it from a thread executor, a
 * post-execution thread and a chat repository. The dependencies stay behind their providers until
 * a use case is requested, so building the factory triggers no lookups.
 */
package com.brirelor.wakiex.domain.interactor.chat;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IChatRepository;

import javax.inject.Provider;

public final class GetReadyToChatUsersUseCase_Factory implements Provider<GetReadyToChatUsersUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IChatRepository> chatRepositoryProvider;

  public GetReadyToChatUsersUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IChatRepository> chatRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public GetReadyToChatUsersUseCase get() {
    // Pulls one value from each provider and passes them to newInstance; repeated calls produce
    // separate use case objects.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), chatRepositoryProvider.get());
  }

  /**
   * Equivalent to the public constructor; it only wraps the providers in a new factory.
   */
  public static GetReadyToChatUsersUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IChatRepository> chatRepositoryProvider) {
    return new GetReadyToChatUsersUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, chatRepositoryProvider);
  }

  /**
   * Builds the use case directly from resolved values.
   */
  public static GetReadyToChatUsersUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IChatRepository chatRepository) {
    return new GetReadyToChatUsersUseCase(threadExecutor, postExecutionThread, chatRepository);
  }
}
