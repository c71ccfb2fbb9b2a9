/*
 * Supplies GetTalkRequestGiverUpdatedEventsUseCase objects to the injection graph by fetching a
 * thread executor, a post-execution thread and a talk repository from stored providers and passing
 * them to the use case constructor.
 */
package com.brirelor.wakiex.domain.interactor.talk;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ITalkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTalkRequestGiverUpdatedEventsUseCase_Factory implements Factory<GetTalkRequestGiverUpdatedEventsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ITalkRepository> talkRepositoryProvider;

  /**
   * Records the three providers and resolves none, so no dependency is created yet; a null
   * provider goes unchecked and throws a NullPointerException inside get().
   */
  public GetTalkRequestGiverUpdatedEventsUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ITalkRepository> talkRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.talkRepositoryProvider = talkRepositoryProvider;
  }

  @Override
  public GetTalkRequestGiverUpdatedEventsUseCase get() {
    // A separate use case is built on every call because the factory caches nothing; the
    // providers, read in parameter order, decide whether their objects are reused.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), talkRepositoryProvider.get());
  }

  public static GetTalkRequestGiverUpdatedEventsUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ITalkRepository> talkRepositoryProvider) {
    return new GetTalkRequestGiverUpdatedEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, talkRepositoryProvider);
  }

  /**
   * Builds the use case from ready dependencies, bypassing the providers, in constructor parameter
   * order.
   */
  public static GetTalkRequestGiverUpdatedEventsUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, ITalkRepository talkRepository) {
    return new GetTalkRequestGiverUpdatedEventsUseCase(threadExecutor, postExecutionThread, talkRepository);
  }
}
