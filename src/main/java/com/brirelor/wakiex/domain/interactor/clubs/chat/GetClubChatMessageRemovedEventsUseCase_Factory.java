/*
 * Builds GetClubChatMessageRemovedEventsUseCase objects for Dagger from three providers: a thread
 * executor, a post-execution thread and a club chat repository. The constructor or create stores
 * the providers, get pulls one value from each and passes them to newInstance, which calls the use
 * case constructor.
 */
package com.brirelor.wakiex.domain.interactor.clubs.chat;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IClubChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetClubChatMessageRemovedEventsUseCase_Factory implements Factory<GetClubChatMessageRemovedEventsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IClubChatRepository> clubChatRepositoryProvider;

  public GetClubChatMessageRemovedEventsUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IClubChatRepository> clubChatRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.clubChatRepositoryProvider = clubChatRepositoryProvider;
  }

  @Override
  public GetClubChatMessageRemovedEventsUseCase get() {
    // Each call asks every provider afresh and builds a new use case, so this class keeps no
    // cached instance; arguments are fetched left to right, executor first, repository last.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), clubChatRepositoryProvider.get());
  }

  public static GetClubChatMessageRemovedEventsUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IClubChatRepository> clubChatRepositoryProvider) {
    return new GetClubChatMessageRemovedEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, clubChatRepositoryProvider);
  }

  /**
   * Lets callers that already hold the three values build the use case without going through
   * providers.
   */
  public static GetClubChatMessageRemovedEventsUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IClubChatRepository clubChatRepository) {
    return new GetClubChatMessageRemovedEventsUseCase(threadExecutor, postExecutionThread, clubChatRepository);
  }
}
