/*
 * Supplies ComplaintToClubChatMessageUseCase objects to Dagger from providers of a ThreadExecutor,
 * a PostExecutionThread and an IClubChatRepository. The providers are saved in final fields
 * without being queried. Each get() reads one value from each of them, in that order, and passes
 * the three values to newInstance, which calls the use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.clubs.chat;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IClubChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComplaintToClubChatMessageUseCase_Factory implements Factory<ComplaintToClubChatMessageUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IClubChatRepository> clubChatRepositoryProvider;

  /**
   * There are no null checks: a null provider is kept and leads to a NullPointerException only
   * inside get().
   */
  public ComplaintToClubChatMessageUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IClubChatRepository> clubChatRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.clubChatRepositoryProvider = clubChatRepositoryProvider;
  }

  @Override
  public ComplaintToClubChatMessageUseCase get() {
    // Nothing is cached, so every call returns a new use case built from whatever the providers
    // hand out at that moment.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), clubChatRepositoryProvider.get());
  }

  public static ComplaintToClubChatMessageUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IClubChatRepository> clubChatRepositoryProvider) {
    return new ComplaintToClubChatMessageUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, clubChatRepositoryProvider);
  }

  public static ComplaintToClubChatMessageUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IClubChatRepository clubChatRepository) {
    return new ComplaintToClubChatMessageUseCase(threadExecutor, postExecutionThread, clubChatRepository);
  }
}
