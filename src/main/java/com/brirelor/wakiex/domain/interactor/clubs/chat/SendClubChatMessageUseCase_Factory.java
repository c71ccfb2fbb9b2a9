/*
 * Supplies SendClubChatMessageUseCase instances through Dagger's Factory contract. The constructor
 * only stores three javax.inject providers; get() resolves each one and passes the results to
 * newInstance, which calls the use case constructor. Every get() call creates a new use case,
 * while provider scoping decides whether the dependencies are shared.
 */
package com.brirelor.wakiex.domain.interactor.clubs.chat;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IClubChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendClubChatMessageUseCase_Factory implements Factory<SendClubChatMessageUseCase> {
  /**
   * Not resolved at construction, so a binding problem surfaces only on the first get().
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IClubChatRepository> clubChatRepositoryProvider;

  public SendClubChatMessageUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IClubChatRepository> clubChatRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.clubChatRepositoryProvider = clubChatRepositoryProvider;
  }

  @Override
  public SendClubChatMessageUseCase get() {
    // Each call resolves all three providers afresh, in order, before anything is constructed.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), clubChatRepositoryProvider.get());
  }

  public static SendClubChatMessageUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<IClubChatRepository> clubChatRepositoryProvider) {
    // A static equivalent of the constructor; it stores the providers without resolving any of
    // them.
    return new SendClubChatMessageUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, clubChatRepositoryProvider);
  }

  /**
   * Useful when the executor, post-execution thread and chat repository are already in hand, for
   * example when wiring the use case manually.
   */
  public static SendClubChatMessageUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, IClubChatRepository clubChatRepository) {
    return new SendClubChatMessageUseCase(threadExecutor, postExecutionThread, clubChatRepository);
  }
}
