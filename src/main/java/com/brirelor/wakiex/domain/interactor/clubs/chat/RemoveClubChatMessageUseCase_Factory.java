/*
 * Builds RemoveClubChatMessageUseCase objects on demand for Dagger. The three stored providers are
 * resolved only when get() runs, and their results go to newInstance, which calls the use case
 * constructor. Nothing is cached here, so each get() call yields a separate use case instance.
 */
package com.brirelor.wakiex.domain.interactor.clubs.chat;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IClubChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveClubChatMessageUseCase_Factory implements Factory<RemoveClubChatMessageUseCase> {
  /**
   * Held unresolved until get(). A null provider is accepted at construction and only fails with a
   * NullPointerException when get() is called.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IClubChatRepository> clubChatRepositoryProvider;

  public RemoveClubChatMessageUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IClubChatRepository> clubChatRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.clubChatRepositoryProvider = clubChatRepositoryProvider;
  }

  @Override
  public RemoveClubChatMessageUseCase get() {
    // The providers are asked in constructor-argument order: thread executor, post-execution
    // thread, then chat repository.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), clubChatRepositoryProvider.get());
  }

  public static RemoveClubChatMessageUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IClubChatRepository> clubChatRepositoryProvider) {
    return new RemoveClubChatMessageUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, clubChatRepositoryProvider);
  }

  /**
   * Builds the use case from dependencies that are already resolved, bypassing the providers
   * entirely.
   */
  public static RemoveClubChatMessageUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IClubChatRepository clubChatRepository) {
    return new RemoveClubChatMessageUseCase(threadExecutor, postExecutionThread, clubChatRepository);
  }
}
