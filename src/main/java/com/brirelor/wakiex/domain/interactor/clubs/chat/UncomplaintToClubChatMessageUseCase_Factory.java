/*
 * Creates UncomplaintToClubChatMessageUseCase objects for Dagger from three providers: a thread
 * executor, a post-execution thread and a club chat repository. The providers are stored at
 * construction and resolved inside get(), whose results are forwarded to newInstance and then to
 * the use case constructor. No instance is kept, so a new use case comes back from each get().
 */
package com.brirelor.wakiex.domain.interactor.clubs.chat;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IClubChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UncomplaintToClubChatMessageUseCase_Factory implements Factory<UncomplaintToClubChatMessageUseCase> {
  /**
   * Kept as a provider rather than a value, so resolution waits until a use case is requested.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IClubChatRepository> clubChatRepositoryProvider;

  public UncomplaintToClubChatMessageUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IClubChatRepository> clubChatRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.clubChatRepositoryProvider = clubChatRepositoryProvider;
  }

  @Override
  public UncomplaintToClubChatMessageUseCase get() {
    // Argument order matches newInstance and the use case constructor: executor, post-execution
    // thread, repository.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), clubChatRepositoryProvider.get());
  }

  public static UncomplaintToClubChatMessageUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IClubChatRepository> clubChatRepositoryProvider) {
    return new UncomplaintToClubChatMessageUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, clubChatRepositoryProvider);
  }

  public static UncomplaintToClubChatMessageUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IClubChatRepository clubChatRepository) {
    // Performs the actual construction; get() and direct callers both end up here.
    return new UncomplaintToClubChatMessageUseCase(threadExecutor, postExecutionThread, clubChatRepository);
  }
}
