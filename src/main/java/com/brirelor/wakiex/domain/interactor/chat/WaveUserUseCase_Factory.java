/*
 * Supplies WaveUserUseCase instances, each constructed with a thread executor, a post-execution
 * thread and a chat repository drawn from stored providers. The providers are set once in the
 * constructor and consulted again on every request.
 */
package com.brirelor.wakiex.domain.interactor.chat;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IChatRepository;

import javax.inject.Provider;

public final class WaveUserUseCase_Factory implements Provider<WaveUserUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IChatRepository> chatRepositoryProvider;

  public WaveUserUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IChatRepository> chatRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public WaveUserUseCase get() {
    // Resolution happens here rather than in the constructor, and each call returns a new use
    // case, never a cached one.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), chatRepositoryProvider.get());
  }

  public static WaveUserUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IChatRepository> chatRepositoryProvider) {
    return new WaveUserUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, chatRepositoryProvider);
  }

  /**
   * Static path to the same construction that get() performs, for callers holding concrete
   * dependencies; the argument order follows the use case constructor.
   */
  public static WaveUserUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IChatRepository chatRepository) {
    return new WaveUserUseCase(threadExecutor, postExecutionThread, chatRepository);
  }
}
