/*
 * Constructs RemoveClubChatMessageAsModerUseCase objects for dependency injection, drawing a
 * thread executor, a post-execution thread and an IClubChatRepository from providers held in final
 * fields. Control runs from get through newInstance into the use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.clubs.chat;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.IClubChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveClubChatMessageAsModerUseCase_Factory implements Factory<RemoveClubChatMessageAsModerUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<IClubChatRepository> clubChatRepositoryProvider;

  public RemoveClubChatMessageAsModerUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IClubChatRepository> clubChatRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.clubChatRepositoryProvider = clubChatRepositoryProvider;
  }

  @Override
  public RemoveClubChatMessageAsModerUseCase get() {
    // The executor provider is read first, then the post-execution thread provider, then the
    // repository provider, following Java's left-to-right argument evaluation; every call returns
    // a new object.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), clubChatRepositoryProvider.get());
  }

  /**
   * Static form of the constructor, returning a factory that wraps the same three providers.
   */
  public static RemoveClubChatMessageAsModerUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<IClubChatRepository> clubChatRepositoryProvider) {
    return new RemoveClubChatMessageAsModerUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, clubChatRepositoryProvider);
  }

  /**
   * Usable on its own when the three dependencies are already at hand.
   */
  public static RemoveClubChatMessageAsModerUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IClubChatRepository clubChatRepository) {
    return new RemoveClubChatMessageAsModerUseCase(threadExecutor, postExecutionThread, clubChatRepository);
  }
}
