/*
 * Creates GetGiverRequestDeclinedEventsUseCase objects from a thread executor, a post-execution
 * thread and a talk repository, each held behind a provider. The providers are captured once and
 * resolved anew on each request, so the factory carries no other state and no cached use case.
 */
package com.brirelor.wakiex.domain.interactor.talk;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.repository.ITalkRepository;

import javax.inject.Provider;

public final class GetGiverRequestDeclinedEventsUseCase_Factory implements Provider<GetGiverRequestDeclinedEventsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ITalkRepository> talkRepositoryProvider;

  public GetGiverRequestDeclinedEventsUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITalkRepository> talkRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.talkRepositoryProvider = talkRepositoryProvider;
  }

  @Override
  public GetGiverRequestDeclinedEventsUseCase get() {
    // Resolves the executor, the post-execution thread and the repository in that order, then
    // delegates to newInstance for a new object.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), talkRepositoryProvider.get());
  }

  /**
   * Returns a new factory around the given providers; none of them is called here.
   */
  public static GetGiverRequestDeclinedEventsUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ITalkRepository> talkRepositoryProvider) {
    return new GetGiverRequestDeclinedEventsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, talkRepositoryProvider);
  }

  /**
   * Direct construction for callers that already hold all three dependencies.
   */
  public static GetGiverRequestDeclinedEventsUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, ITalkRepository talkRepository) {
    return new GetGiverRequestDeclinedEventsUseCase(threadExecutor, postExecutionThread, talkRepository);
  }
}
